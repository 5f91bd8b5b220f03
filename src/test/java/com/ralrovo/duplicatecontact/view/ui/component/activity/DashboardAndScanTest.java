/*
 * Exercises DashboardActivity and ScanningActivity in Robolectric over the contacts DeviceContacts
 * holds. Covered: the three tabs, the app_setting deep link, the home counts after a scan, the
 * refresh menu, the category rows, and how a scan ends for each from_page value. Scans fill the
 * app's local tables, which the tests read through a new LocalContactRepository on a worker thread
 * inside waitUntil polls. AppUtils.duplicateNumberCount and AppUtils.contactCount are static
 * fields shared with the code under test, so each test that depends on them sets them first.
 */
package com.ralrovo.duplicatecontact.view.ui.component.activity;

import static com.ralrovo.duplicatecontact.view.ui.component.activity.ActivitiesTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import app.contact.duplicate.RepositoryScope;
import app.contacts.DeviceContacts;
import app.contacts.repository.LocalContactRepository;
import app.contacts.ui.BackupFragment;
import app.contacts.ui.HomeFragment;
import app.contacts.ui.MergeFragment;
import app.scan.state.AppUtils;

import com.google.android.material.tabs.TabLayout;
import com.ralrovo.duplicatecontact.R;
import com.ralrovo.duplicatecontact.model.data.local.Contact;
import com.ralrovo.duplicatecontact.model.data.local.PhoneNumber;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

/** Issue 5: the dashboard, its deep links, the home category rows and the scan screen. */
@RunWith(RobolectricTestRunner.class)
public class DashboardAndScanTest {

    @Before
    public void setUp() {
        // Runs before each test; the contacts a test adds are added after it.
        DeviceContacts.install();
    }

    /**
     * A Contact with id 0, the name in two of its text fields and one phone number; other fields
     * are empty.
     */
    private static Contact contact(String name, String number) {
        ArrayList<PhoneNumber> numbers = new ArrayList<>();
        numbers.add(new PhoneNumber(number, 2, "", number));
        return new Contact(0, "", name, "", "", "", name, "", numbers, new ArrayList<>(), new ArrayList<>(),
                "", 0, "", null, new ArrayList<>(), "");
    }

