package app.inapp;

import com.google.android.play.core.install.InstallState;

/**
 * Receives install state updates; on status 11 it has the manager remove the install listener.
 */
public class InstallStateListener implements c.i.b.f.a.d.a {
    public final InAppUpdateManager updateManager;

    public InstallStateListener(InAppUpdateManager updateManager) {
        this.updateManager = updateManager;
    }

    @Override
    public void a(Object state) {
        InstallState state1 = (InstallState) state;
        System.out.println("InAppUpdateManager.onStateUpdate " + state1.c());
        if (state1.c() == 11) {
            this.updateManager.unregisterInstallListener();
        }

        // Printed on every update, not only for status 11.
        System.out.println("InAppUpdateManager.onStateUpdate InstallStatus.DOWNLOADED");
    }
}
