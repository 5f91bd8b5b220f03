/*
 * Shows the exit screen and decides which ad, if any, fills its ad container. The choice rests on
 * the remove-ads setting, any active plan, network state, launch count and the configured exit ad
 * type. The public methods that take a View close the whole app, close only this screen, rate,
 * send feedback, share, or open the developer page. Ad views come either from the AdHandler
 * singleton or from per-provider native loaders chosen by the configured provider id.
 */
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

import com.ralrovo.duplicatecontact.R;
import app.ViewIds;

import app.ads.AdHandler;
import app.ads.NativeAdRetryListener;
import engine.app.handler.RateHelper;
import ads.config.AppSettings;
import ads.model.AdItem;
import ads.nativead.AdUtils;
import ads.nativead.AdmobNativeLoader;
import ads.nativead.AppLovinMediumAdListener;
import ads.nativead.AppLovinNativeManager;
import app.core.nativead.AppNextNativeLoader;
import app.core.nativead.FacebookNativeLoader;
import app.core.nativead.InhouseNativeLoader;
import app.core.nativead.StartAppNativeLoader;
import app.ads.model.AdState;

public class ExitAdsActivity extends AppCompatActivity {

    /**
     * Static, so it holds for the whole process rather than for one instance; within this class it
     * is only ever cleared.
     */
    public static boolean isExitAdShown;

    /**
     * finishAffinity closes this activity and every activity below it in the task that shares its
     * affinity, so the whole app goes, not just this screen. The flag is cleared, as the dashboard's
     * closing Back does, so the next launch in this process starts with the exit screen unseen.
     */
    public void appExitExit(View view) {
        isExitAdShown = false;
        finishAffinity();
    }

    /**
     * Finishes only this screen, leaving the rest of the task running.
     */
    public void closeExitPromptExit(View view) {
        finish();
    }

