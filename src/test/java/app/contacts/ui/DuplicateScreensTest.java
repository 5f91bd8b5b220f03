package app.contacts.ui;

import static app.contacts.ui.UiTestSupport.offMain;
import static app.contacts.ui.UiTestSupport.repository;
import static app.contacts.ui.UiTestSupport.scan;
import static app.contacts.ui.UiTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.contacts.DeviceContacts;

import com.ralrovo.duplicatecontact.R;
import com.ralrovo.duplicatecontact.view.ui.component.activity.DashboardActivity;
import com.ralrovo.duplicatecontact.view.ui.component.activity.ScanningActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Duplicates by name (scan tab, search) and the Auto-merge tab's merge by number. */
@RunWith(RobolectricTestRunner.class)
public class DuplicateScreensTest {

    @Before
    public void setUp() {
        DeviceContacts.install();
    }

    @Test
    public void byNameSearchFindsTheGroupByPrefix() {
        // The by-name list shows the names of contacts sharing a number.
        DeviceContacts.add("Ann Lee", "555 0101");
        DeviceContacts.add("Ann Lea", "555 0101");
        DeviceContacts.add("Bob Ray", "555 0303");
        DeviceContacts.add("Bobby Ray", "555 0303");
        scan(() -> offMain(() -> repository().getDupliByNameContacts().size()) == 2);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanningActivity.class)
                .putExtra("doScanning", false).putExtra("from_page", 2);
        ScanningActivity activity = Robolectric.buildActivity(ScanningActivity.class, intent).setup().get();
        DupliByNameFragment fragment = activity.getPagerAdapter().duplicateByNameFragment;
        waitUntil(() -> fragment.getContacts() != null);
        SearchManager searchManager = (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);

        new ContactQueryListener(fragment, searchManager).onQueryTextChange("Bo");

        assertEquals(1, fragment.getFilteredContacts().size());
        assertTrue(fragment.getFilteredContacts().get(0).names.get(0).startsWith("Bob"));
    }

    private static MergeByNumberFragment mergeByNumber(DashboardActivity activity) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof MergeFragment && page.isAdded()) {
                for (Fragment tab : page.getChildFragmentManager().getFragments()) {
                    if (tab instanceof MergeByNumberFragment) {
                        return (MergeByNumberFragment) tab;
                    }
                }
            }
        }
        return null;
    }

    @Test
    public void autoMergeByNumberMergesEveryGroupAndEmptiesTheList() {
        // The by-number list shows the numbers of contacts sharing a name.
        int ann = DeviceContacts.add("Ann Lee", "555 0101");
        int annToo = DeviceContacts.add("Ann Lee", "555 0102");
        int bob = DeviceContacts.add("Bob Ray", "555 0201");
        int bobToo = DeviceContacts.add("Bob Ray", "555 0202");
        scan(() -> offMain(() -> repository().getDupliByNumberContacts().size()) == 2);

        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        waitUntil(() -> mergeByNumber(activity) != null && mergeByNumber(activity).getView() != null);
        MergeByNumberFragment fragment = mergeByNumber(activity);
        Button merge = fragment.requireView().findViewById(R.id.button_merge);
        waitUntil(() -> merge.getVisibility() == View.VISIBLE && merge.getText().toString().endsWith("(2)"));

        merge.performClick();
        waitUntil(() -> fragment.getSelectedContacts().size() == 2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitUntil(() -> offMain(() -> repository().getDupliByNumberContacts()).isEmpty());
        assertTrue(DeviceContacts.ids().contains(ann));
        assertTrue(DeviceContacts.ids().contains(bob));
        assertFalse(DeviceContacts.ids().contains(annToo));
        assertFalse(DeviceContacts.ids().contains(bobToo));
    }
}
