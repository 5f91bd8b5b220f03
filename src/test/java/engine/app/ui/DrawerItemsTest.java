/*
 * Robolectric tests that call DashboardActivity.onItemClick directly and read either the started
 * intent or the latest dialog. The activity is only constructed, with no lifecycle calls, so each
 * item must work on a bare instance.
 */
package engine.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ralrovo.duplicatecontact.view.ui.component.activity.DashboardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ads.config.AppSettings;
import engine.app.handler.RateHelper;

/** Issue 13: the drawer's app items (rate us 3, more apps 4, share 5, feedback 6, about us 7). */
@RunWith(RobolectricTestRunner.class)
public class DrawerItemsTest {

    DashboardActivity dashboard;

    @Before
    public void setUp() {
        // A support address is set first so the feedback item has one to use.
        AppSettings.supportEmail = "support@example.com";
        dashboard = Robolectric.buildActivity(DashboardActivity.class).get();
    }

    /**
     * Clicks an item and pops the intent it started; the result is null when the item started
     * nothing.
     */
    Intent click(int item) {
        dashboard.onItemClick(item);
        return shadowOf(dashboard).getNextStartedActivity();
    }

    @Test
    public void rateUsShowsTheRateDialog() {
        // The rate dialog helper is handed in first; item 3 must then show a dialog, which
        // ShadowDialog reports.
        dashboard.setRateDialog(new RateHelper());
        dashboard.onItemClick(3);
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void moreAppsOpensTheDeveloperPage() {
        Intent intent = click(4);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(AppSettings.developerUrl, intent.getDataString());
    }

    @Test
    public void shareAndFeedbackOpenTheirChoosers() {
        Intent share = click(5);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser's EXTRA_INTENT holds the actual request: ACTION_SEND for share,
        // ACTION_SENDTO for feedback.
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Intent feedback = click(6);
        assertEquals(Intent.ACTION_CHOOSER, feedback.getAction());
        assertEquals(Intent.ACTION_SENDTO, ((Intent) feedback.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void aboutUsOpensTheAboutScreen() {
        Intent intent = click(7);
        assertEquals(AboutUsActivity.class.getName(), intent.getComponent().getClassName());
    }
}