    /**
     * Finishes first, then opens the developer URL with a view intent in a new task. Any exception
     * while building or starting that intent is printed and ignored, and the screen is already
     * closing.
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
        setContentView(R.layout.exit_layout);

        // The outer layout is shown or hidden as a whole; the inner one receives the single ad
        // view chosen below.
        LinearLayout adsLayout = (LinearLayout) findViewById(ViewIds.exit_ads_layout);
        LinearLayout adsContainerLayout = (LinearLayout) findViewById(ViewIds.exit_ads);
        // Ads appear only when removeAdsKey is exactly "true" (case-sensitive), no plan is active
        // and a network is available; every other case hides the outer layout.
        if (AppSettings.removeAdsKey != null) {
            if (AppSettings.removeAdsKey.equals("true")) {
                if (!AppSettings.hasActivePlan(this) && AdUtils.isNetworkAvailable(this)) {
                    adsLayout.setVisibility(View.VISIBLE);
                    AdHandler adHandler = AdHandler.getInstance();
                    Objects.requireNonNull(adHandler);
                    View adView;
                    // From here on the outer layout stays visible, even if the view added is an
                    // empty LinearLayout. With a launch count of 2 and removeAdsId parsing to 3,
                    // the test 2 < 3 picks the blank placeholder.
                    if (AppSettings.hasActivePlan(this) || !AdUtils.isNetworkAvailable(this)
                            || AdUtils.getLaunchCount(this) < AdUtils.parseInt(AppSettings.removeAdsId)) {
                        adView = new LinearLayout(this);
                    } else if ("banner_rectangle".equalsIgnoreCase(AppSettings.exitAdType)) {
                        FrameLayout rectangleLayout = adHandler.rectangleBannerLayout;
                        if (rectangleLayout != null) {
                            rectangleLayout.removeAllViews();
                        }
                        Log.d("AHandler", "Test getBannerRectangle... " + this);
                        adHandler.rectangleBannerLayout = (FrameLayout) LayoutInflater.from(this)
                                .inflate(R.layout.native_ads_progress_dialog_ads_loader, null, false);
                        LinearLayout progressLayout = (LinearLayout) adHandler.rectangleBannerLayout
                                .findViewById(ViewIds.ll_progress_layout);
                        progressLayout.setGravity(Gravity.CENTER);
                        progressLayout.setMinimumHeight(adHandler.dimenToPixels(this, R.dimen.native_rect_height));
                        AdState adState = new AdState();
                        adState.index = 0;
                        adHandler.loadBannerRectangle(this, adState, adHandler.rectangleBannerLayout);
                        adView = adHandler.rectangleBannerLayout;
                    } else if ("native_medium".equalsIgnoreCase(AppSettings.exitAdType)) {
                        Log.d("AHandler", "Test getBannerRectangle2222...");
                        if (AppSettings.hasActivePlan(this) || !AdUtils.isNetworkAvailable(this)
                                || AdUtils.getLaunchCount(this) < AdUtils.parseInt(AppSettings.exitNativeStartCount)) {
                            adView = new LinearLayout(this);
                        } else if ("native_medium".equalsIgnoreCase(AppSettings.exitNativeType)) {
                            // Unlike the rectangle banner, this frame is local to the activity. It
                            // is added at once and shows the progress placeholder until a loader
                            // fills it through the listener.
                            FrameLayout nativeLayout = (FrameLayout) LayoutInflater.from(this)
                                    .inflate(R.layout.native_ads_progress_dialog_ads_loader, null, false);
                            LinearLayout progressLayout = (LinearLayout) nativeLayout.findViewById(ViewIds.ll_progress_layout);
                            progressLayout.setGravity(Gravity.CENTER);
                            progressLayout.setMinimumHeight(adHandler.dimenToPixels(this, R.dimen.native_rect_height));
                            AdState adState = new AdState();
                            adState.index = 0;
                            int index = adState.index;
                            NativeAdRetryListener listener = new NativeAdRetryListener(adHandler, nativeLayout, adState, this);
                            // With an empty nativeMediumProviders list, no load is started and the
                            // placeholder remains.
                            if (index < AppSettings.nativeMediumProviders.size()) {
                                AdItem adItem = AppSettings.nativeMediumProviders.get(index);
                                Log.d("AdsHelper ", "NewEngine getNewNativeRectangle " + index + " "
                                        + adItem.provider_id + " " + adItem.ad_id);
                                // Provider ids must match exactly and case-sensitively, since a
                                // String switch uses equals. The AppLovin and in-house branches
                                // ignore adItem.ad_id, and an unknown id falls back to AdMob with
                                // admobNativeMediumId.
                                switch (adItem.provider_id) {
                                    case "Startapp_Native_Medium":
                                        StartAppNativeLoader.getInstance(this, adItem.ad_id)
                                                .loadNativeMedium(this, adItem.ad_id, listener);
                                        break;
                                    case "Applovin_Native_Medium": {
                                        AppLovinNativeManager appLovinManager = AppLovinNativeManager.getInstance(this);
                                        appLovinManager.sdk.getNativeAdService()
                                                .loadNextAd(new AppLovinMediumAdListener(appLovinManager, this, listener));
                                        break;
                                    }
                                    case "Inhouse_Medium":
                                        new InhouseNativeLoader().loadNativeAd(this, "native_medium", listener);
                                        break;
                                    case "Admob_Native_Medium":
                                        AdmobNativeLoader.getInstance(this).loadNativeAd(this, adItem.ad_id, false, listener);
                                        break;
                                    case "AppNext_Native_Medium":
                                        AppNextNativeLoader.getInstance(this).loadNativeMedium(this, adItem.ad_id, listener);
                                        break;
                                    case "Facebook_Native_Medium":
                                        FacebookNativeLoader.getInstance().loadNativeMedium(this, false, adItem.ad_id, listener);
                                        break;
                                    default:
                                        AdmobNativeLoader.getInstance(this)
                                                .loadNativeAd(this, AppSettings.admobNativeMediumId, false, listener);
                                        break;
                                }
                            }
                            adView = nativeLayout;
                        } else if ("native_large".equalsIgnoreCase(AppSettings.exitNativeType)) {
                            adView = adHandler.getNativeLarge(this);
                        } else if ("top_banner".equalsIgnoreCase(AppSettings.exitNativeType)) {
                            adView = adHandler.getTopBanner(this);
                        } else {
                            // Unknown native types, like unknown exit ad types below, end in an
                            // empty LinearLayout, so addView always receives a view.
                            adView = new LinearLayout(this);
                        }
                    } else {
                        adView = new LinearLayout(this);
                    }
                    adsContainerLayout.addView(adView);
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

    /**
     * Shows the rate dialog over this screen without finishing it.
     */
    public void rateUSExit(View view) {
        new RateHelper().showRateDialog(true, this);
    }

    /**
     * Finishes first, then hands feedback sending to AdUtils with this activity.
     */
    public void sendFeedbackExit(View view) {
        finish();
        new AdUtils().sendFeedback(this);
    }

    public void shareAppExit(View view) {
        finish();
        String storeurl = AppSettings.storeUrl;
        String shareBody = "" + "Hi, Download this cool and fast performance App\n";
        // The share text is feedbackUrl and storeUrl joined by a space, and Html.fromHtml turns
        // any markup in it into plain text; feedbackUrl "a" and storeUrl "b" share as "a b".
        shareBody = AppSettings.feedbackUrl + " " + storeurl + "";

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, String.valueOf(Html.fromHtml(shareBody)));
        // The chooser is started in a new task, because this activity is already finishing.
        sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(sharingIntent, "Share using"));
    }
}
