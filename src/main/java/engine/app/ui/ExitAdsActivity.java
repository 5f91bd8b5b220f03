package engine.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.Objects;

import androidx.appcompat.app.AppCompatActivity;

import resources.engine.values.ResDimens;
import resources.engine.values.ResIds;
import resources.engine.values.ResLayouts;

import app.core.ads.AdHandler;
import app.ads.NativeAdRetryListener;
import app.core.ads.RateHandler;
import ads.config.AppSettings;
import ads.model.AdItem;
import ads.nativead.AdUtils;
import ads.nativead.AdmobNativeLoader;
import ads.nativead.AppLovinLargeAdListener;
import app.core.nativead.AppLovinNativeManager;
import app.core.nativead.AppNextNativeLoader;
import app.core.nativead.FacebookNativeLoader;
import app.core.nativead.InhouseNativeLoader;
import app.core.nativead.StartAppNativeLoader;
import app.core.state.AdState;
import app.core.state.AdStateManager;

/**
 * Exit screen. The public methods that take a View have click-handler signatures. onCreate fills
 * the optional ad slot.
 */
public class ExitAdsActivity extends AppCompatActivity {

    public static boolean isExitAdShown;

    /**
     * finishAffinity closes this activity and every activity below it in the task that shares its
     * affinity, so the whole app goes, not just this screen.
     */
    public void appExitExit(View view) {
        finishAffinity();
    }

    public void closeExitPromptExit(View view) {
        finish();
    }

