package app.inapp;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

/**
 * Receives install state updates; on status 11 it has the manager remove the install listener.
 */
public class InstallStateListener implements InstallStateUpdatedListener {
    public final InAppUpdateManager updateManager;

    public InstallStateListener(InAppUpdateManager updateManager) {
        this.updateManager = updateManager;
    }

    @Override
    public void onStateUpdate(InstallState state) {
        InstallState state1 = (InstallState) state;
        System.out.println("InAppUpdateManager.onStateUpdate " + state1.installStatus());
        if (state1.installStatus() == 11) {
            this.updateManager.unregisterInstallListener();
        }

        // Printed on every update, not only for status 11.
        System.out.println("InAppUpdateManager.onStateUpdate InstallStatus.DOWNLOADED");
    }
}
