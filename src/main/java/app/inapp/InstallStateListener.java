/*
 * Install-state listener that logs each status change and, once the update is downloaded,
 * unregisters the manager's install listener.
 */
package app.inapp;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

public class InstallStateListener implements InstallStateUpdatedListener {
    public final InAppUpdateManager updateManager;

    public InstallStateListener(InAppUpdateManager updateManager) {
        this.updateManager = updateManager;
    }

    @Override
    public void onStateUpdate(InstallState state) {
        System.out.println("InAppUpdateManager.onStateUpdate " + state.installStatus());
        // After this unregistration at DOWNLOADED, later status changes are no longer delivered to
        // that registered listener.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            this.updateManager.unregisterInstallListener();
        }

        System.out.println("InAppUpdateManager.onStateUpdate InstallStatus.DOWNLOADED");
    }
}
