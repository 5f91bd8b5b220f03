// Stand-in for Google Mobile Ads' InterstitialAd (v19): loads as MobileAds.loadSucceeds says; show() opens and closes at once.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Loads synchronously; show() calls onAdOpened and onAdClosed at once, while the SDK closes on
 * user dismissal.
 */
public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String id) { adUnitId = id; }
    public String getAdUnitId() { return adUnitId; }
    public void setAdListener(AdListener listener) { adListener = listener; }

    public void loadAd(AdRequest request) {
        loaded = MobileAds.loadSucceeds;
        if (adListener == null) return;
        if (loaded) adListener.onAdLoaded(); else adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
    }

    public boolean isLoaded() { return loaded; }

    public void show() {
        if (!loaded) return;
        loaded = false;
        MobileAds.fullScreenShown++;
        android.util.Log.d("MobileAds", "stand-in interstitial shown: " + adUnitId);
        if (adListener != null) {
            adListener.onAdOpened();
            adListener.onAdClosed();
        }
    }
}
