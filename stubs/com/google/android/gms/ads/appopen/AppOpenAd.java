// Stand-in for Google Mobile Ads' app-open ad (v19): loads as MobileAds.loadSucceeds says; show() opens and closes at once.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;

/**
 * load answers at once, ignoring its arguments; show() reports shown and dismissed together,
 * unlike the SDK's asynchronous flow.
 */
public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    public abstract static class AppOpenAdLoadCallback {
        public void onAppOpenAdLoaded(AppOpenAd ad) {}
        public void onAppOpenAdFailedToLoad(int errorCode) {}
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback callback) {
        if (MobileAds.loadSucceeds) callback.onAppOpenAdLoaded(new AppOpenAd());
        else callback.onAppOpenAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
    }

    public void show(Activity activity, FullScreenContentCallback callback) {
        MobileAds.fullScreenShown++;
        android.util.Log.d("MobileAds", "stand-in app-open ad shown");
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
