/*
 * Shared, stateless StartApp VideoListener whose only action on video completion is a debug log
 * under the tag "StartupAdsProvider".
 */
package ads.nativead;

import android.util.Log;

import com.startapp.sdk.adsbase.VideoListener;

public final class VideoCompletedListener implements VideoListener {

    public static final VideoCompletedListener INSTANCE = new VideoCompletedListener();

    public VideoCompletedListener() {
    }

    @Override
    public final void onVideoCompleted() {
        Log.d("StartupAdsProvider", "Hello onVideoCompleted complted>>");
    }
}
