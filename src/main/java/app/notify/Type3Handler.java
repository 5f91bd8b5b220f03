/*
 * Loads the banner URL through ImageLoadTask and posts from its callback, so nothing is shown
 * until the load reports back.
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
 * "type3": a notification with the banner image as big picture (plain when it fails to load).
 */
public class Type3Handler implements NotificationHandler {
    @Override
    public void showNotification(final Context context, final ConfigResponse response) {
        new ImageLoadTask(context, response.banner, new BitmapLoadListener() {
            @Override
            public void onBitmapsLoaded(Map<String, Bitmap> bitmaps) {
                NotificationCompat.Builder builder = NotificationHandler.builder(context, response);
                // The map is keyed by URL. A banner that failed to load is missing from it, and
                // the notification goes out without a big picture.
                Bitmap banner = bitmaps.get(response.banner);
                if (banner != null) {
                    builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(banner));
                }
                // The notification is posted whether the image loaded or not.
                NotificationHandler.post(context, builder);
            }
        }).start();
    }
}
