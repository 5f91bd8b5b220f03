/*
 * Fetches the icon and the banner in one ImageLoadTask and builds the notification in its
 * callback, applying each image independently.
 */
package app.notify;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.Map;

import app.image.BitmapLoadListener;
import app.image.ImageLoadTask;
import app.notify.model.ConfigResponse;

/**
 * "type5": a notification with both the icon (large icon) and the banner (big picture).
 */
public class Type5Handler implements NotificationHandler {
    @Override
    public void showNotification(final Context context, final ConfigResponse response) {
        // Both URLs go into one task, so a single callback sees both results.
        ArrayList<String> urls = new ArrayList<>();
        urls.add(response.icon);
        urls.add(response.banner);
        new ImageLoadTask(context, urls, new BitmapLoadListener() {
            @Override
            public void onBitmapsLoaded(Map<String, Bitmap> bitmaps) {
                NotificationCompat.Builder builder = NotificationHandler.builder(context, response);
                Bitmap icon = bitmaps.get(response.icon);
                Bitmap banner = bitmaps.get(response.banner);
                // Each image is optional. With only the icon loaded, the notification gets a large
                // icon and no big picture; with only the banner loaded, it gets a big picture and
                // no large icon.
                if (icon != null) {
                    builder.setLargeIcon(icon);
                }
                if (banner != null) {
                    builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(banner));
                }
                NotificationHandler.post(context, builder);
            }
        }).start();
    }
}
