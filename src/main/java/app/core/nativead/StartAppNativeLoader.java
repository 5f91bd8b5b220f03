/*
 * One shared instance, created on the first request, serves two paths. loadNativeMedium asks the
 * StartApp SDK for native ads. When they arrive, it builds a vertical title-and-description layout
 * from the first ad and passes it to AdViewListener.bindView. It reports an empty or failed result
 * with the StartApp error code. loadBanner binds a Banner view to the listener right away, then
 * starts its load, and StartupBannerListener receives the banner's events.
 */
package app.core.nativead;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import ads.nativead.StartupBannerListener;
import app.ads.callback.AdViewListener;
import app.ads.error.AdError;

/**
 * StartApp ads ("StartupAdsProvider"): a native medium view and a banner.
 */
public class StartAppNativeLoader {

    public static StartAppNativeLoader instance;
    public final String appId;

    public StartAppNativeLoader(String appId) {
        this.appId = appId;
    }

    /**
     * appId is used only by the call that creates the instance. Later calls with another id get
     * the first instance unchanged, and the activity argument is not read.
     */
    public static StartAppNativeLoader getInstance(Activity activity, String appId) {
        if (instance == null) {
            synchronized (StartAppNativeLoader.class) {
                if (instance == null) {
                    instance = new StartAppNativeLoader(appId);
                }
            }
        }
        return instance;
    }

    public void loadNativeMedium(final Activity activity, String adId, final AdViewListener listener) {
        final StartAppNativeAd nativeAd = new StartAppNativeAd(activity);
        nativeAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Object ad) {
                // A receive callback can still come with an empty list, so the list is checked
                // before get(0).
                if (nativeAd.getNativeAds().isEmpty()) {
                    listener.onAdFailed(AdError.ADS_STARTUP, "Startup Native empty");
                    return;
                }
                NativeAdDetails details = nativeAd.getNativeAds().get(0);
                LinearLayout layout = new LinearLayout(activity);
                layout.setOrientation(LinearLayout.VERTICAL);
                TextView title = new TextView(activity);
                title.setText(details.getTitle());
                layout.addView(title);
                TextView description = new TextView(activity);
                description.setText(details.getDescription());
                layout.addView(description);
                listener.bindView(layout);
            }

            @Override
            public void onFailedToReceiveAd(Object ad) {
                listener.onAdFailed(AdError.ADS_STARTUP, "Startup Native Failed");
            }
        });
    }

    /** A StartApp banner; it is shown once an ad is received, and a failure goes to the listener. */
    public void loadBanner(Activity activity, AdViewListener listener) {
        Banner banner = new Banner(activity);
        banner.setBannerListener(new StartupBannerListener(this, banner, listener));
        // The banner is bound before loadAd, so the view is already in place when the load starts.
        listener.bindView(banner);
        banner.loadAd();
    }
}
