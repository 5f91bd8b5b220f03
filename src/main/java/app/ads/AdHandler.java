package app.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

import java.util.List;

import ads.config.AppSettings;
import ads.model.AdItem;
import ads.nativead.AdMobAds;
import ads.nativead.AdUtils;
import ads.nativead.AdmobNativeLoader;
import ads.nativead.AppLovinMediumAdListener;
import ads.nativead.AppLovinNativeManager;
import ads.nativead.BannerAdLoader;
import ads.nativead.OnInitListener;
import ads.nativead.UnityAdsHelper;
import app.ads.callback.AdViewListener;
import app.ads.callback.CompletionListener;
import app.ads.callback.OpenAdCallback;
import app.ads.callback.Trigger;
import app.ads.error.AdError;
import app.ads.model.AdState;
import app.core.nativead.AppNextNativeLoader;
import app.core.nativead.FacebookNativeLoader;
import app.core.nativead.InhouseNativeLoader;
import app.core.nativead.StartAppNativeLoader;
import engine.app.handler.RateHelper;
import engine.app.inapp.BillingDetailActivity;

/**
 * The engine's ad handler ("AHandler"): full-screen ads at launch, on navigation and at exit,
 * native and banner slots through the providers the server config lists, and the cross-promotion,
 * remove-ads and exit prompts. Nothing is shown while a plan is active.
 */
public class AdHandler {

    public static AdHandler instance;

    public RateHelper rateHelper;
    public FrameLayout rectangleBannerLayout;
    public final AdMobAds fullAds = new AdMobAds();
    public final AdMobAds launchFullAds = new AdMobAds();
    public final AdMobAds exitFullAds = new AdMobAds();

    public static AdHandler getInstance() {
        if (instance == null) {
            synchronized (AdHandler.class) {
                if (instance == null) {
                    instance = new AdHandler();
                }
            }
        }
        return instance;
    }

    /** Starts the ad SDKs, then runs the trigger. */
    public void initAds(Context context, Trigger trigger) {
        MobileAds.initialize(context, OnInitListener.INSTANCE);
        AudienceNetworkAds.initialize(context);
        if (trigger != null) trigger.run();
    }

    public static boolean adsAllowed(Context context) {
        return !AppSettings.hasActivePlan(context) && AdUtils.isNetworkAvailable(context);
    }

    // ---------------------------------------------------------------- full-screen ads

    /**
     * Loads a full-screen ad from the provider at state.index of the list, moving down the list
     * when one fails. The callback hears onAdFailed only when no provider is left.
     */
    public void loadWaterfall(final Context context, final List<AdItem> providers, final AdState state,
                              final AdMobAds provider, final boolean showOnLoad, final OpenAdCallback callback) {
        if (providers == null || state.index >= providers.size()) {
            callback.onAdFailed(AdError.ADS_NONE, "no full ads provider left");
            return;
        }
        AdItem item = providers.get(state.index);
        OpenAdCallback next = new OpenAdCallback() {
            @Override
            public void onAdClosed() {
                callback.onAdClosed();
            }

            @Override
            public void onAdLoaded() {
                callback.onAdLoaded();
            }

            @Override
            public void onAdFailed(AdError error, String message) {
                state.index++;
                loadWaterfall(context, providers, state, provider, showOnLoad, callback);
            }
        };
        String name = item.provider_id == null ? "" : item.provider_id.toLowerCase();
        if (name.contains("admob")) {
            provider.loadFullAds(context, item.ad_id, next, showOnLoad);
        } else if (name.contains("unity")) {
            UnityAdsHelper.getInstance().disableUnity(next);
        } else {
            next.onAdFailed(AdError.ADS_NONE, "unsupported full ads provider " + item.provider_id);
        }
    }

    /** Preloads the navigation full-screen ad. */
    public void loadFullAds(Activity activity, AdState state) {
        if (!adsAllowed(activity) || fullAds.isLoaded()) return;
        loadWaterfall(activity, AppSettings.fullAdList, state, fullAds, false, new OneShotCallback(null));
    }

