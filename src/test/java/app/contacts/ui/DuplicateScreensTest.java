/*
 * Checks the duplicate screens under Robolectric: by-name results on ScanningActivity and their
 * search, merging by number and by name on the Auto-merge tab of DashboardActivity, a search
 * before any data arrives, clearing photos in recycled rows of five adapters, and receiver
 * cleanup. Tests add contacts to DeviceContacts, wait through scan until the repository holds the
 * expected duplicate groups, and only then open a screen. openResults passes doScanning false so
 * the activity shows stored results on the page named by from_page, while mergeTab digs the
 * requested tab out of the child fragments of the attached MergeFragment.
 */
package app.contacts.ui;

import static app.contacts.ui.UiTestSupport.offMain;
import static app.contacts.ui.UiTestSupport.repository;
import static app.contacts.ui.UiTestSupport.scan;
import static app.contacts.ui.UiTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contact.adapter.ContactMergeAdapter;
import app.contact.adapter.DupliByNameAdapter;
import app.contact.adapter.DupliByNumberAdapter;
import app.contact.adapter.DuplicateByNameAdapter;
import app.contact.adapter.MergeByNumberAdapter;
import app.contacts.DeviceContacts;

import com.ralrovo.duplicatecontact.R;
import com.ralrovo.duplicatecontact.model.data.local.Contact;
import com.ralrovo.duplicatecontact.model.data.local.DupliByNameContact;
import com.ralrovo.duplicatecontact.model.data.local.DupliByNumberContact;
import com.ralrovo.duplicatecontact.model.data.local.PhoneNumber;
import com.ralrovo.duplicatecontact.view.ui.component.activity.DashboardActivity;
import com.ralrovo.duplicatecontact.view.ui.component.activity.ScanningActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Duplicates by name (scan tab, search) and the Auto-merge tab's merge by number. */
@RunWith(RobolectricTestRunner.class)
public class DuplicateScreensTest {

    @Before
    public void setUp() {
        DeviceContacts.install();
    }

