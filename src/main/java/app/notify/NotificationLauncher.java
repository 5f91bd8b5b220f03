/*
 * Opens the target screen for a notification click by firing an implicit intent that carries the
 * response's click type and click value.
 */
package app.notify;

import android.content.Context;
import android.content.Intent;

import app.notify.model.ConfigResponse;

public class NotificationLauncher implements NotificationHandler {
    @Override
    public void showNotification(Context context, ConfigResponse response) {

        try {
            Intent intent = new Intent("action_v4m24contactcleaner_mapper");
            // NEW_TASK is required when the given context is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("click_type", response.clickType);
            intent.putExtra("click_value", response.clickValue);
            context.startActivity(intent);
        } catch (Exception e) {
            // If no activity handles the action, the exception is only logged and nothing is
            // opened.
            System.out.println("getNotificationValue.onPostExecute Exception" + e);
        }

    }

}
