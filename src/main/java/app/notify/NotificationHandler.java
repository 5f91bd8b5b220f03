/*
 * Defines what the type handlers implement and the steps they share: clickIntent builds what a tap
 * sends, builder puts it in a PendingIntent on a notification with title and text, and post
 * creates the channel and shows the notification. Handlers call builder, add any style or image,
 * then post.
 */
package app.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.notify.model.ConfigResponse;

/**
 * Shows one server notification. A tap opens MapperActivity (action
 * "action_v4m24contactcleaner_mapper") with the notification's click_type and click_value.
 */
public interface NotificationHandler {
    String CHANNEL_ID = "engine_notifications";

    void showNotification(Context context, ConfigResponse response);

    /** The intent a tap sends: the mapper action with the click extras. */
    static Intent clickIntent(Context context, ConfigResponse response) {
        Intent intent = new Intent("action_v4m24contactcleaner_mapper");
        intent.setPackage(context.getPackageName());
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("click_type", response.clickType);
        intent.putExtra("click_value", response.clickValue);
        return intent;
    }

    /** A notification with title, text, app icon and the tap intent. */
    static NotificationCompat.Builder builder(Context context, ConfigResponse response) {
        // icon is 0 when the app declares none, and a notification needs a small icon, so a system
        // drawable is used in that case.
        int icon = context.getApplicationInfo().icon;
        // The request code is the low 16 bits of the clock, so taps posted at different moments
        // get separate PendingIntents.
        PendingIntent tap = PendingIntent.getActivity(context, (int) (System.currentTimeMillis() & 0xffff),
                clickIntent(context, response), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_more)
                .setContentTitle(response.title)
                .setContentText(response.description)
                .setAutoCancel(true)
                .setContentIntent(tap);
    }

    static void post(Context context, NotificationCompat.Builder builder) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8.0 a notification without a channel is not shown, so the channel is
            // created before every notify.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Masking to 31 bits keeps the id non-negative, and a fresh id for each post adds a
        // notification instead of replacing the last one.
        manager.notify((int) (System.currentTimeMillis() & 0x7fffffff), builder.build());
    }
}
