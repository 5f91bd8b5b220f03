/*
 * Robolectric tests of the ad flow: TransLaunchFullAdsActivity with its launch, exit and
 * navigation types, the exit screen, the native provider waterfall, in-house ads served by
 * EngineServerStandIn, the app-open ad on return to the foreground, and the plan flag that turns
 * ads off. setUp resets the static settings and the MobileAds and StartAppSDK switches that every
 * test reads, so each test sets only what it changes. Most assertions count
 * MobileAds.fullScreenShown or read the activity started next.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import ads.config.AdRateConfig;
import ads.config.AppConstants;
import ads.config.AppSettings;
import ads.config.LaunchRateConfig;
import ads.model.AdItem;
import ads.nativead.AdContainer;
import ads.nativead.InhouseAdHandler;
import ads.nativead.InhouseAdResponder;

import app.ads.callback.AdViewListener;
import app.ads.error.AdError;
import app.ads.model.AdState;
import app.ads.network.AdResponseListener;
import app.ads.open.AppOpenAdsHandler;
import app.core.nativead.InhouseNativeLoader;

import com.google.android.gms.ads.MobileAds;
import com.ralrovo.duplicatecontact.R;
import com.ralrovo.duplicatecontact.engine.TransLaunchFullAdsActivity;
import com.ralrovo.duplicatecontact.view.ui.component.activity.DashboardActivity;
import com.squareup.picasso.Picasso;
import com.startapp.sdk.adsbase.StartAppSDK;

import engine.app.ui.AboutUsActivity;
import engine.app.ui.ExitAdsActivity;
import engine.server.EngineServerStandIn;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Issue 12: launch/exit transitions, native waterfall, in-house ad, and no ads with a plan. */
@RunWith(RobolectricTestRunner.class)
public class AdsFlowTest {

    /**
     * Started only by the in-house tests; tearDown stops it when one was set.
     */
    EngineServerStandIn server;

    /**
     * Builds an ad-list entry from a provider id and an ad unit id.
     */
    static AdItem item(String provider, String id) {
        AdItem item = new AdItem();
        item.provider_id = provider;
        item.ad_id = id;
        return item;
    }

    @Before
    public void setUp() {
        // Clears the shared AdHandler, so no handler state carries over from an earlier test.
        AdHandler.instance = null;
        MobileAds.loadSucceeds = true;
        // Counts full-screen ad shows; tests compare it with zero or with a value read before the
        // step.
        MobileAds.fullScreenShown = 0;
        StartAppSDK.loadSucceeds = true;
        AppSettings.launchRateList = new ArrayList<>();
        AppSettings.adRateList = new ArrayList<>();
        // Null here; only the launch-list test fills it.
        AppSettings.launchAdList = null;
        AppSettings.fullAdList = new ArrayList<>();
        AppSettings.fullAdList.add(item("Admob_Full", "full-id"));
        // Empty repeat values, so only the launch rule below can call for a full ad.
        AppSettings.launchFullAdsRepeat = "";
        AppSettings.exitFullAdsRepeat = "";
        AppSettings.exitAdKey = "false";
        AppSettings.exitPromptKey = "";
        AppSettings.removeAdsKey = "";
        LaunchRateConfig rule = new LaunchRateConfig();
        // The only launch rule names count 3. At count 3 the tests expect an ad; at count 4 they
        // expect none unless a repeat value is set.
        rule.launchFull = "3";
        AppSettings.launchRateList.add(rule);
        // Clears stored prefs, including plan flags, so every test starts without a purchased
        // plan.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
    }

    @After
    public void tearDown() {
        MobileAds.loadSucceeds = true;
        if (server != null) server.stop();
        // Removes engine.base.url so the next test starts without the value set here.
        System.clearProperty("engine.base.url");
    }

