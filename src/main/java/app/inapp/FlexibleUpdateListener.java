/*
 * Success callback for an update-info query. The result is cast to AppUpdateInfo and put through
 * two independent checks, so a single result can both remove the install listener and restart the
 * flow.
 */
package app.inapp;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.util.Objects;

/**
 * Re-checks update info: a downloaded update removes the install listener, and an update already in
 * progress restarts the flow as an immediate update.
 */
public class FlexibleUpdateListener implements OnSuccessListener<Object> {
    public final InAppUpdateManager updateManager;

    public FlexibleUpdateListener(InAppUpdateManager updateManager) {
        this.updateManager = updateManager;
    }

    @Override
    public void onSuccess(Object result) {
        AppUpdateInfo info = (AppUpdateInfo)result;
        if (info.installStatus() == InstallStatus.DOWNLOADED) {
            this.updateManager.unregisterInstallListener();
        }
        if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            // Throws NullPointerException here if no manager was given, before any flow is
            // started.
            Objects.requireNonNull(updateManager);
            try {

                // Request code 530 is the same one UpdateSuccessListener uses, so results from
                // both flows arrive under one code.
                updateManager.appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, updateManager.activity, 530);
            } catch (IntentSender.SendIntentException e2) {
                e2.printStackTrace();
            }
        }
    }
}
