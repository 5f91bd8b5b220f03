/*
 * Drives AllContactActivity under Robolectric to check its two drawer pages: the contact list with
 * collapsible letter sections and a search box, and the account list with a contact count per
 * account. Every test gets DeviceContacts.install() from setUp, adds its own contacts, then
 * launches the activity through open, where the FROM_WHERE extra picks the page: 0 shows the
 * contact list and 1 the accounts. openAllContacts holds the shared three-contact setup and
 * returns the fragment only once its RecyclerView has an adapter, because the assertions read that
 * adapter's fields directly.
 */
package app.contacts.ui;

import static app.contacts.ui.UiTestSupport.offMain;
import static app.contacts.ui.UiTestSupport.repository;
import static app.contacts.ui.UiTestSupport.scan;
import static app.contacts.ui.UiTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.contact.adapter.ContactListBase;
import app.contact.adapter.HeaderContactAdapter;
import app.contacts.DeviceContacts;

import com.ralrovo.duplicatecontact.R;
import com.ralrovo.duplicatecontact.view.ui.component.activity.AllContactActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The drawer's "All contacts" and "All accounts" pages. */
@RunWith(RobolectricTestRunner.class)
public class AllContactsAndAccountsTest {

    @Before
    public void setUp() {
        DeviceContacts.install();
    }

    /**
     * The intent carries FROM_WHERE to choose the page, and setup runs the activity through
     * create, start and resume so its fragments exist when it is returned.
     */
    private static AllContactActivity open(int fromWhere) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllContactActivity.class)
                .putExtra("FROM_WHERE", fromWhere);
        return Robolectric.buildActivity(AllContactActivity.class, intent).setup().get();
    }

    private static AllContactFragment openAllContacts() {
        DeviceContacts.add("Bob Ray", "555 0103");
        DeviceContacts.add("Amy Fox", "555 0102");
        DeviceContacts.add("Ann Lee", "555 0101");
        // Blocks until the repository, read off the main thread, holds all three contacts; opening
        // the screen earlier could show only part of the list.
        scan(() -> offMain(() -> repository().getContacts().size()) == 3);
        AllContactActivity activity = open(0);
        AllContactFragment fragment = (AllContactFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.all_contact_container);
        // The fragment builds its view and its adapter after the activity is set up, so polling
        // continues until both exist.
        waitUntil(() -> fragment.getView() != null
                && ((RecyclerView) fragment.getView().findViewById(R.id.rv_all_contact)).getAdapter() != null);
        return fragment;
    }

    @Test
    public void listsEveryContactUnderItsLetterAndCollapsesASection() {
        AllContactFragment fragment = openAllContacts();
        ContactListBase adapter = fragment.allContactAdapter;

        // "A" (Amy Fox, Ann Lee) and "B" (Bob Ray): two subheaders and three contact rows.
        assertEquals(5, adapter.getItemCount());
        // contacts holds only the three contacts, without subheaders, sorted so the two A names
        // come before the B name even though they were added in reverse order; the B contact is
        // therefore at index 2.
        assertEquals(2, adapter.getSectionsCount());
        assertEquals("A", HeaderContactAdapter.sectionLetter(adapter.contacts.get(0)));
        assertEquals("Amy Fox", adapter.contacts.get(0).getName());
        assertEquals("Bob Ray", adapter.contacts.get(2).getName());

        // Position 0 is the A subheader: clicking it hides its two rows, 5 − 2 = 3 items, and a
        // second click shows them again.
        fragment.onItemClick(0);
        assertEquals(3, adapter.getItemCount());
        fragment.onItemClick(0);
        assertEquals(5, adapter.getItemCount());
    }

    @Test
    public void searchNarrowsTheList() {
        AllContactFragment fragment = openAllContacts();
        PopupMenu popup = new PopupMenu(fragment.requireActivity(), fragment.requireView());
        fragment.onCreateOptionsMenu(popup.getMenu(), popup.getMenuInflater());
        SearchView searchView = (SearchView) popup.getMenu().findItem(R.id.search_menu).getActionView();

        // With submit false, setQuery fires only the text-change callback; "bob" matches one
        // contact, leaving its subheader plus one row, so 2 items.
        searchView.setQuery("bob", false);
        assertEquals(2, fragment.allContactAdapter.getItemCount());
        assertEquals("Bob Ray", fragment.allContactAdapter.contacts.get(0).getName());

        // An empty query brings back all five items.
        searchView.setQuery("", false);
        assertEquals(5, fragment.allContactAdapter.getItemCount());
    }

    @Test
    public void allAccountsShowsEachAccountWithItsCount() {
        // Two contacts go into the default DeviceContacts account and one into a second account,
        // which gives the expected counts of 2 and 1.
        DeviceContacts.add("Ann Lee", "1");
        DeviceContacts.add("Amy Fox", "2");
        DeviceContacts.addIn("work@example.com", "com.example.work", "Bob Work", "3");

        AllContactActivity activity = open(1);
        waitUntil(() -> activity.findViewById(R.id.rv_all_account) != null
                && ((RecyclerView) activity.findViewById(R.id.rv_all_account)).getAdapter() != null);
        ContactSourceAdapter adapter = (ContactSourceAdapter)
                ((RecyclerView) activity.findViewById(R.id.rv_all_account)).getAdapter();

        Map<String, Integer> counts = new HashMap<>();
        // Pairs each account name with its count by position; comparing maps makes the check
        // independent of the order in which the adapter lists the accounts.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            counts.put(adapter.contactSources.get(i).name, adapter.contactSourcesCount.get(i));
        }
        Map<String, Integer> expected = new HashMap<>();
        expected.put(DeviceContacts.ACCOUNT_NAME, 2);
        expected.put("work@example.com", 1);
        assertEquals(expected, counts);
    }

    @Test
    public void searchBeforeAnyContactLoadsIsIgnoredAndAFailedLoadSaysSo() {
        // The activity is opened with no contacts added, and a query is typed into its search box;
        // the test requires only that this causes no error.
        AllContactActivity activity = open(0);
        AllContactFragment fragment = (AllContactFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.all_contact_container);
        waitUntil(() -> fragment.getView() != null);
        PopupMenu popup = new PopupMenu(activity, fragment.requireView());
        fragment.onCreateOptionsMenu(popup.getMenu(), popup.getMenuInflater());
        ((SearchView) popup.getMenu().findItem(R.id.search_menu).getActionView()).setQuery("bob", false);

        // Once the contacts table is dropped, the next activity's load fails; the test waits for
        // its progress dialog to close and then for the no-data text to show the generic error.
        UiTestSupport.dropTable("contacts");
        AllContactActivity failing = open(0);
        waitUntil(() -> !failing.progressDialog.isShowing());
        TextView noData = failing.findViewById(R.id.text_nodata);
        waitUntil(() -> "An unknown error occurred".contentEquals(noData.getText()));
    }
}