    /** Preloads the exit full-screen ad. */
    public void loadExitFullAds(Activity activity, AdState state) {
        if (!adsAllowed(activity) || exitFullAds.isLoaded()) return;
        loadWaterfall(activity, AppSettings.exitAdList, state, exitFullAds, false, new OneShotCallback(null));
    }

    /**
     * Shows the navigation full-screen ad when one is loaded, else starts loading one for the next
     * time. forceShow is passed by the callers as false.
     */
    public void showFullAds(Activity activity, boolean forceShow) {
        if (!adsAllowed(activity)) return;
        if (fullAds.isLoaded()) {
            fullAds.showFullAds(null);
        } else {
            loadFullAds(activity, new AdState());
        }
    }

    /** Shows the launch full-screen ad, then calls the listener once (also when none could show). */
    public void showLaunchAd(Activity activity, CompletionListener listener) {
        showFull(activity, AppSettings.launchAdList != null && !AppSettings.launchAdList.isEmpty()
                ? AppSettings.launchAdList : AppSettings.fullAdList, launchFullAds, listener);
    }

    /** Shows the exit full-screen ad, then calls the listener once (also when none could show). */
    public void showExitAd(Activity activity, CompletionListener listener) {
        showFull(activity, AppSettings.exitAdList, exitFullAds, listener);
    }

    public void showFull(Activity activity, List<AdItem> providers, AdMobAds provider, CompletionListener listener) {
        OneShotCallback callback = new OneShotCallback(listener);
        if (!adsAllowed(activity)) {
            callback.onAdFailed(AdError.ADS_NONE, "ads off");
        } else if (provider.isLoaded()) {
            provider.showFullAds(callback);
        } else {
            loadWaterfall(activity, providers, new AdState(), provider, true, callback);
        }
    }

    /** The splash's launch ad: the trigger runs once the ad is done. */
    public void showAd(Activity activity, final Trigger trigger) {
        showLaunchAd(activity, new CompletionListener() {
            @Override
            public void onComplete() {
                if (trigger != null) trigger.run();
            }
        });
    }

    /** Calls the listener once: on the first close or on the final failure. */
    public static class OneShotCallback implements OpenAdCallback {
        public final CompletionListener listener;
        public boolean done;

        public OneShotCallback(CompletionListener listener) {
            this.listener = listener;
        }

        public void finish() {
            if (done) return;
            done = true;
            if (listener != null) listener.onComplete();
        }

        @Override
        public void onAdClosed() {
            finish();
        }

        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdFailed(AdError error, String message) {
            finish();
        }
    }

    // ---------------------------------------------------------------- exit

    /** After the exit ad: the exit screen when the exit prompt is on, else the app closes. */
    public void exitApp(Activity activity) {
        if ("false".equalsIgnoreCase(AppSettings.exitPromptKey)) {
            activity.finishAffinity();
        } else {
            showExitPrompt(activity);
        }
    }

    public void showExitPrompt(Activity activity) {
        ExitAdsHelper.getInstance().showExitPrompt(activity);
    }

    // ---------------------------------------------------------------- prompts

    public void removeAds(Activity activity) {
        activity.startActivity(new Intent(activity, BillingDetailActivity.class));
    }

    public void showRemoveAdsDialog(final Activity activity) {
        if (AppSettings.hasActivePlan(activity)) return;
        new AlertDialog.Builder(activity)
                .setTitle("Remove Ads")
                .setMessage("Enjoy the app without ads.")
                .setPositiveButton("Remove Ads", (d, w) -> removeAds(activity))
                .setNegativeButton("Later", null)
                .show();
    }

