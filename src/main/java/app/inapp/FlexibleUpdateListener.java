package app.inapp;

import android.content.IntentSender;

import java.util.Objects;

/**
 * Re-checks update info: l() value 11 removes the install listener, and o() value 3 restarts the
 * flow as update type 1.
 */
public class FlexibleUpdateListener implements c.i.b.f.a.i.c_2 {
    public final InAppUpdateManager updateManager;

    public FlexibleUpdateListener(InAppUpdateManager updateManager) {
        this.updateManager = updateManager;
    }

    @Override
    public void onSuccess(Object result) {
        c.i.b.f.a.a.a info = (c.i.b.f.a.a.a)result;
        if (info.l() == 11) {
            this.updateManager.unregisterInstallListener();
        }
        if (info.o() == 3) {
            InAppUpdateManager m =updateManager;
            Objects.requireNonNull(m);
            try {

                m.appUpdateManager.c(info, 1, m.activity, 530);
            } catch (IntentSender.SendIntentException e2) {
                e2.printStackTrace();
            }
        }
    }
}
