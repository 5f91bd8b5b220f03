/*
 * Checks ScanningActivity's result tabs for contacts without a number, contacts without a name and
 * most contacted contacts, plus how each tab reports a load that fails. Tests add contacts to
 * DeviceContacts, wait through scan until the repository holds the expected rows, and open the
 * screen with doScanning false on the page given by from_page. Deletions are started through
 * onOptionsItemSelected with a RoboMenuItem, and the tests poll DeviceContacts.ids until the
 * device reflects them.
 */
package app.contacts.ui;

import static app.contacts.ui.UiTestSupport.offMain;
import static app.contacts.ui.UiTestSupport.repository;
import static app.contacts.ui.UiTestSupport.scan;
import static app.contacts.ui.UiTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.contact.adapter.CheckableContactAdapter;
import app.contact.adapter.NoNumberContactAdapter;
import app.contact.duplicate.MostContactedContact;
import app.contact.duplicate.NoNumberContact;
import app.contacts.DeviceContacts;

import com.ralrovo.duplicatecontact.R;
import com.ralrovo.duplicatecontact.view.ui.component.activity.ScanningActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/** The scan screen's result tabs: contacts without number, without name, and most contacted. */
@RunWith(RobolectricTestRunner.class)
public class ScanResultTabsTest {

    @Before
    public void setUp() {
        DeviceContacts.install();
    }

