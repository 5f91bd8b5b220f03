/*
 * Shows a notification whose description can expand to its full length, on top of the shared
 * builder.
 */
package app.notify;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import app.notify.model.ConfigResponse;

/**
 * "type2": a notification whose long text expands.
 */
public class Type2Handler implements NotificationHandler {
    @Override
    public void showNotification(Context context, ConfigResponse response) {
        NotificationCompat.Builder builder = NotificationHandler.builder(context, response);
        // When expanded, the whole description shows instead of the one-line content text.
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(response.description));
        NotificationHandler.post(context, builder);
    }
}
