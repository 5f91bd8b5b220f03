/*
 * Robolectric tests that drive SplashActivity through its lifecycle and check where it leads. The
 * launcher intent must resolve to SplashActivity, and each setup raises the launch count stored in
 * default shared preferences under "_applaunch_count_3". On a first start the splash waits for a
 * click on the start layout, then opens PermissionActivity and finishes. Later starts move on by
 * themselves once the main looper runs its delayed work, and a splash left before then must start
 * nothing. Each test gets a fresh application and preferences, so the expected counts start from
 * an empty store.
 */
package com.ralrovo.duplicatecontact.view.ui.component.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.ralrovo.duplicatecontact.R;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherStartsSplashWhichStoresLaunchCountAndOpensPermission() {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        // get(0) assumes at least one launcher match: an empty result throws instead of failing
        // the assertion, and with several matches only the first is checked.
        assertEquals(SplashActivity.class.getName(), launchers.get(0).activityInfo.name);

        // setup() runs create, start, postCreate and resume, then makes the view visible; after
        // this single start the stored count already reads "2".
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, main).setup().get();
        assertEquals("2", PreferenceManager.getDefaultSharedPreferences(app).getString("_applaunch_count_3", null));

        // On a first start nothing is started until the start layout is clicked, so the click is
        // what produces the next intent.
        splash.findViewById(R.id.layoutStart_old).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void clickExtrasAreForwardedToPermission() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("click_type", "deeplink").putExtra("click_value", "backup");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();

        splash.findViewById(R.id.layoutStart_old).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals("deeplink", next.getStringExtra("click_type"));
        assertEquals("backup", next.getStringExtra("click_value"));
    }

    @Test
    public void afterTheFirstStartTheSplashGoesOnByItself() {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        first.findViewById(R.id.layoutStart_old).performClick();
        // Robolectric keeps one queue of started intents shared by all activities, so the first
        // splash's intent is taken out here; otherwise the null check on the second splash would
        // see it.
        shadowOf(first).getNextStartedActivity();

        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two setups in this test give "3", one more than a single start.
        assertEquals("3", PreferenceManager.getDefaultSharedPreferences(second).getString("_applaunch_count_3", null));
        assertNull(shadowOf(second).getNextStartedActivity());
        assertFalse(second.isFinishing());

        // Seven seconds of looper time lets the delayed advance run; the asserts just before show
        // it did not run during setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        Intent next = shadowOf(second).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(second.isFinishing());
    }

    @Test
    public void aSplashLeftBeforeItGoesOnOpensNothing() {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        first.findViewById(R.id.layoutStart_old).performClick();
        shadowOf(first).getNextStartedActivity();

        ActivityController<SplashActivity> second = Robolectric.buildActivity(SplashActivity.class).setup();
        second.get().onBackPressed();
        // The splash is backed out and destroyed before the delay passes, so whatever it posted
        // must not start an activity when the looper later runs it.
        second.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertNull(shadowOf(second.get()).getNextStartedActivity());
    }
}
