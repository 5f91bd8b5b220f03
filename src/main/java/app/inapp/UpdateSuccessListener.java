/*
 * Success callback for the update-info query. It reads the manager's AppUpdateManager, install
 * listener and activity to launch a Play update flow, and reports through the lifecycle callback
 * whether an update is being handled.
 */
package app.inapp;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.util.Objects;

import app.ads.callback.LifecycleCallback;

/**
 * When an update is available, starts the callback and launches a flexible update if allowed,
 * otherwise an immediate one; any other availability stops the callback.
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

        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            // onStart runs before either flow is attempted, even if neither update type turns out
            // to be allowed.
            updateCallback.onStart();

            // Update type 0: flexible, update type 1: immediate
            if (info.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))) {
                // The install listener is registered before the flexible flow starts, so download
                // progress up to DOWNLOADED reaches it.
                updateManager.appUpdateManager.registerListener(updateManager.installListener);
                Objects.requireNonNull(updateManager);
                try {
                    // 530 is the request code shared with FlexibleUpdateListener's immediate
                    // restart.
                    updateManager.appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, updateManager.activity, 530);
                } catch (IntentSender.SendIntentException e2) {
                    e2.printStackTrace();
                    // If the flow cannot start, the listener registered just above is removed
                    // again, so it does not stay registered.
                    updateManager.unregisterInstallListener();
                }
            } else if (info.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) {
                Objects.requireNonNull(updateManager);
                try {
                    // The immediate flow registers no install listener, so nothing has to be
                    // undone if it fails.
                    updateManager.appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, updateManager.activity, 530);

                } catch (IntentSender.SendIntentException e3) {
                    e3.printStackTrace();
                }
            }
        } else {
            // Any availability other than UPDATE_AVAILABLE, including an update already in
            // progress, ends with onStop.
            updateCallback.onStop();
        }
    }
}
