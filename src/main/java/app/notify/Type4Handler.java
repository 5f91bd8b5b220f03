/*
 * Loads the icon URL through ImageLoadTask and shows the notification only once the callback runs,
 * with the image as large icon when it loaded.
 */
package app.notify;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

import java.util.Map;

import app.image.BitmapLoadListener;
import app.image.ImageLoadTask;
import app.notify.model.ConfigResponse;

/**
 * "type4": a notification with the icon image as large icon (plain when it fails to load).
 */
public class Type4Handler implements NotificationHandler {
    @Override
    public void showNotification(final Context context, final ConfigResponse response) {
        new ImageLoadTask(context, response.icon, new BitmapLoadListener() {
            @Override
            public void onBitmapsLoaded(Map<String, Bitmap> bitmaps) {
                NotificationCompat.Builder builder = NotificationHandler.builder(context, response);
                // Looked up by the same URL that was handed to the task. When the load failed it
                // is absent, and the app's small icon stands alone.
                Bitmap icon = bitmaps.get(response.icon);
                if (icon != null) {
                    builder.setLargeIcon(icon);
                }
                NotificationHandler.post(context, builder);
            }
        }).start();
    }
}
