package app.notify;

import android.content.Context;

import app.notify.model.ConfigResponse;

/**
 * "type1": a plain notification with title and text.
 */
public class Type1Handler implements NotificationHandler {
    @Override
    public void showNotification(Context context, ConfigResponse response) {
        NotificationHandler.post(context, NotificationHandler.builder(context, response));
    }
}
