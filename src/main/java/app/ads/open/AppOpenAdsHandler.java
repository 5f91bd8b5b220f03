/*
 * Shared singleton OpenAdCallback that only logs each open-ad event under the AppOpenAdsHandler
 * tag and takes no other action on load, close or failure.
 */
package app.ads.open;

import android.util.Log;

import java.util.List;

import app.ads.callback.OpenAdCallback;
import app.ads.error.AdError;

public final class AppOpenAdsHandler implements OpenAdCallback {
    /**
     * Static, mutable list of ad ids with no initializer, so it is null until assigned elsewhere.
     */
    public static List<String> adIds;
    public static final AppOpenAdsHandler instance = new AppOpenAdsHandler();

    @Override
    public void onAdClosed() {
        Log.d("AppOpenAdsHandler", "callback - showAdMobOpenAds onFullAdClosed ");
    }

    @Override
    public void onAdLoaded() {
        Log.d("AppOpenAdsHandler", "callback - showAdMobOpenAds onFullAdLoaded ");
    }

    @Override
    public void onAdFailed(AdError error, String msg) {
        Log.d("AppOpenAdsHandler", "callback - showAdMobOpenAds onAdFailed " + error + " msg " + msg);
    }
}
