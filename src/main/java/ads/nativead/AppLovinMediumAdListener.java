/*
 * Handles the result of an AppLovin native ad load for the medium layout. On success it moves to
 * the UI thread, stores the first ad on the manager and starts precaching its resources. It then
 * builds the view through AppLovinNativeManager.createMediumView and passes it to bindView inside
 * a LinearLayout. Load errors and exceptions from these steps go to onAdFailed.
 */
package ads.nativead;

import android.content.Context;
import android.widget.LinearLayout;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;
import com.applovin.sdk.AppLovinSdkUtils;

import app.ads.callback.AdViewListener;
import app.ads.error.AdError;

import java.util.List;

public class AppLovinMediumAdListener implements AppLovinNativeAdLoadListener {

    public final AppLovinNativeManager manager;
    public final Context context;
    public final AdViewListener listener;

    public AppLovinMediumAdListener(final AppLovinNativeManager manager, Context context, AdViewListener adViewListener) {
        this.manager = manager;
        this.context = context;
        this.listener = adViewListener;
    }

    @Override
    public void onNativeAdsFailedToLoad(final int errorCode) {
        listener.onAdFailed(AdError.ADS_APPLOVIN, String.valueOf(errorCode));
    }

    @Override
    public void onNativeAdsLoaded(final List<AppLovinNativeAd> ads) {
        AppLovinSdkUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // ads.get(0) throws on an empty list, and the catch turns that into onAdFailed
                    // with the exception message; any further ads in the list are dropped.
                    manager.nativeAd = ads.get(0);
                    manager.sdk.getNativeAdService().precacheResources(manager.nativeAd, new AppLovinPrecacheListener(manager));
                    LinearLayout adlayout = new LinearLayout(context);
                    adlayout.addView(AppLovinNativeManager.createMediumView(manager, context));
                    listener.bindView(adlayout);
                } catch (Exception ex) {
                    listener.onAdFailed(AdError.ADS_APPLOVIN, ex.getMessage());
                }
            }
        });
    }
}
