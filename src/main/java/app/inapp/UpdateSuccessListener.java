package app.inapp;

import android.content.IntentSender;

import java.util.Objects;

import app.ads.callback.LifecycleCallback;

/**
 * When o() is 2, starts the callback and launches a flexible update if allowed, otherwise an
 * immediate one; any other value stops the callback.
 */
public class UpdateSuccessListener implements c.i.b.f.a.i.c_2 {
    public final InAppUpdateManager updateManager;
    public final LifecycleCallback updateCallback;

    public UpdateSuccessListener(InAppUpdateManager updateManager, LifecycleCallback updateCallback) {
        this.updateManager = updateManager;
        this.updateCallback = updateCallback;
    }

    @Override
    public void onSuccess(Object result) {
        c.i.b.f.a.a.a info = (c.i.b.f.a.a.a)result;
        System.out.println("InAppUpdateManager.onSuccess " + info.o());

        if (info.o() == 2) {
            updateCallback.onStart();

            // Update type 0: flexible, update type 1: immediate
            if (info.j(c.i.b.f.a.a.c_2.c(0)) != null) {
                InAppUpdateManager m =updateManager;
                // The install listener is handed over before the flow starts, and removed again if
                // the flow cannot start.
                m.appUpdateManager.b(m.installListener);
                Objects.requireNonNull(m);
                try {
                    m.appUpdateManager.c(info, 0, m.activity, 530);
                } catch (IntentSender.SendIntentException e2) {
                    e2.printStackTrace();
                    m.unregisterInstallListener();
                }
            } else if (info.j(c.i.b.f.a.a.c_2.c(1)) != null) {
                InAppUpdateManager m2 =updateManager;
                Objects.requireNonNull(m2);
                try {
                    // The immediate path hands over no install listener.
                    m2.appUpdateManager.c(info, 1, m2.activity, 530);

                } catch (IntentSender.SendIntentException e3) {
                    e3.printStackTrace();
                }
            }
        } else {
            updateCallback.onStop();
        }
    }
}