    /**
     * doScanning false opens stored results without a new scan; from_page chooses the pager page
     * the test then reads.
     */
    private static ScanningActivity openResults(int fromPage) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanningActivity.class)
                .putExtra("doScanning", false).putExtra("from_page", fromPage);
        return Robolectric.buildActivity(ScanningActivity.class, intent).setup().get();
    }

    @Test
    public void byNameSearchFindsTheGroupByPrefix() {
        // The by-name list shows the names of contacts sharing a number.
        DeviceContacts.add("Ann Lee", "555 0101");
        // Two pairs share a number, so the scan yields two by-name groups, the count the wait
        // below checks.
        DeviceContacts.add("Ann Lea", "555 0101");
        DeviceContacts.add("Bob Ray", "555 0303");
        DeviceContacts.add("Bobby Ray", "555 0303");
        scan(() -> offMain(() -> repository().getDupliByNameContacts().size()) == 2);

        ScanningActivity activity = openResults(2);
        DupliByNameFragment fragment = activity.getPagerAdapter().duplicateByNameFragment;
        waitUntil(() -> fragment.getContacts() != null);
        SearchManager searchManager = (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);

        // The listener is called directly, without a SearchView; "Bo" must keep only the group
        // whose first name starts with those letters.
        new ContactQueryListener(fragment, searchManager).onQueryTextChange("Bo");

        assertEquals(1, fragment.getFilteredContacts().size());
        assertTrue(fragment.getFilteredContacts().get(0).names.get(0).startsWith("Bob"));
    }

    /**
     * Looks through the dashboard's fragments for an added MergeFragment and returns the first
     * child fragment of the requested class, or null while none is attached, which lets callers
     * poll with waitUntil.
     */
    private static <T extends Fragment> T mergeTab(DashboardActivity activity, Class<T> tabClass) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof MergeFragment && page.isAdded()) {
                for (Fragment tab : page.getChildFragmentManager().getFragments()) {
                    if (tabClass.isInstance(tab)) {
                        return tabClass.cast(tab);
                    }
                }
            }
        }
        return null;
    }

    private static MergeByNumberFragment mergeByNumber(DashboardActivity activity) {
        return mergeTab(activity, MergeByNumberFragment.class);
    }

    private static MergeByNameFragment mergeByName(DashboardActivity activity) {
        return mergeTab(activity, MergeByNameFragment.class);
    }

    @Test
    public void autoMergeByNumberMergesEveryGroupAndEmptiesTheList() {
        // The by-number list shows the numbers of contacts sharing a name.
        int ann = DeviceContacts.add("Ann Lee", "555 0101");
        // Each pair shares a name but not a number, so the scan yields two by-number groups; the
        // first id of each pair must survive the merge and the second must be removed.
        int annToo = DeviceContacts.add("Ann Lee", "555 0102");
        int bob = DeviceContacts.add("Bob Ray", "555 0201");
        int bobToo = DeviceContacts.add("Bob Ray", "555 0202");
        scan(() -> offMain(() -> repository().getDupliByNumberContacts().size()) == 2);

        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        waitUntil(() -> mergeByNumber(activity) != null && mergeByNumber(activity).getView() != null);
        MergeByNumberFragment fragment = mergeByNumber(activity);
        Button merge = fragment.requireView().findViewById(R.id.button_merge);
        // The merge button appears once the groups load, and its label ends with the group count
        // in parentheses, here 2.
        waitUntil(() -> merge.getVisibility() == View.VISIBLE && merge.getText().toString().endsWith("(2)"));

        merge.performClick();
        // The click loads the selection before the dialog is confirmed; waiting for two selected
        // groups ensures the merge covers both.
        waitUntil(() -> fragment.getSelectedContacts().size() == 2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // When the merge finishes, the repository has no by-number groups and only the first
        // contact of each pair is left on the device.
        waitUntil(() -> offMain(() -> repository().getDupliByNumberContacts()).isEmpty());
        assertTrue(DeviceContacts.ids().contains(ann));
        assertTrue(DeviceContacts.ids().contains(bob));
        assertFalse(DeviceContacts.ids().contains(annToo));
        assertFalse(DeviceContacts.ids().contains(bobToo));
    }

    /**
     * Starts two merges in turn, each with one group shown: the first, for the A group, is
     * cancelled once its contacts have loaded, and the second, for the B group, is confirmed at
     * once. Both contacts of the A group must remain afterwards, so confirming the later selection
     * must not merge anything from the earlier one.
     */
    @Test
    public void proceedingOnASecondSelectionBeforeItArrivesMergesNothingOfTheFirst() {
        int ann = DeviceContacts.add("Ann Lee", "555 0101");
        int annToo = DeviceContacts.add("Ann Lea", "555 0101");
        int bob = DeviceContacts.add("Bob Ray", "555 0303");
        DeviceContacts.add("Bobby Ray", "555 0303");
        scan(() -> offMain(() -> repository().getDupliByNameContacts().size()) == 2);
        // The groups are read once off the main thread and then handed to the fragment one at a
        // time.
        ArrayList<DupliByNameContact> groups = offMain(() -> repository().getDupliByNameContacts());

        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        waitUntil(() -> mergeByName(activity) != null && mergeByName(activity).getView() != null);
        MergeByNameFragment fragment = mergeByName(activity);
        Button merge = fragment.requireView().findViewById(R.id.button_merge_byname);
        waitUntil(() -> merge.getText().toString().endsWith("(2)"));
        for (int id : new int[]{ann, bob}) {
            ArrayList<DupliByNameContact> shown = new ArrayList<>();
            // Keeps only the group containing the current id, so each pass shows exactly one
            // group.
            groups.stream().filter(group -> group.ids.contains(id)).forEach(shown::add);
            fragment.onNameDuplicatesLoaded(shown);
            merge.performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            if (id == ann) {
                // The first dialog is cancelled only after its contacts have loaded, while the
                // second is confirmed straight away, possibly before its own contacts arrive.
                waitUntil(() -> fragment.getContacts() != null && fragment.getContacts().size() == 1);
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            } else {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
        }
        // A fixed one-second wait gives any wrongly started merge time to run before the check.
        long end = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertTrue(DeviceContacts.ids().containsAll(Arrays.asList(ann, annToo)));
    }

    @Test
    public void searchBeforeAnyDuplicateLoadsIsIgnored() {
        ScanningActivity activity = openResults(1);
        DuplicateByNumberFragment fragment = activity.getPagerAdapter().duplicateByNumberFragment;
        waitUntil(() -> fragment.getView() != null);
        SearchManager searchManager = (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);
        // With nothing loaded yet, onQueryTextChange must still return true and not fail.
        assertTrue(new SearchTextListener(fragment, searchManager).onQueryTextChange("Ann"));
    }

    @Test
    public void aRecycledRowWithoutAnImageDropsThePhotoItShowedBefore() {
        ScanningActivity activity = openResults(2);
        // One hand-built row per adapter kind; both duplicate groups list ids 1 and 2.
        ArrayList<Integer> ids = new ArrayList<>(Arrays.asList(1, 2));
        ArrayList<DupliByNumberContact> byNumber = new ArrayList<>(Arrays.asList(
                new DupliByNumberContact("", "Ann", ids, new ArrayList<>(Arrays.asList("5550101", "5550102")), 2)));
        ArrayList<DupliByNameContact> byName = new ArrayList<>(Arrays.asList(
                new DupliByNameContact("", new ArrayList<>(Arrays.asList("Ann", "Anna")), ids, "5550101", 2)));
        Contact contact = new Contact(1, "", "Ann", "", "", "", "", "",
                new ArrayList<>(Arrays.asList(new PhoneNumber("5550101", 2, "", "5550101"))), new ArrayList<>(),
                new ArrayList<>(), "Phone", 1, "", null, new ArrayList<>(), "vnd.android.cursor.item/name");
        RecyclerView.Adapter[] adapters = {new ContactMergeAdapter(new ArrayList<>(Arrays.asList(contact)), null),
            new DupliByNumberAdapter(byNumber, null), new MergeByNumberAdapter(byNumber, null),
            new DupliByNameAdapter(byName, null), new DuplicateByNameAdapter(activity, byName, null)};
        RecyclerView parent = new RecyclerView(activity);
        parent.setLayoutManager(new LinearLayoutManager(activity));
        // For each adapter, a fresh holder's image gets a 4×4 bitmap, as a recycled row would
        // carry, and binding row 0 must clear it; the adapter's class name is the assertion
        // message, so a failure names the adapter.
        for (RecyclerView.Adapter adapter : adapters) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
            ImageView image = holder.itemView.findViewById(R.id.item_contact_image);
            image.setImageBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
            adapter.onBindViewHolder(holder, 0);
            assertNull(adapter.getClass().getSimpleName(), image.getDrawable());
        }
    }

    @Test
    public void theDuplicateListsStopListeningForMergesWhenTheirViewsGo() throws Exception {
        UiTestSupport.freshLocalBroadcasts();
        ActivityController<ScanningActivity> controller = Robolectric.buildActivity(ScanningActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScanningActivity.class).putExtra("from_page", 1)).setup();
        // Both duplicate pages need views before the check, so that both merge receivers are
        // registered.
        waitUntil(() -> controller.get().getPagerAdapter().duplicateByNameFragment.getView() != null
                && controller.get().getPagerAdapter().duplicateByNumberFragment.getView() != null);
        Map<?, ?> listening = UiTestSupport.localReceiversByAction(controller.get());
        assertTrue(listening.containsKey("custom-merge-byname") && listening.containsKey("custom-merge-bynumber"));

        controller.pause().stop().destroy();
        // Once the activity is destroyed, neither merge action may still have a receiver.
        assertFalse(listening.containsKey("custom-merge-byname") || listening.containsKey("custom-merge-bynumber"));
    }
}