    TransLaunchFullAdsActivity launch(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransLaunchFullAdsActivity.class).putExtra("full_ads_type", type);
        // setup() runs create, start and resume, so the transition has acted by the time the
        // activity is returned.
        return Robolectric.buildActivity(TransLaunchFullAdsActivity.class, intent).setup().get();
    }

    @Test
    public void firstReturnAfterTheLaunchsAppOpenAdShowsAnotherUntilTheConfigNamesNone() {
        // The manifest's lifecycle-process provider, which Robolectric does not create itself.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "lifecycle-process");
        // Starts with no app-open ad configured and no AdLoader, so the about screen comes up
        // without one.
        AppSettings.helpUrl = "";
        adlib.core.ui.AdLoader.instance = null;
        ActivityController<AboutUsActivity> about = Robolectric.buildActivity(AboutUsActivity.class).setup();
        // The launch's app-open ad arrives after the app came to the foreground and shows at once, as the splash asks.
        AppSettings.helpUrl = "1#open-id";
        adlib.core.ui.AdLoader.getInstance(about.get()).load(about.get(), "open-id", AppOpenAdsHandler.instance, true);
        // The loader must hold the loaded ad.
        assertNotNull(adlib.core.ui.AdLoader.instance.appOpenAd);
        int shown = MobileAds.fullScreenShown;
        toBackgroundAndBack(about);
        // Returning to the foreground must show at least one more full-screen ad.
        assertTrue(MobileAds.fullScreenShown > shown);
        // The configuration then names no app-open ad: at most the ad kept under the last one shows, then none.
        AppSettings.helpUrl = "";
        shown = MobileAds.fullScreenShown;
        toBackgroundAndBack(about);
        toBackgroundAndBack(about);
        // Two returns with no app-open ad configured may show at most one ad between them.
        assertTrue(MobileAds.fullScreenShown <= shown + 1);
        about.pause().stop();
        // Lets the main looper run the delayed work queued by the stop before a new screen starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Robolectric.buildActivity(AboutUsActivity.class).setup();
        assertTrue(MobileAds.fullScreenShown <= shown + 1);
        // With none configured, the loader ends up holding no app-open ad.
        assertNull(adlib.core.ui.AdLoader.instance.appOpenAd);
        // Reset so the static loader does not leak into later tests.
        adlib.core.ui.AdLoader.instance = null;
    }

    /**
     * Pauses and stops, idles the main looper for two seconds so delayed background work runs,
     * then restarts and resumes to come back.
     */
    static void toBackgroundAndBack(ActivityController<?> activity) {
        activity.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.restart().resume();
    }

    @Test
    public void launchAtConfiguredCountShowsFullAdThenDashboard() {
        AppConstants.appLaunchCount = 3;
        TransLaunchFullAdsActivity activity = launch("Launch");
        // Exactly one show at count 3, matching the rule's "3".
        assertEquals(1, MobileAds.fullScreenShown);
        assertEquals(DashboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void launchAtOtherCountGoesStraightToDashboard() {
        // Count 4 matches no rule, and no repeat is set.
        AppConstants.appLaunchCount = 4;
        TransLaunchFullAdsActivity activity = launch("Launch");
        assertEquals(0, MobileAds.fullScreenShown);
        assertEquals(DashboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void launchOnRepeatCountShowsFullAd() {
        // A repeat of 2 brings an ad at count 4 although the rule names 3.
        AppSettings.launchFullAdsRepeat = "2";
        AppConstants.appLaunchCount = 4;
        launch("Launch");
        assertEquals(1, MobileAds.fullScreenShown);
    }

    @Test
    public void withActivePlanNoAdIsShown() {
        // The flag BillingDetailActivity writes for the premium SKU. It must suppress the full ad
        // at the matching count and leave the top banner empty.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("is_premium", true).commit();
        AppConstants.appLaunchCount = 3;
        TransLaunchFullAdsActivity activity = launch("Launch");
        assertEquals(0, MobileAds.fullScreenShown);
        assertEquals(DashboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, ((LinearLayout) AdHandler.getInstance().getTopBanner(activity)).getChildCount());
    }

    @Test
    public void exitTransitionReachesExitScreenWhoseExitButtonClosesTheApp() {
        // A matching exit rule with the exit ad off still moves on to the exit screen.
        AdRateConfig exitRule = new AdRateConfig();
        // The exit rule's count 5 equals the launch count. With exitAdKey "false" from setUp no ad
        // shows, but the transition still finishes and starts the exit screen.
        exitRule.full = "5";
        AppSettings.adRateList.add(exitRule);
        AppConstants.appLaunchCount = 5;
        TransLaunchFullAdsActivity transition = launch("Exit");
        assertTrue(transition.isFinishing());
        Intent next = shadowOf(transition).getNextStartedActivity();
        assertEquals(ExitAdsActivity.class.getName(), next.getComponent().getClassName());

        ExitAdsActivity exit = Robolectric.buildActivity(ExitAdsActivity.class, next).setup().get();
        // The exit button must finish the exit screen.
        exit.findViewById(R.id.exit_btn_exit).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void backOnDashboardReachesExitScreenAlsoAfterLeavingByItsExitButton() {
        // Static flag of the exit screen, reset so an earlier test's exit does not change this
        // one.
        ExitAdsActivity.isExitAdShown = false;
        // Two rounds: the second checks that back still reaches the exit screen after the first
        // round left through the exit button.
        for (int launch = 0; launch < 2; launch++) {
            DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
            // Drops activities the dashboard started while setting up, so only the one started by
            // back is read.
            shadowOf(dashboard).clearNextStartedActivities();
            dashboard.onBackPressed();
            Intent next = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(ExitAdsActivity.class.getName(), next.getComponent().getClassName());
            Robolectric.buildActivity(ExitAdsActivity.class, next).setup().get().findViewById(R.id.exit_btn_exit).performClick();
        }
    }

    @Test
    public void launchAdUsesTheLaunchListAndLeavesTheNavigationAdLoaded() {
        AppSettings.launchAdList = new ArrayList<>();
        AppSettings.launchAdList.add(item("Admob_Full", "launch-id"));
        // Starting the dashboard first loads the navigation full ad.
        Robolectric.buildActivity(DashboardActivity.class).setup();
        assertTrue(AdHandler.getInstance().fullAds.isLoaded());
        int shown = MobileAds.fullScreenShown;
        AppConstants.appLaunchCount = 3;
        launch("Launch");
        assertEquals(shown + 1, MobileAds.fullScreenShown);
        // The launch ad unit comes from launchAdList, not from fullAdList.
        assertEquals("launch-id", AdHandler.getInstance().launchFullAds.interstitialAd.getAdUnitId());
        assertTrue(AdHandler.getInstance().fullAds.isLoaded());
    }

    @Test
    public void nativeWaterfallMovesToNextProviderWhenOneFails() {
        // Every MobileAds load fails, so the Admob entry fails and the waterfall must go on to
        // Startapp, whose loads succeed.
        MobileAds.loadSucceeds = false;
        AppSettings.nativeMediumProviders = new ArrayList<>();
        AppSettings.nativeMediumProviders.add(item("Admob_Native_Medium", "admob-native"));
        AppSettings.nativeMediumProviders.add(item("Startapp_Native_Medium", "startapp-native"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout slot = new LinearLayout(activity);
        AdState state = new AdState();

        AdHandler.getInstance().loadNativeAd(activity, state, slot);

        // Index 1 is the Startapp entry, and the slot holds the single view it added.
        assertEquals(1, state.index);
        assertEquals(1, slot.getChildCount());
    }

    /** Loads the in-house ad of the slot from the server stand-in and returns the view bound for it. */
    static LinearLayout loadInhouse(Activity activity, String slot) throws InterruptedException {
        // A one-element array lets the anonymous listener set a value that the method reads
        // afterwards.
        final LinearLayout[] bound = new LinearLayout[1];
        new InhouseNativeLoader().loadNativeAd(activity, slot, new AdViewListener() {
            @Override
            public void onAdFailed(AdError error, String from) {
            }

            @Override
            public void bindView(android.view.View view) {
                bound[0] = (LinearLayout) view;
            }
        });
        // Loading is asynchronous: waitFor polls until bindView has run, and the assertion fails
        // if it gives up.
        assertTrue(EngineTestSupport.waitFor(() -> bound[0] != null));
        return bound[0];
    }

    @Test
    public void inhouseAdFromConfigIsShownAndItsClickOpensItsLink() throws Exception {
        // The server answers with an image campaign for native_medium, whose clicklink is what the
        // click must open.
        server = EngineTestSupport.startServer("{\"inhouse\":{\"status\":\"0\",\"message\":\"success\",\"inhouseresponse\":"
                + "{\"type\":\"native_medium\",\"campType\":\"image\",\"src\":\"http://127.0.0.1:9/ad.png\","
                + "\"clicklink\":\"https://example.com/promo\"}}}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        try {
            // Picasso allows one singleton per process, so a later test gets IllegalStateException
            // here, which is ignored.
            Picasso.setSingletonInstance(new Picasso.Builder(activity).build());
        } catch (IllegalStateException alreadySet) {
            // a Picasso instance exists already
        }
        LinearLayout bound = loadInhouse(activity, "native_medium");
        assertEquals(1, bound.getChildCount());
        // The click must start an ACTION_VIEW intent for the clicklink.
        bound.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/promo", opened.getDataString());
    }

    @Test
    public void zeroRepeatSettingsMoveOnWithoutAnAd() {
        // Launch repeat 0 and a non-number exit repeat: both transitions must pass on to the next
        // screen with no ad.
        AppSettings.launchFullAdsRepeat = "0";
        AppSettings.exitFullAdsRepeat = "x";
        AppConstants.appLaunchCount = 4;
        TransLaunchFullAdsActivity launch = launch("Launch");
        assertEquals(DashboardActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
        TransLaunchFullAdsActivity exit = launch("Exit");
        assertEquals(ExitAdsActivity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, MobileAds.fullScreenShown);
    }

    @Test
    public void inhouseSlotFailsWhenTheReplyHoldsNoAdOrIsNotJson() throws Exception {
        // An empty JSON object holds no in-house ad, so both slots must fail and failed reaches 2.
        server = EngineTestSupport.startServer("{}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] failed = new int[1];
        AdViewListener listener = new AdViewListener() {
            @Override
            public void onAdFailed(AdError error, String from) {
                failed[0]++;
            }

            @Override
            public void bindView(android.view.View view) {
            }
        };
        new InhouseNativeLoader().loadNativeAd(activity, "native_medium", listener);
        new InhouseNativeLoader().loadNativeAd(activity, "native_large", listener);
        assertTrue(EngineTestSupport.waitFor(() -> failed[0] == 2));

        LinearLayout container = new LinearLayout(activity);
        AdResponseListener[] handlers = {
            new InhouseAdHandler(new AdContainer(activity), activity, container.getLayoutParams(), container, listener),
            new InhouseAdResponder(new AdContainer(activity), activity, container.getLayoutParams(), container, listener)};
        for (AdResponseListener handler : handlers) {
            // Each handler fails once on a reply that is not JSON, taking failed from 2 to 4.
            handler.onSuccess("<html>busy</html>", InhouseNativeLoader.TYPE_INHOUSE, false);
        }
        assertEquals(4, failed[0]);
    }

    @Test
    public void aLinkInTheHtmlInhouseAdLoadsItsPage() throws Exception {
        // An HTML campaign whose markup holds a link.
        server = EngineTestSupport.startServer("{\"inhouse\":{\"status\":\"0\",\"message\":\"success\",\"inhouseresponse\":"
                + "{\"type\":\"native_large\",\"campType\":\"html\",\"html\":\"<a href='https://example.com/promo'>Go</a>\"}}}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView web = loadInhouse(activity, "native_large").findViewById(R.id.inhouse_web);
        // The web view client must take over the link by returning true, and then load it in the
        // same web view.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.com/promo"));
        assertEquals("https://example.com/promo", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void navigationShowsItsAdThenOpensTheNamedScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransLaunchFullAdsActivity.class)
                .putExtra("full_ads_type", "navigation").putExtra("activity_after_fullads", AboutUsActivity.class.getName());
        TransLaunchFullAdsActivity activity = Robolectric.buildActivity(TransLaunchFullAdsActivity.class, intent).setup().get();
        assertEquals(AboutUsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
