package ads.nativead;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.ads.callback.OpenAdCallback;
import app.ads.error.AdError;

/**
 * AdMob full-screen (interstitial) ads for one slot. After a close, AdMobFullAdListener loads the
 * next ad for the same placement.
 */
public class AdMobAds {

    public InterstitialAd interstitialAd;
    public OpenAdCallback showCallback;

    /** Passes a close to the callback of the show, once; loads after a close report to nobody. */
    public final OpenAdCallback closeRelay = new OpenAdCallback() {
        @Override
        public void onAdClosed() {
            OpenAdCallback c = showCallback;
            showCallback = null;
            if (c != null) c.onAdClosed();
        }

        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdFailed(AdError error, String message) {
        }
    };

    /** Loads an ad for placementId; with showOnLoad it is shown as soon as it has loaded. */
    public void loadFullAds(Context context, String placementId, final OpenAdCallback callback, final boolean showOnLoad) {
        if (placementId == null || placementId.trim().isEmpty()) {
            callback.onAdFailed(AdError.ADS_ADMOB, "FullAds Id null");
            return;
        }
        final InterstitialAd ad = new InterstitialAd(context);
        interstitialAd = ad;
        if (showOnLoad) showCallback = callback;
        ad.setAdUnitId(placementId.trim());
        // The close goes to closeRelay, which is also the callback of the reload after a close.
        ad.setAdListener(new AdMobFullAdListener(this, closeRelay, context, placementId) {
            @Override
            public void onAdLoaded() {
                callback.onAdLoaded();
                if (showOnLoad) ad.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                callback.onAdFailed(AdError.ADS_ADMOB, String.valueOf(errorCode));
            }
        });
        ad.loadAd(new AdRequest.Builder().build());
    }

    public boolean isLoaded() {
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    /** Shows the loaded ad; the callback hears its close. */
    public void showFullAds(OpenAdCallback callback) {
        showCallback = callback;
        interstitialAd.show();
    }
}