    /**
     * NEW_TASK lets the browser open in its own task after this screen has finished. Any failure,
     * such as a bad URL or no browser, is only printed.
     */
    public void moreAppsExit(View view) {
        finish();
        try {
            Intent launchBrowser = new Intent("android.intent.action.VIEW", Uri.parse(AppSettings.developerUrl));
            launchBrowser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(launchBrowser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResLayouts.exit_layout);

        LinearLayout adsLayout = (LinearLayout) findViewById(ResIds.exit_ads_layout);
        LinearLayout adsContainrLayout = (LinearLayout) findViewById(ResIds.exit_ads);
        // The ad slot is shown only when removeAdsKey is exactly "true" (case-sensitive), no plan
        // is active and the network is up. Every other path hides exit_ads_layout.
        if (AppSettings.removeAdsKey != null) {
            if (AppSettings.removeAdsKey.equals("true")) {
                if (!AppSettings.hasActivePlan(this) && AdUtils.isNetworkAvailable(this)) {
                    adsLayout.setVisibility(View.VISIBLE);
                    AdHandler adHandler = AdHandler.getInstance();
                    Objects.requireNonNull(adHandler);
                    View adView;
                    // A launch count below the limit parsed from removeAdsId gets an empty
                    // placeholder view instead of an ad.
                    if (AppSettings.hasActivePlan(this) || !AdUtils.isNetworkAvailable(this)
                            || AdUtils.getLaunchCount(this) < AdUtils.parseAdLimit(AppSettings.removeAdsId)) {
                        adView = new LinearLayout(this);
                    } else if ("banner_rectangle".equalsIgnoreCase(AppSettings.exitAdType)) {
                        // The handler keeps one shared rectangle layout. The previous one is
                        // emptied before a fresh loader layout replaces it.
                        FrameLayout rectangleLayout = adHandler.rectangleBannerLayout;
                        if (rectangleLayout != null) {
                            rectangleLayout.removeAllViews();
                        }
                        Log.d("AHandler", "Test getBannerRectangle... " + this);
                        adHandler.rectangleBannerLayout = (FrameLayout) LayoutInflater.from(this)
                                .inflate(ResLayouts.native_ads_progress_dialog_ads_loader, null, false);
                        LinearLayout progressLayout = (LinearLayout) adHandler.rectangleBannerLayout
                                .findViewById(ResIds.ll_progress_layout);
                        progressLayout.setGravity(Gravity.CENTER);
                        // The spinner gets the native rectangle height, so the slot keeps that
                        // height while the ad loads.
                        progressLayout.setMinimumHeight(adHandler.dimenToPixels(this, ResDimens.native_rect_height));
                        AdState adState = new AdState();
                        // Index 0 starts from the first provider.
                        adState.index = 0;
                        adHandler.loadBannerRectangle(this, adState, adHandler.rectangleBannerLayout);
                        adView = adHandler.rectangleBannerLayout;
                    } else if ("native_medium".equalsIgnoreCase(AppSettings.exitAdType)) {
                        Log.d("AHandler", "Test getBannerRectangle2222...");
                        // This check uses exitNativeStartCount as its launch threshold, separate
                        // from the outer one.
                        if (AppSettings.hasActivePlan(this) || !AdUtils.isNetworkAvailable(this)
                                || AdUtils.getLaunchCount(this) < AdUtils.parseAdLimit(AppSettings.exitNativeStartCount)) {
                            adView = new LinearLayout(this);
                        } else if ("native_medium".equalsIgnoreCase(AppSettings.exitNativeType)) {
                            FrameLayout nativeLayout = (FrameLayout) LayoutInflater.from(this)
                                    .inflate(ResLayouts.native_ads_progress_dialog_ads_loader, null, false);
                            LinearLayout progressLayout = (LinearLayout) nativeLayout.findViewById(ResIds.ll_progress_layout);
                            progressLayout.setGravity(Gravity.CENTER);
                            progressLayout.setMinimumHeight(adHandler.dimenToPixels(this, ResDimens.native_rect_height));
                            AdState adState = new AdState();
                            adState.index = 0;
                            AdStateManager stateManager = AdStateManager.getInstance();
                            // Only the provider at adState.index is requested here. An empty
                            // provider list starts no load and leaves the spinner layout in place.
                            int index = adState.index;
                            NativeAdRetryListener listener = new NativeAdRetryListener(adHandler, nativeLayout, adState, this);
                            Objects.requireNonNull(stateManager);
                            if (index < AppSettings.nativeMediumProviders.size()) {
                                AdItem adItem = AppSettings.nativeMediumProviders.get(index);
                                Log.d("AdsHelper ", "NewEngine getNewNativeRectangle " + index + " "
                                        + adItem.providerName + " " + adItem.adId);
                                // Provider names must match exactly. Any unknown name falls back
                                // to Admob with admobNativeMediumId.
                                switch (adItem.providerName) {
                                    case "Startapp_Native_Medium":
                                        StartAppNativeLoader.getInstance(this, adItem.adId)
                                                .loadNativeMedium(this, adItem.adId, listener);
                                        break;
                                    case "Applovin_Native_Medium": {
                                        AppLovinNativeManager appLovinManager = AppLovinNativeManager.getInstance(this);
                                        appLovinManager.appLovinSdk.getNativeAdService()
                                                .loadNextAd(new AppLovinLargeAdListener(appLovinManager, this, listener));
                                        break;
                                    }
                                    case "Inhouse_Medium":
                                        new InhouseNativeLoader().loadNativeAd(this, "native_medium", listener);
                                        break;
                                    case "Admob_Native_Medium":
                                        AdmobNativeLoader.getInstance(this).loadNativeMedium(this, adItem.adId, listener);
                                        break;
                                    case "AppNext_Native_Medium":
                                        Objects.requireNonNull(AppNextNativeLoader.getInstance(this));
                                        break;
                                    case "Facebook_Native_Medium":
                                        FacebookNativeLoader.getInstance().loadNativeMedium(this, false, adItem.adId, listener);
                                        break;
                                    default:
                                        AdmobNativeLoader.getInstance(this)
                                                .loadNativeMedium(this, AppSettings.admobNativeMediumId, listener);
                                        break;
                                }
                            }
                            // The loader layout is attached whether or not a load was started.
                            adView = nativeLayout;
                        } else if ("native_large".equalsIgnoreCase(AppSettings.exitNativeType)) {
                            adView = adHandler.getNativeLarge(this);
                        } else if ("top_banner".equalsIgnoreCase(AppSettings.exitNativeType)) {
                            adView = adHandler.getTopBanner(this);
                        } else {
                            adView = new LinearLayout(this);
                        }
                    } else {
                        adView = new LinearLayout(this);
                    }
                    // Whatever view was chosen, placeholder or ad, is appended to exit_ads.
                    adsContainrLayout.addView(adView);
                } else {
                    adsLayout.setVisibility(View.GONE);
                }
            } else {
                adsLayout.setVisibility(View.GONE);
            }
        } else {
            adsLayout.setVisibility(View.GONE);
        }


    }

    public void rateUSExit(View view) {
        new RateHandler().showRateDialog(true, this);
    }

    public void sendFeedbackExit(View view) {
        finish();
        new AdUtils().sendFeedbackEmail(this);
    }

    /**
     * Shares feedbackUrl and storeUrl, separated by a space, as plain text through a chooser.
     */
    public void shareAppExit(View view) {
        finish();
        String storeurl = AppSettings.storeUrl;
        String shareBody = "" + "Hi, Download this cool and fast performance App\n";
        shareBody = AppSettings.feedbackUrl + " " + storeurl + "";

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, String.valueOf(Html.fromHtml(shareBody)));
        sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(sharingIntent, "Share using"));
    }
}
