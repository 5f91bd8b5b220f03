/*
 * When the alarm broadcast arrives, reads the stored onboarding notification id from default
 * shared preferences and starts an ApiCaller notification request carrying it. A
 * TopicNotificationHandler built from this receiver and the context receives the result.
 */
package engine.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.model.request.EncryptedPayload;
import app.notification.receiver.TopicNotificationHandler;
import app.ads.network.ApiCaller;

public class TopicAlarmReceiver extends BroadcastReceiver {

    public static final int defaultValue = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("response FCM topic TopicAlarmReceiver.onReceive ");
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        pref.edit();
        // A missing key yields an empty id, and the request is sent regardless.
        String notiId = pref.getString("key_onboard_noti_id", "");
        EncryptedPayload payload = new EncryptedPayload();
        ApiCaller task = new ApiCaller(context, new TopicNotificationHandler(this, context), ApiCaller.TYPE_NOTIFICATION);
        task.request.notificationId = notiId;
        task.execute(payload);
    }
}
