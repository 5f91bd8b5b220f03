/*
 * Callback that receives a map from each requested URL to its decoded bitmap.
 */
package app.image;

import android.graphics.Bitmap;

import java.util.Map;

public interface BitmapLoadListener {

    void onBitmapsLoaded(Map<String, Bitmap> bitmaps);

}
