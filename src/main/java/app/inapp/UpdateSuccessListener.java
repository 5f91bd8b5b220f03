package app.inapp;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;

import java.util.Objects;

import app.ads.callback.LifecycleCallback;

/**
 * When o() is 2, starts the callback and launches a flexible update if allowed, otherwise an
 * immediate one; any other value stops the callback.
 */
public class UpdateSuccessListener implements OnSuccessListener<Object> {
    public final InAppUpdateManager updateManager;
    public final LifecycleCallback updateCallback;

    public UpdateSuccessListener(InAppUpdateManager updateManager, LifecycleCallback updateCallback) {
        this.updateManager = updateManager;
        this.updateCallback = updateCallback;
    }

    @Override
    public void onSuccess(Object result) {
        AppUpdateInfo info = (AppUpdateInfo)result;
        System.out.println("InAppUpdateManager.onSuccess " + info.updateAvailability());

        if (info.updateAvailability() == 2) {
            updateCallback.onStart();

            // Update type 0: flexible, update type 1: immediate
            if (info.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(0))) {
                InAppUpdateManager m =updateManager;
                // The install listener is handed over before the flow starts, and removed again if
                // the flow cannot start.
                m.appUpdateManager.registerListener(m.installListener);
                Objects.requireNonNull(m);
                try {
                    m.appUpdateManager.startUpdateFlowForResult(info, 0, m.activity, 530);
                } catch (IntentSender.SendIntentException e2) {
                    e2.printStackTrace();
                    m.unregisterInstallListener();
                }
            } else if (info.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1))) {
                InAppUpdateManager m2 =updateManager;
                Objects.requireNonNull(m2);
                try {
                    // The immediate path hands over no install listener.
                    m2.appUpdateManager.startUpdateFlowForResult(info, 1, m2.activity, 530);

                } catch (IntentSender.SendIntentException e3) {
                    e3.printStackTrace();
                }
            }
        } else {
            updateCallback.onStop();
        }
    }
}
