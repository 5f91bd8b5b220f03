package app.inapp;

import android.app.Activity;

public class InAppUpdateManager {
    public Activity activity;
    public c.i.b.f.a.a.b appUpdateManager;
    public c.i.b.f.a.d.a installListener;


    public InAppUpdateManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing while either the manager or the listener is null, so it can be called before
     * both are set.
     */
    public void unregisterInstallListener() {
        c.i.b.f.a.a.b manager = this.appUpdateManager;
        if (manager != null) {
            c.i.b.f.a.d.a listener = this.installListener;
            if (listener != null) {
                manager.d(listener);
            }
        }
    }
}
