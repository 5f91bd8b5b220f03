package app.inapp;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;

import java.util.Objects;

/**
 * Re-checks update info: l() value 11 removes the install listener, and o() value 3 restarts the
 * flow as update type 1.
 */
public class FlexibleUpdateListener implements OnSuccessListener<Object> {
    public final InAppUpdateManager updateManager;

    public FlexibleUpdateListener(InAppUpdateManager updateManager) {
        this.updateManager = updateManager;
    }

    @Override
    public void onSuccess(Object result) {
        AppUpdateInfo info = (AppUpdateInfo)result;
        if (info.installStatus() == 11) {
            this.updateManager.unregisterInstallListener();
        }
        if (info.updateAvailability() == 3) {
            InAppUpdateManager m =updateManager;
            Objects.requireNonNull(m);
            try {

                m.appUpdateManager.startUpdateFlowForResult(info, 1, m.activity, 530);
            } catch (IntentSender.SendIntentException e2) {
                e2.printStackTrace();
            }
        }
    }
}