    /**
     * Searches the attached fragments; returns null if the dashboard has added no HomeFragment.
     */
    private static HomeFragment home(DashboardActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return (HomeFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void dashboardOpensWithHomeMergeAndBackupTabs() {
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();

        TabLayout tabs = activity.findViewById(R.id.tabs);
        // Three tabs, with adapter positions 0, 1 and 2 holding Home, Merge and Backup.
        assertEquals(3, tabs.getTabCount());
        ViewPager pager = activity.findViewById(R.id.container);
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0) instanceof HomeFragment);
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1) instanceof MergeFragment);
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(2) instanceof BackupFragment);
    }

    @Test
    public void appSettingDeepLinkOpensSettings() {
        // click_value "app_setting" is expected to make the dashboard start SettingActivity
        // straight away.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class)
                .putExtra("click_value", "app_setting");
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class, intent).setup().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void homeShowsTheCountsOfAScanOfTheDeviceContacts() {
        // Two entries share a name, one has no number and one has an empty name.
        DeviceContacts.add("Ann Lee", "5550101");
        DeviceContacts.add("Ann Lee", "5550102");
        DeviceContacts.add("Bob Roe");
        DeviceContacts.add("", "5550103");
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        HomeFragment home = home(controller.get());

        View homeView = home.requireView();
        // Tapping scan_now starts the scan whose results are awaited below.
        homeView.findViewById(R.id.scan_now).performClick();
        LocalContactRepository tables = new LocalContactRepository(new RepositoryScope());
        // Each poll runs the three table queries on a worker thread; the scan counts as done when
        // their sizes add up to 3.
        waitUntil(() -> ActivitiesTestSupport.offMain(() -> tables.getDupliByNumberContacts().size()
                + tables.getNoNumberContacts().size() + tables.getNoNameContacts().size()) == 3);
        // Pausing and resuming lets the fragment reload its counts from the filled tables.
        controller.pause().resume();

        TextView byNumber = homeView.findViewById(R.id.tv_dupli_contact_count);
        TextView withoutNumber = homeView.findViewById(R.id.tv_withoutphone_count);
        TextView withoutName = homeView.findViewById(R.id.tv_without_name_count);
        // Each of the three count labels is expected to read 1.
        waitUntil(() -> "1".equals(byNumber.getText().toString()) && "1".equals(withoutNumber.getText().toString())
                && "1".equals(withoutName.getText().toString()));
    }

    @Test
    public void refreshScansTheDeviceContactsAgain() {
        DeviceContacts.add("Ann Lee", "5550101");
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        LocalContactRepository tables = new LocalContactRepository(new RepositoryScope());
        // No tap here: setting up the dashboard alone is expected to scan and put the one contact
        // into the main table.
        waitUntil(() -> ActivitiesTestSupport.offMain(() -> tables.getContacts().size()) == 1);

        // An empty-name contact added after the first scan shows up only if refresh scans again.
        DeviceContacts.add("", "5550103");
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                fragment.onOptionsItemSelected(new RoboMenuItem(R.id.refresh_menu));
            }
        }
        waitUntil(() -> ActivitiesTestSupport.offMain(() -> tables.getNoNameContacts().size()) == 1);
    }

    @Test
    public void aCategoryRowOpensItsTabOnlyWhenItsCountIsAboveZero() {
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        HomeFragment home = home(activity);
        // Empties the queue of started activities, so only what the row click starts is checked.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // drop what the screen itself started
        }
        // A plain view to pass to onClick.
        View row = new View(activity);

        // With a count of 0 the row must start nothing.
        AppUtils.duplicateNumberCount = 0;
        new unnamed.ScanClickListener(1, home).onClick(row);
        assertNull(shadowOf(activity).getNextStartedActivity());

        AppUtils.duplicateNumberCount = 2;
        new unnamed.ScanClickListener(1, home).onClick(row);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanningActivity.class.getName(), next.getComponent().getClassName());
        // from_page carries the row's index, 1 here.
        assertEquals(1, next.getIntExtra("from_page", 0));
    }

    @Test
    public void aScanEndsOnTheTabGivenByFromPage() {
        ArrayList<Contact> contacts = new ArrayList<>();
        contacts.add(contact("Ann", "5550101"));
        contacts.add(contact("Bob", "5550102"));
        // A count equal to the list size lets the scan run through both contacts.
        AppUtils.contactCount = 2;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanningActivity.class)
                .putExtra("doScanning", true).putExtra("from_page", 3)
                .putParcelableArrayListExtra("contact", contacts);
        ScanningActivity activity = Robolectric.buildActivity(ScanningActivity.class, intent).setup().get();

        waitUntil(() -> activity.afterScanningLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.scanningLayout.getVisibility());
        // from_page 3 is expected to end on pager item 2.
        assertEquals(2, activity.viewPager.getCurrentItem());
    }

    @Test
    public void aScanWithACountAboveTheListStopsAtTheListsEnd() {
        ArrayList<Contact> contacts = new ArrayList<>();
        contacts.add(contact("Ann", "5550101"));
        // A count of 5 over a one-item list: the scan must stop at Ann, the list's last entry, and
        // show her name.
        AppUtils.contactCount = 5;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanningActivity.class)
                .putExtra("doScanning", true).putExtra("from_page", 1)
                .putParcelableArrayListExtra("contact", contacts);
        ScanningActivity activity = Robolectric.buildActivity(ScanningActivity.class, intent).setup().get();

        waitUntil(() -> activity.afterScanningLayout.getVisibility() == View.VISIBLE);
        assertEquals("Ann", ((android.widget.TextView) activity.findViewById(R.id.appName)).getText().toString());
        assertEquals(0, activity.viewPager.getCurrentItem());
    }

    @Test
    public void aScanForBackupBroadcastsTheContactsAndFinishes() {
        ArrayList<Contact> contacts = new ArrayList<>();
        contacts.add(contact("Ann", "5550101"));
        AppUtils.contactCount = 1;
        AtomicReference<Intent> received = new AtomicReference<>();
        Context app = RuntimeEnvironment.getApplication();
        // Registered before the activity starts, so the broadcast cannot be missed.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.set(intent);
            }
        }, new IntentFilter("custom-backup-refresh"));
        Intent intent = new Intent(app, ScanningActivity.class)
                .putExtra("doScanning", true).putExtra("from_page", 8)
                .putParcelableArrayListExtra("contact", contacts);
        // from_page 8 takes the backup path: the contacts go out in a "custom-backup-refresh"
        // broadcast and the screen finishes.
        ScanningActivity activity = Robolectric.buildActivity(ScanningActivity.class, intent).setup().get();

        waitUntil(() -> received.get() != null);
        ArrayList<Contact> sent = received.get().getParcelableArrayListExtra("contact");
        assertEquals("Ann", sent.get(0).getName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aScanThatEndsAfterHomeIsGoneOpensNothing() {
        DeviceContacts.add("Ann Lee", "5550101");
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        HomeFragment home = home(controller.get());
        // The activity holding the home fragment is destroyed before the scan starts.
        controller.pause().stop().destroy();
        // Drops what the dashboard started during its own setup.
        shadowOf(controller.get()).clearNextStartedActivities();
        // -1 marks the count as not yet set, so waiting for 1 means the scan over the one device
        // contact has ended.
        AppUtils.contactCount = -1;
        home.startScan(7);
        waitUntil(() -> AppUtils.contactCount == 1);
        // Once home is gone, the finished scan must start no activity.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
