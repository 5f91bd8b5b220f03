/*
 * Robolectric tests that the billing screen sets the paid state only when IabHelper reports the
 * SKU as owned, read back through AppSettings.hasActivePlan and AdHandler.adsAllowed. They also
 * check that an update reported by a FakeAppUpdateManager reaches the lifecycle callback and opens
 * the flexible update flow. Ownership is set through the static IabHelper.setOwnedForTest and
 * preferences are cleared, so each test starts unpaid.
 */
package engine.app.inapp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.config.AppSettings;
import app.ads.AdHandler;
import app.ads.callback.LifecycleCallback;
import app.inapp.InAppUpdateManager;
import app.inapp.InstallStateListener;
import app.inapp.UpdateSuccessListener;
import engine.util.IabHelper;

/** Issue 13: the billing screen stays unpaid unless a purchase is owned; an update starts its flow. */
@RunWith(RobolectricTestRunner.class)
public class RemoveAdsAndUpdateTest {

    @Before
    public void setUp() {
        // Reset before and after each test, since a value set through a static call would
        // otherwise reach later tests.
        IabHelper.setOwnedForTest(null);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
    }

    @After
    public void tearDown() {
        IabHelper.setOwnedForTest(null);
    }

    @Test
    public void billingScreenWithNothingOwnedLeavesTheAppUnpaid() {
        BillingDetailActivity activity = Robolectric.buildActivity(BillingDetailActivity.class).setup().get();
        // Calling purchase while nothing is owned must not grant the plan, so ads stay allowed.
        activity.purchase("monthly");
        assertFalse(AppSettings.hasActivePlan(activity));
        assertTrue(AdHandler.adsAllowed(activity));
    }

    @Test
    public void ownedPurchaseWritesThePlanFlag() {
        // Set before the activity is built, because the flag is written during setup without any
        // purchase call.
        IabHelper.setOwnedForTest("monthly");
        BillingDetailActivity activity = Robolectric.buildActivity(BillingDetailActivity.class).setup().get();
        assertTrue(AppSettings.hasActivePlan(activity));
        assertFalse(AdHandler.adsAllowed(activity));
    }

    @Test
    public void availableUpdateStartsTheFlexibleFlow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FakeAppUpdateManager fake = new FakeAppUpdateManager(activity);
        fake.setUpdateAvailable(2, AppUpdateType.FLEXIBLE);
        InAppUpdateManager manager = new InAppUpdateManager(activity);
        // The fields are replaced directly so the manager talks to the fake, and the install
        // listener is rebuilt around this manager.
        manager.appUpdateManager = fake;
        manager.installListener = new InstallStateListener(manager);
        // A one-element array lets the anonymous callback record the call, since captured locals
        // must be effectively final.
        final boolean[] started = new boolean[1];
        LifecycleCallback callback = new LifecycleCallback() {
            @Override
            public void onStart() {
                started[0] = true;
            }

            @Override
            public void onStop() {
            }
        };

        fake.getAppUpdateInfo().addOnSuccessListener(new UpdateSuccessListener(manager, callback));
        // The Play Core Task delivers success listeners on the main thread, so idling the main
        // looper runs UpdateSuccessListener before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(started[0]);
        // The fake shows its confirmation dialog only after an update flow is started, so this
        // proves the flow began.
        assertTrue(fake.isConfirmationDialogVisible());
    }
}
