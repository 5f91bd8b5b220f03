// Stand-in for the AppLovin SDK 9.x native ad precache listener.
package com.applovin.nativeAds;

public interface AppLovinNativeAdPrecacheListener {
    void onNativeAdImagesPrecached(AppLovinNativeAd ad);
    void onNativeAdVideoPreceached(AppLovinNativeAd ad);
    void onNativeAdImagePrecachingFailed(AppLovinNativeAd ad, int errorCode);
    void onNativeAdVideoPrecachingFailed(AppLovinNativeAd ad, int errorCode);
}
