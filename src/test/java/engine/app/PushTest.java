/*
 * Robolectric tests of the push engine against the server that EngineTestSupport.startServer
 * serves CONFIG from; server.requests(name) lists what the app sent under each request name. Each
 * test gets a new server and stops it afterwards. The tests cover token registration when the
 * messaging service is created, and the topic reply that stores an onboarding notification id and
 * sets an alarm. They also cover the alarm that shows that notification, and pushes whose
 * encrypted "data" payload is handled by type. Finally, MapperActivity must route deep links to
 * the splash class stored under "SplashName". Results produced off the test thread are polled with
 * EngineTestSupport.waitFor, which must return true.
 */
package engine.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;

import ads.config.AppSettings;
import app.ads.EngineHandler;
import app.ads.EngineTestSupport;
import app.ads.crypto.Decryptor;
import engine.app.receiver.TopicAlarmReceiver;
import engine.app.ui.MapperActivity;
import engine.server.EngineServerStandIn;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** Issue 11: token and topic registration, scheduled and pushed notifications, tap routing. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * The topic test expects the id before the first '#' of topicInfo, "55", to be stored, and the
     * alarm test then shows the "55" entry under notifications, so these two values must stay in
     * step; master's exitAdKey "true" is what the master test waits for.
     */
    static final String CONFIG = "{\"topics\":{\"status\":\"0\",\"topicInfo\":{\"value\":\"55#yes#60000\"}},"
            + "\"master\":{\"status\":\"0\",\"update_key\":\"3\",\"exitAdKey\":\"true\"},"
            + "\"notifications\":{\"55\":{\"status\":\"0\",\"type\":\"type1\",\"title\":\"Backup reminder\","
            + "\"description\":\"Back up your contacts\",\"click_type\":\"deeplink\",\"click_value\":\"backup\"}}}";

    /**
     * Stored under "SplashName" by the routing tests; MapperActivity is expected to start the
     * class this string names.
     */
    static final String SPLASH = "com.ralrovo.duplicatecontact.view.ui.component.activity.SplashActivity";

    Application app;
    SharedPreferences prefs;
    NotificationManager notifications;
    EngineServerStandIn server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        server = EngineTestSupport.startServer(CONFIG);
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so that a value set during one test does not carry into the next.
        System.clearProperty("engine.base.url");
    }

    /**
     * Mirrors an FCM message: the JSON goes through Decryptor.encrypt into the "data" extra, which
     * the service must decrypt before it can read type, title and click fields.
     */
    static Intent push(String configJson) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        intent.putExtra("data", Decryptor.encrypt(configJson));
        return intent;
    }

    @Test
    public void newTokenIsRegisteredWithTheServer() throws Exception {
        // Only create() is called and no message is delivered, so registration must start from
        // service creation itself.
        Robolectric.buildService(MyFirebaseMessagingService.class).create();

        assertTrue(EngineTestSupport.waitFor(() -> prefs.getBoolean("_gcm_registration_3", false)));
        String token = prefs.getString("token_3", "NA");
        assertEquals(1, server.requests("gcm").size());
        // Exactly one gcm request is allowed, and its gcmid must equal the token stored under
        // "token_3".
        assertTrue(server.requests("gcm").get(0).body.contains("\"gcmid\":\"" + token + "\""));
        // The default here is "", so reading "NA" shows the value was written rather than absent.
        assertEquals("NA", prefs.getString("_real_gcm_id_3", ""));
    }

    @Test
    public void topicReplyWithOnboardingInfoSetsTheAlarm() throws Exception {
        EngineHandler engine = new EngineHandler(app);
        // Set before subscribing so its copy under key_topic_app_ver can be checked.
        engine.appVersion = "AV_1";
        engine.subscribeTopics(new ArrayList<>(Collections.singletonList("all")));

        assertTrue(EngineTestSupport.waitFor(() -> "55".equals(prefs.getString("key_onboard_noti_id", ""))));
        assertEquals("AV_1", prefs.getString("key_topic_app_ver", ""));
        // getNextScheduledAlarm gives null when no alarm was set, hence the null check before
        // reading its PendingIntent.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(TopicAlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void alarmShowsTheNotificationTheServerHolds() throws Exception {
        // commit() writes before returning, so the receiver finds the id; the empty intent shows
        // the id comes from preferences, not from the broadcast.
        prefs.edit().putString("key_onboard_noti_id", "55").commit();
        new TopicAlarmReceiver().onReceive(app, new Intent());

        assertTrue(EngineTestSupport.waitFor(() -> shadowOf(notifications).getAllNotifications().size() == 1));
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Backup reminder", shown.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void type1PushShowsANotificationWhoseTapReachesItsScreen() throws Exception {
        prefs.edit().putString("SplashName", SPLASH).commit();
        // startCommand(0, 1) delivers the push intent through onStartCommand with flags 0 and
        // start id 1.
        Robolectric.buildService(MyFirebaseMessagingService.class, push("{\"status\":\"0\",\"type\":\"type1\","
                + "\"title\":\"Clean duplicates\",\"click_type\":\"deeplink\",\"click_value\":\"all_contact\"}"))
                .create().startCommand(0, 1);

        // No waitFor here: the type1 notification must already be posted when startCommand
        // returns, and get(0) throws if none was.
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Clean duplicates", shown.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        // The tap intent is resolved through the manifest, so the notification must aim at
        // MapperActivity rather than at the splash directly.
        ResolveInfo target = app.getPackageManager().resolveActivity(tap, 0);
        assertEquals(MapperActivity.class.getName(), target.activityInfo.name);

        // create() alone is enough, because MapperActivity routes and finishes during onCreate.
        MapperActivity mapper = Robolectric.buildActivity(MapperActivity.class, tap).create().get();
        Intent next = shadowOf(mapper).getNextStartedActivity();
        assertEquals(SPLASH, next.getComponent().getClassName());
        assertEquals("all_contact", next.getStringExtra("click_value"));
        assertTrue(mapper.isFinishing());
    }

    @Test
    public void masterUpdatePushFetchesTheMasterConfigAgain() throws Exception {
        // AppSettings fields are static and keep their values between tests, so exitAdKey is
        // emptied first; the wait then passes only once the master config is fetched again.
        AppSettings.exitAdKey = "";
        Robolectric.buildService(MyFirebaseMessagingService.class, push("{\"status\":\"0\",\"type\":\"master_update\"}"))
                .create().startCommand(0, 1);

        assertTrue(EngineTestSupport.waitFor(() -> "true".equals(AppSettings.exitAdKey)));
        // Exactly one master request shows the push caused a single fetch.
        assertEquals(1, server.requests("master").size());
    }

    @Test
    public void splashLaunchLinkOpensTheSplashAndFinishes() {
        prefs.edit().putString("SplashName", SPLASH).commit();
        // With "_splash_launch" as click_value, MapperActivity must open the stored splash class
        // itself.
        Intent intent = new Intent(app, MapperActivity.class).putExtra("click_type", "deeplink").putExtra("click_value", "_splash_launch");

        MapperActivity mapper = Robolectric.buildActivity(MapperActivity.class, intent).create().get();

        assertEquals(SPLASH, shadowOf(mapper).getNextStartedActivity().getComponent().getClassName());
        assertTrue(mapper.isFinishing());
    }
}
