/*
 * Keeps one lazily created loader and builds adaptive AdMob banners for an activity. loadBanner
 * reports failures through AdViewListener.onAdFailed with AdError.ADS_ADMOB. A null or empty id
 * fails at once, and an exception while attaching the listener or starting the load is reported
 * with its message. Otherwise load outcomes go through a BannerAdListener that receives the AdView
 * and the caller's listener.
 */
package ads.nativead;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.ads.callback.AdViewListener;
import app.ads.error.AdError;

/**
 * Builds AdMob banners. Creating it passes the context to MobileAds.initialize with a
 * listener that ignores the result.
 */
public class BannerAdLoader {
    public static  BannerAdLoader instance;

    public BannerAdLoader(Context context) {
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
    }

    /**
     * Double-checked lazy creation: only the context from the first call reaches
     * MobileAds.initialize, and later contexts are ignored.
     */
    public static BannerAdLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (BannerAdLoader.class) {
                if (instance == null) {
                    instance = new BannerAdLoader(context);
                }
            }
        }
        return instance;
    }

    public void loadBanner(Activity activity, String bannerId, final AdViewListener adViewListener) {
        AdError adsErrorBannerAdmob = AdError.ADS_ADMOB;
        // A null or empty id skips building any view and fails immediately with the message
        // "Banner Id null".
        if (bannerId != null && !bannerId.equals("")) {
            AdView adView = new AdView(activity);
            adView.setAdUnitId(bannerId);
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            // Converts pixels to dp, truncating. For example, 1080 px at density 2.75 gives 392.7,
            // stored as 392.
            int width = (int) (((float) outMetrics.widthPixels) / outMetrics.density);
            // Anchored adaptive banner sized to the screen width in dp
            AdSize adaptiveSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, width);
            adView.setAdSize(adaptiveSize);
            AdRequest adRequest = new AdRequest.Builder().build();
            try {
                // Only these two calls are guarded. An exception is sent to onAdFailed with its
                // getMessage(), which can be null, and is also printed.
                adView.setAdListener(new BannerAdListener(adView, adViewListener));
                adView.loadAd(adRequest);
            } catch (Exception e) {
                adViewListener.onAdFailed(adsErrorBannerAdmob, e.getMessage());
                e.printStackTrace();
            }
        } else {
            adViewListener.onAdFailed(adsErrorBannerAdmob, "Banner Id null");
        }
    }
}