    private static ScanningActivity openResults(int fromPage) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanningActivity.class)
                .putExtra("doScanning", false)
                .putExtra("from_page", fromPage);
        return Robolectric.buildActivity(ScanningActivity.class, intent).setup().get();
    }

    @Test
    public void deletingTwoOfThreeContactsWithoutNumberKeepsTheThird() {
        // Each contact gets a name and an email but no number, so all three belong in the
        // no-number list.
        int ann = DeviceContacts.add("Ann Lee");
        DeviceContacts.addEmail(ann, "ann@example.com");
        int bob = DeviceContacts.add("Bob Ray");
        DeviceContacts.addEmail(bob, "bob@example.com");
        int cid = DeviceContacts.add("Cid Moe");
        DeviceContacts.addEmail(cid, "cid@example.com");
        scan(() -> offMain(() -> repository().getNoNumberContacts().size()) == 3);

        NoNumberFragment fragment = openResults(3).getPagerAdapter().noNumberFragment;
        waitUntil(() -> fragment.getView() != null);
        RecyclerView list = fragment.requireView().findViewById(R.id.rv_no_number);
        waitUntil(() -> list.getAdapter() != null);
        NoNumberContactAdapter adapter = (NoNumberContactAdapter) list.getAdapter();
        // Every row starts out checked; the loop finds the row to uncheck by name because the
        // adapter's order need not match the order the contacts were added in.
        assertEquals(Arrays.asList(true, true, true), adapter.checkedContacts);
        for (int i = 0; i < adapter.contacts.size(); i++) {
            if (adapter.contacts.get(i).name.equals("Cid Moe")) {
                adapter.checkedContacts.set(i, false);
            }
        }

        // Delete removes only checked rows, so the device keeps the unchecked contact and the
        // repository keeps one no-number row.
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.delete_menu));
        waitUntil(() -> DeviceContacts.ids().size() == 1);

        assertEquals(Collections.singletonList(cid), DeviceContacts.ids());
        List<NoNumberContact> left = offMain(() -> repository().getNoNumberContacts());
        assertEquals(1, left.size());
        assertEquals("Cid Moe", left.get(0).name);
    }

    @Test
    public void selectAllAfterUncheckingOneThenDeleteEmptiesTheNoNameList() {
        // A null name with a number makes each of the three a no-name contact.
        DeviceContacts.add(null, "555 0101");
        DeviceContacts.add(null, "555 0102");
        DeviceContacts.add(null, "555 0103");
        scan(() -> offMain(() -> repository().getNoNameContacts().size()) == 3);

        NoNameFragment fragment = openResults(4).getPagerAdapter().noNameFragment;
        waitUntil(() -> fragment.getView() != null);
        RecyclerView list = fragment.requireView().findViewById(R.id.rv_no_name);
        waitUntil(() -> list.getAdapter() != null);
        CheckableContactAdapter adapter = (CheckableContactAdapter) list.getAdapter();

        // Unchecking the first row clears "all selected", so select-all checks every row again.
        adapter.checkedContacts.set(0, false);
        fragment.onItemClick(null, 0);
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.select_all_menu));
        assertEquals(Arrays.asList(true, true, true), adapter.checkedContacts);

        // With every row checked, delete removes all three contacts, so the device list and the
        // no-name table both end up empty.
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.delete_menu));
        waitUntil(() -> DeviceContacts.ids().isEmpty());

        assertTrue(offMain(() -> repository().getNoNameContacts()).isEmpty());
    }

    @Test
    public void mostContactedSearchKeepsNamesStartingWithTheQuery() {
        // Each contact gets a times-contacted count, and the scan wait below expects all three in
        // the most-contacted list.
        DeviceContacts.setTimesContacted(DeviceContacts.add("Ann Lee", "555 0101"), 5);
        DeviceContacts.setTimesContacted(DeviceContacts.add("Andy Roe", "555 0102"), 4);
        DeviceContacts.setTimesContacted(DeviceContacts.add("Bob Ann", "555 0103"), 3);
        scan(() -> offMain(() -> repository().getMostContactedContacts().size()) == 3);

        // The scan screen only has this tab below API 29, so the fragment is hosted directly.
        ScanningActivity activity = openResults(1);
        MostContactedFragment fragment = new MostContactedFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        waitUntil(() -> fragment.getContacts() != null);
        SearchManager searchManager = (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);

        // "An" is matched against the start of each name: two names start with it, while the third
        // has "Ann" only as its second word and is dropped.
        new MostContactedSearchListener(fragment, searchManager).onQueryTextChange("An");

        HashSet<String> names = new HashSet<>();
        // The names are compared as a set, so the order of the filtered list does not matter.
        for (MostContactedContact contact : fragment.getContactList()) {
            names.add(contact.name);
        }
        assertEquals(new HashSet<>(Arrays.asList("Ann Lee", "Andy Roe")), names);
    }

    @Test
    public void aTabWhoseTableFailsToLoadClosesItsDialogAndSaysSo() {
        // Dropping these four tables makes every tab's load fail.
        for (String table : new String[]{"noname", "nonumber", "mostcontacted", "unusedcontact"}) {
            UiTestSupport.dropTable(table);
        }
        ScanningActivity activity = openResults(4);
        // pages and texts are parallel arrays: texts[i] is the id of the no-data view in
        // pages[i]'s layout, and the most-contacted page uses the same id as the no-name page.
        Fragment[] pages = {activity.getPagerAdapter().noNameFragment, activity.getPagerAdapter().noNumberFragment,
            new MostContactedFragment(), new UnusedContactsFragment()};
        int[] texts = {R.id.text_nodata_noname, R.id.text_nodata_nonumber, R.id.text_nodata_noname, R.id.text_nodata};
        for (int i = 0; i < pages.length; i++) {
            // Pages the pager has not attached are added to the content view directly, so each one
            // loads.
            if (!pages[i].isAdded()) {
                activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pages[i]).commitNow();
            }
            // Copies into locals the lambda can capture, since i changes on each pass.
            Fragment page = pages[i];
            int text = texts[i];
            waitUntil(() -> page.getView() != null
                    && "An unknown error occurred".contentEquals(((TextView) page.requireView().findViewById(text)).getText()));
            // Each failed load must also have closed the activity's progress dialog.
            assertFalse(activity.progressDialog.isShowing());
        }
    }
}
