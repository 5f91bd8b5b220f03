/*
 * Drives the app screen by screen in Robolectric. start registers the contacts provider and, when
 * a config file exists, an engine server; follow then launches the LAUNCHER activity and loops
 * over the activities each screen starts. For each one, run advances the main looper in fixed
 * steps and grants permission requests. After a quiet period it taps a configured view or presses
 * Back, and show prints the visible texts and saves a PNG. When a screen starts nothing,
 * tapNotification gets one chance to fire alarms, deliver a push and tap the newest notification.
 * Every line goes to standard output and to screens.txt through say, whose log must be opened
 * first.
 */
package app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ads.crypto.Decryptor;
import app.contacts.DeviceContacts;
import app.stub.ContactsProviderStandIn;

import engine.server.EngineServerStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The start command (see README): runs the app in Robolectric as its host. It launches the
 * manifest's LAUNCHER activity, lets its timers run, follows each activity the app starts, prints
 * each screen's name and visible texts and saves a PNG of it under target/screens/. It acts only
 * as a user and the system would: it grants the permissions the app asks for and, when a screen
 * waits for a tap, taps the view named in -Dstart.tap (default: the splash's "Let's Start").
 * The stand-ins it registers: the contacts provider, holding a few sample contacts, and the engine
 * server, answering from stubs/engine/server/engine-config.example.json (or -Dstart.engine.config).
 * It is not part of the test suite: run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    /**
     * Upper bound on the activities followed, which ends the walk even if screens keep starting
     * one another.
     */
    static final int MAX_SCREENS = 12;
    /**
     * Main-looper time advanced per step of run; with WAIT_MS this gives 10000 / 250 = 40 quiet
     * steps before a tap is tried.
     */
    static final long STEP_MS = 250;
    /**
     * Quiet time, in looper milliseconds, a screen gets before the walk acts for the user; it is
     * reset after each tap or Back.
     */
    static final long WAIT_MS = 10000;

    /** Name, then numbers: two share a name, two share a number, one has no name, one no number. */
    static final String[][] SAMPLE_CONTACTS = {
            {"Anna Smith", "+1 555 0100"}, {"Anna Smith", "+1 555 0101"},
            {"Ben Jones", "+1 555 0200"}, {"Benjamin Jones", "+1 555 0200"},
            {"", "+1 555 0300"}, {"Carl Young"}, {"Dora Lee", "+1 555 0400"},
    };

    /**
     * Resolved against the basedir property when it is set, otherwise against the working
     * directory.
     */
    final File dir = new File(System.getProperty("basedir", "."), "target/screens");
    /**
     * Opened in start before follow runs; say writes to it.
     */
    PrintStream log;

    /** Prints a line and keeps it in target/screens/screens.txt. */
    void say(String line) {
        System.out.println(line);
        log.println(line);
    }

    /**
     * Comma-separated view id names that tapTarget tries in order. The entry "back" lets run press
     * Back instead when none of them is found.
     */
    final List<String> tapIds = Arrays.asList(System.getProperty("start.tap", "layoutStart_old").split(","));

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registers ContactsProviderStandIn under the contacts authority, so the app's content
        // queries for contacts reach it.
        Robolectric.setupContentProvider(ContactsProviderStandIn.class, ContactsContract.AUTHORITY);
        // The manifest's lifecycle-process provider (app-open ads on return to the foreground), which Robolectric does not create.
        Robolectric.setupContentProvider(androidx.lifecycle.ProcessLifecycleOwnerInitializer.class, app.getPackageName() + ".lifecycle-process");
        // The first element is the name and the rest are numbers. For {"Carl Young"},
        // copyOfRange(contact, 1, 1) gives an empty array, which makes a contact with no number.
        for (String[] contact : SAMPLE_CONTACTS) {
            DeviceContacts.add(contact[0], Arrays.copyOfRange(contact, 1, contact.length));
        }
        // A relative path is taken against basedir, as for the screens directory.
        File config = new File(System.getProperty("start.engine.config", "stubs/engine/server/engine-config.example.json"));
        if (!config.isAbsolute()) {
            config = new File(System.getProperty("basedir", "."), config.getPath());
        }
        EngineServerStandIn server = null;
        // Without the file no server starts and engine.base.url stays unset.
        if (config.isFile()) {
            server = new EngineServerStandIn(config, 0).start();
            // Carries the server's address to the app; the finally block clears it again after the
            // server stops.
            System.setProperty("engine.base.url", server.getBaseUrl());
        }
        dir.mkdirs();
        // Autoflush is on, so the log file holds every line written so far even if a screen
        // throws.
        log = new PrintStream(new FileOutputStream(new File(dir, "screens.txt")), true, "UTF-8");
        try {
            follow(app);
        } finally {
            log.close();
            if (server != null) {
                server.stop();
                System.clearProperty("engine.base.url");
            }
        }
    }

    void follow(Application app) throws Exception {
        // Each round builds the next activity from the intent the previous one started. A round
        // ending with null falls back to tapNotification, which answers at most once, so the loop
        // stops after that too.
        Intent next = launcherIntent(app);
        for (int screen = 1; next != null && screen <= MAX_SCREENS; screen++) {
            Class<? extends Activity> cls = activityClass(next);
            // Null means the intent resolves to no loadable activity class.
            if (cls == null) {
                say("== next: " + next + " extras=" + next.getExtras()
                        + " (that screen is not in the build yet)");
                return;
            }
            ActivityController<? extends Activity> controller;
            try {
                // setup takes the activity through create, start and resume; a failure there ends
                // the walk after its stack trace is logged.
                controller = Robolectric.buildActivity(cls, next).setup();
            } catch (Throwable t) {
                say("== " + cls.getName() + " failed to start: " + t);
                t.printStackTrace(System.out);
                t.printStackTrace(log);
                return;
            }
            next = run(controller.get(), screen);
            // The previous screen is paused and stopped before the next is built, like one left in
            // the back stack.
            leave(controller);
            if (next == null) {
                next = tapNotification(app);
            }
        }
    }

    /** Lets the screen run until it starts another activity, acting for the user where needed. */
    Intent run(Activity activity, int screen) throws Exception {
        say("== screen " + screen + ": " + activity.getClass().getName());
        ShadowActivity shadow = shadowOf(activity);
        // Compared by identity, so each permission request is answered once even though
        // getLastRequestedPermission keeps returning it.
        Object handledRequest = null;
        boolean tapped = false;
        long waited = 0;
        while (true) {
            // Real time too, for the app's background threads (engine requests, contact loading).
            Thread.sleep(20);
            // Advances the looper clock by STEP_MS, running every task due within it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
            waited += STEP_MS;
            ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
            if (request != null && request != handledRequest) {
                handledRequest = request;
                say("   (grants " + Arrays.toString(request.requestedPermissions) + ")");
                // Grants in the shadow application first, then reports the result straight to the
                // activity, as the system dialog's answer would.
                shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
                int[] results = new int[request.requestedPermissions.length];
                Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            }
            Intent started = shadow.getNextStartedActivity();
            // The continue also skips the finishing and timeout checks for this round.
            if (started != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.getAction())) {
                // The system's permission dialog, answered above.
                continue;
            }
            if (started != null) {
                show(activity, screen);
                say("   -> starts " + started + " extras=" + started.getExtras());
                return started;
            }
            // A finishing screen that started nothing returns null, which sends follow to
            // tapNotification.
            if (activity.isFinishing()) {
                show(activity, screen);
                say("   (finished, starting nothing)");
                return null;
            }
            // A first timeout taps the target or presses Back, resets the clock and waits again. A
            // second timeout, or no target and no "back", gives up with null.
            if (waited >= WAIT_MS) {
                View target = tapTarget(activity);
                if (!tapped && target == null && tapIds.contains("back")) {
                    // "back" in -Dstart.tap: the user presses Back where no named view waits.
                    say("   (presses Back)");
                    activity.onBackPressed();
                    tapped = true;
                    waited = 0;
                    continue;
                }
                if (tapped || target == null) {
                    show(activity, screen);
                    say("   (waits for the user)");
                    return null;
                }
                // Logs the view's resource entry name, the same form of name given in -Dstart.tap.
                say("   (taps " + activity.getResources().getResourceEntryName(target.getId()) + ")");
                target.performClick();
                tapped = true;
                waited = 0;
            }
        }
    }

    /**
     * Set by the first call to tapNotification, so later calls return null at once.
     */
    boolean notificationTapped;

    /**
     * When the app waits for the user, once: fires the alarms the app set, delivers the push in
     * -Dstart.push (its JSON) as FCM would, prints every notification posted and taps the newest.
     */
    Intent tapNotification(Application app) throws Exception {
        if (notificationTapped) {
            return null;
        }
        notificationTapped = true;
        // Each alarm the app scheduled is fired here, whatever time it was set for.
        org.robolectric.shadows.ShadowAlarmManager alarms = shadowOf((android.app.AlarmManager) app.getSystemService(Application.ALARM_SERVICE));
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            say("== alarm fires: " + shadowOf(alarm.operation).getSavedIntent());
            alarms.fireAlarm(alarm);
        }
        // About two seconds of real time in 100 rounds of 20 ms, with the main looper idled each
        // round.
        for (int i = 0; i < 100; i++) {
            // Real time too: the alarm's receiver fetches its notification from the server.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String push = System.getProperty("start.push");
        if (push != null) {
            say("== push arrives: " + push);
            // The push JSON is encrypted with Decryptor before it goes into the data extra; the
            // service is created and given one start command.
            Robolectric.buildService(engine.app.MyFirebaseMessagingService.class, new Intent("com.google.firebase.MESSAGING_EVENT")
                    .putExtra("data", Decryptor.encrypt(push))).create().startCommand(0, 1);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<android.app.Notification> posted = shadowOf((android.app.NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE)).getAllNotifications();
        for (android.app.Notification notification : posted) {
            say("== notification \"" + notification.extras.getString(android.app.Notification.EXTRA_TITLE) + "\"");
        }
        // Only the most recently posted notification is tapped, and only when it has a content
        // intent.
        if (posted.isEmpty() || posted.get(posted.size() - 1).contentIntent == null) {
            return null;
        }
        say("   (taps the notification)");
        posted.get(posted.size() - 1).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        // The activity the tapped intent started, read from the application's shadow; null if it
        // started none.
        return shadowOf(app).getNextStartedActivity();
    }

    void show(Activity activity, int screen) throws Exception {
        View decor = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(decor, texts);
        for (String text : texts) {
            say("   \"" + text + "\"");
        }
        // A decor view not yet laid out has zero size; then only the texts are printed and no
        // image is saved.
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // Two-digit screen number, then the activity's simple name: screen 3 gives a file name
            // starting "03-", so files sort in the order visited.
            File png = new File(dir, String.format("%02d-%s.png", screen, activity.getClass().getSimpleName()));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            say("   saved " + png);
        }
    }

    static void collectTexts(View view, List<String> texts) {
        // A view that is not shown hides its whole subtree, so the recursion stops here.
        if (!view.isShown()) {
            return;
        }
        // A TextView counts only if part of it is on screen. Texts are trimmed, blank ones are
        // skipped, and the list follows depth-first order.
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    View tapTarget(Activity activity) {
        for (String name : tapIds) {
            // getIdentifier returns 0 for an unknown name, which is treated as no view.
            int id = activity.getResources().getIdentifier(name.trim(), "id", activity.getPackageName());
            View view = id == 0 ? null : activity.findViewById(id);
            // The first listed view that is shown and has a click listener wins; a visible view
            // with nothing to click is passed over.
            if (view != null && view.isShown() && view.hasOnClickListeners()) {
                return view;
            }
        }
        return null;
    }

    static Intent launcherIntent(Application app) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // When several activities match, the first one returned is used.
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no LAUNCHER activity in the manifest");
        }
        // Setting the class makes the intent explicit, so activityClass reads it from the
        // component.
        return main.setClassName(app, found.get(0).activityInfo.name);
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(Intent intent) {
        ResolveInfo resolved = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // An explicit component is used even when nothing resolves; otherwise the resolved
        // activity's name is used.
        if (intent.getComponent() == null && resolved == null) {
            return null;
        }
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent() != null
                    ? intent.getComponent().getClassName() : resolved.activityInfo.name);
        } catch (ClassNotFoundException e) {
            // A class that cannot be loaded gives null, which follow reports as a screen not in
            // the build.
            return null;
        }
    }

    void leave(ActivityController<? extends Activity> controller) {
        try {
            // A finishing activity is destroyed; any other is only stopped, as if it stayed in the
            // back stack.
            if (controller.get().isFinishing()) {
                controller.pause().stop().destroy();
            } else {
                controller.pause().stop();
            }
        } catch (Throwable t) {
            // Closing errors are logged rather than thrown, so the walk goes on to the next
            // screen.
            say("   (" + controller.get().getClass().getSimpleName() + " closing: " + t + ")");
        }
    }
}