    /** Cross-promotion prompt for the app the config names (cpName, cpUrl). */
    public void showCp(final Activity activity) {
        if (AppSettings.cpUrl == null || AppSettings.cpUrl.isEmpty()) return;
        new AlertDialog.Builder(activity)
                .setTitle(AppSettings.cpName)
                .setPositiveButton("Open", (d, w) -> {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppSettings.cpUrl)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
                .setNegativeButton("Later", null)
                .show();
    }

    public void showLaunchCp(Activity activity) {
        showCp(activity);
    }

    public void showExitCp(Activity activity) {
        showCp(activity);
    }

    // ---------------------------------------------------------------- native and banner slots

    public static void bindNativeAd(AdHandler handler, ViewGroup group, View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        group.removeAllViews();
        group.addView(view);
    }

    public int dimenToPixels(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    /**
     * Loads the medium native ad from the provider at state.index of nativeMediumProviders into
     * the group; a failure moves on to the next provider (NativeAdRetryListener).
     */
    public void loadNativeAd(Activity activity, AdState state, ViewGroup group) {
        List<AdItem> providers = AppSettings.nativeMediumProviders;
        if (!adsAllowed(activity) || providers == null || state.index >= providers.size()) return;
        AdItem adItem = providers.get(state.index);
        NativeAdRetryListener listener = new NativeAdRetryListener(this, group, state, activity);
        String name = adItem.provider_id == null ? "" : adItem.provider_id;
        switch (name) {
            case "Startapp_Native_Medium":
                StartAppNativeLoader.getInstance(activity, adItem.ad_id).loadNativeMedium(activity, adItem.ad_id, listener);
                break;
            case "Applovin_Native_Medium": {
                AppLovinNativeManager manager = AppLovinNativeManager.getInstance(activity);
                manager.sdk.getNativeAdService().loadNextAd(new AppLovinMediumAdListener(manager, activity, listener));
                break;
            }
            case "Inhouse_Medium":
                new InhouseNativeLoader().loadNativeAd(activity, "native_medium", listener);
                break;
            case "AppNext_Native_Medium":
                AppNextNativeLoader.getInstance(activity).loadNativeMedium(activity, adItem.ad_id, listener);
                break;
            case "Facebook_Native_Medium":
                FacebookNativeLoader.getInstance().loadNativeMedium(activity, false, adItem.ad_id, listener);
                break;
            case "Admob_Native_Medium":
                AdmobNativeLoader.getInstance(activity).loadNativeAd(activity, adItem.ad_id, false, listener);
                break;
            default:
                AdmobNativeLoader.getInstance(activity).loadNativeAd(activity, AppSettings.admobNativeMediumId, false, listener);
                break;
        }
    }

    /** Rectangle slot: the AdMob native rectangle with the config's native id. */
    public void loadBannerRectangle(Activity activity, AdState state, final FrameLayout layout) {
        if (!adsAllowed(activity)) return;
        AdmobNativeLoader.getInstance(activity).showRectangleAd(activity, AppSettings.nativeAdId, new SlotListener(this, layout));
    }

    /** A large native ad in a fresh layout (empty while loading or when none loads). */
    public View getNativeLarge(Activity activity) {
        LinearLayout layout = new LinearLayout(activity);
        if (adsAllowed(activity)) {
            AdmobNativeLoader.getInstance(activity).showNativeAd(activity, AppSettings.nativeAdId, true, new SlotListener(this, layout));
        }
        return layout;
    }

    /** The banner for the top/bottom banner slot of a screen, in a fresh layout. */
    public View getTopBanner(Activity activity) {
        LinearLayout layout = new LinearLayout(activity);
        if (adsAllowed(activity)) {
            String bannerId = AppSettings.bannerAdList != null && !AppSettings.bannerAdList.isEmpty()
                    ? AppSettings.bannerAdList.get(0).ad_id : AppSettings.adUnitId;
            BannerAdLoader.getInstance(activity).loadBanner(activity, bannerId, new SlotListener(this, layout));
        }
        return layout;
    }

    /** Binds a loaded view into its slot; a failure leaves the slot empty. */
    public static class SlotListener implements AdViewListener {
        public final AdHandler handler;
        public final ViewGroup group;

        public SlotListener(AdHandler handler, ViewGroup group) {
            this.handler = handler;
            this.group = group;
        }

        @Override
        public void onAdFailed(AdError error, String from) {
        }

        @Override
        public void bindView(View view) {
            bindNativeAd(handler, group, view);
        }
    }
}
