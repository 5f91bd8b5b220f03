// Stand-in for the AppLovin SDK 9.x entry point.
package com.applovin.sdk;

import android.content.Context;

import com.applovin.nativeAds.AppLovinNativeAdService;

public class AppLovinSdk {
    /** Switch of the stand-in: true makes AppLovin loads succeed, false makes them fail (204, no fill). */
    public static boolean loadSucceeds = true;
    private static AppLovinSdk instance;
    private final AppLovinNativeAdService nativeAdService = new AppLovinNativeAdService();

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk();
        return instance;
    }

    public AppLovinNativeAdService getNativeAdService() { return nativeAdService; }
}
