/*
 * Holds the activity, the Play update manager and the install listener that the update listeners
 * read and use.
 */
package app.inapp;

import android.app.Activity;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallStateUpdatedListener;

public class InAppUpdateManager {
    public Activity activity;
    public AppUpdateManager appUpdateManager;
    public InstallStateUpdatedListener installListener;


    public InAppUpdateManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Can be called at any time: it does nothing while either the update manager or the install
     * listener is still null.
     */
    public void unregisterInstallListener() {
        AppUpdateManager manager = this.appUpdateManager;
        if (manager != null) {
            InstallStateUpdatedListener listener = this.installListener;
            if (listener != null) {
                manager.unregisterListener(listener);
            }
        }
    }
}
