package adlib.core.ui;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import ads.config.AppSettings;
import app.ads.callback.OpenAdCallback;
import app.ads.error.AdError;
import app.ads.open.AppOpenAdsHandler;

/**
 * AdMob app-open ads: loads one for an ad unit and, when asked, shows it as soon as it has loaded.
 * The last loaded ad is kept for showing when the app returns to the foreground.
 */
public class AdLoader {

    public static AdLoader instance;
    public AppOpenAd appOpenAd;

    public static AdLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (AdLoader.class) {
                if (instance == null) {
                    instance = new AdLoader();
                }
            }
        }
        return instance;
    }

    public void load(final Activity activity, String adUnitId, final OpenAdCallback callback, final boolean showOnLoad) {
        if (AppSettings.hasActivePlan(activity) || adUnitId == null || adUnitId.isEmpty()) {
            callback.onAdFailed(AdError.ADS_ADMOB, "AppOpen Id null");
            return;
        }
        AppOpenAd.load(activity, adUnitId, new AdRequest.Builder().build(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAppOpenAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        callback.onAdLoaded();
                        if (showOnLoad) show(activity, callback);
                    }

                    @Override
                    public void onAppOpenAdFailedToLoad(int errorCode) {
                        callback.onAdFailed(AdError.ADS_ADMOB, String.valueOf(errorCode));
                    }
                });
    }

    /** The app-open ad id that the configuration names now ("<count>#<id>" in helpUrl), or null for none. */
    public static String configuredAdId() {
        String[] open = AppSettings.helpUrl == null ? new String[0] : AppSettings.helpUrl.split("#");
        return open.length > 1 ? open[1] : null;
    }

    /** Shows the loaded ad once; returns false when none is loaded or a plan is active. */
    public boolean show(Activity activity, final OpenAdCallback callback) {
        AppOpenAd ad = appOpenAd;
        if (ad == null || AppSettings.hasActivePlan(activity)) return false;
        appOpenAd = null;
        ad.show(activity, new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                callback.onAdClosed();
                // Keeps the next ad, of the configuration in force, for the next return to the foreground.
                load(activity, configuredAdId(), AppOpenAdsHandler.instance, false);
            }
        });
        return true;
    }
}
