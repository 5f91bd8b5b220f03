/*
 * Listener that the large and medium load listeners pass to AppLovin's precacheResources, with one
 * callback each for success and failure of image and video precaching.
 */
package ads.nativead;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdPrecacheListener;

public class AppLovinPrecacheListener implements AppLovinNativeAdPrecacheListener {

    public AppLovinPrecacheListener(AppLovinNativeManager manager) {
    }

    @Override
    public void onNativeAdImagePrecachingFailed(final AppLovinNativeAd ad, int errorCode) {
    }

    @Override
    public void onNativeAdImagesPrecached(AppLovinNativeAd ad) {
    }

    @Override
    public void onNativeAdVideoPreceached(AppLovinNativeAd ad) {

    }

    @Override
    public void onNativeAdVideoPrecachingFailed(AppLovinNativeAd ad, int errorCode) {

    }
}
