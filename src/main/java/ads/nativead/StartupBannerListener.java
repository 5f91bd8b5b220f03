/*
 * Relays a StartApp banner's load events to the app. A received ad is shown with showBanner, and a
 * failed load is reported to the AdViewListener as an ADS_STARTUP error. Clicks are only logged
 * and impressions are ignored.
 */
package ads.nativead;

import android.view.View;

import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;

import app.ads.callback.AdViewListener;
import app.ads.error.AdError;
import app.core.nativead.StartAppNativeLoader;

public class StartupBannerListener implements BannerListener {

    public final AdViewListener callback;
    public final Banner banner;

    /**
     * The loader argument is accepted but not stored.
     */
    public StartupBannerListener(StartAppNativeLoader loader, Banner banner, AdViewListener callback) {
        this.banner = banner;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        System.out.println("StartupAdsProvider.onClick ");
    }

    @Override
    public void onFailedToReceiveAd(View view) {
        // This is the only event passed to the callback; a successful load never calls it.
        callback.onAdFailed(AdError.ADS_STARTUP, "Startup Banner Failed");
        System.out.println("StartupAdsProvider.onFailedToReceiveAd ");
    }

    @Override
    public void onImpression(View view) {

    }

    @Override
    public void onReceiveAd(View view) {
        System.out.println("StartupAdsProvider.onReceiveAd ");
        // The banner is shown only after an ad has arrived.
        banner.showBanner();
    }
}
