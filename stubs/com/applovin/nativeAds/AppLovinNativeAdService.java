// Stand-in for the AppLovin SDK 9.x native ad service: loads as AppLovinSdk.loadSucceeds says.
package com.applovin.nativeAds;

import com.applovin.sdk.AppLovinSdk;

import java.util.Collections;

public class AppLovinNativeAdService {
    /**
     * Calls back at once, unlike the SDK, which loads asynchronously.
     */
    public void loadNextAd(AppLovinNativeAdLoadListener listener) {
        if (AppLovinSdk.loadSucceeds) {
            listener.onNativeAdsLoaded(Collections.singletonList(
                    new AppLovinNativeAd("Stand-in AppLovin ad", "Stand-in ad body", "Open", "https://www.applovin.com")));
        } else {
            listener.onNativeAdsFailedToLoad(204);
        }
    }

    public void precacheResources(AppLovinNativeAd ad, AppLovinNativeAdPrecacheListener listener) {
        listener.onNativeAdImagesPrecached(ad);
    }
}
