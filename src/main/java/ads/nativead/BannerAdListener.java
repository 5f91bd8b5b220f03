/*
 * Forwards an AdMob banner's load result: on success the same AdView it was built with goes to
 * listener.bindView, and on failure the numeric error code is sent as text under ADS_ADMOB.
 */
package ads.nativead;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import app.ads.callback.AdViewListener;
import app.ads.error.AdError;

/**
 * Hands a loaded AdMob banner to the listener, or reports the failure code.
 */
public class BannerAdListener extends AdListener {
    public final AdView adView;
    public final AdViewListener listener;

    public BannerAdListener(AdView adView, AdViewListener listener) {
        this.adView = adView;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded() {
        // The view is bound only after it has loaded, so the listener never places an empty
        // banner.
        listener.bindView(adView);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // An error code of 3, for example, reaches the listener as the string "3".
        listener.onAdFailed(AdError.ADS_ADMOB, String.valueOf(errorCode));
    }
}
