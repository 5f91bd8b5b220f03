// Stand-in for the Facebook Audience Network native ad listener.
package com.facebook.ads;

public interface NativeAdListener {
    void onAdLoaded(NativeAd ad);
    void onError(NativeAd ad, String errorMessage);
}
