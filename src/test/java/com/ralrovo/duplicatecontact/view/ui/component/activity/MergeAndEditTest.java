package com.ralrovo.duplicatecontact.view.ui.component.activity;

import static com.ralrovo.duplicatecontact.view.ui.component.activity.ActivitiesTestSupport.dataOf;
import static com.ralrovo.duplicatecontact.view.ui.component.activity.ActivitiesTestSupport.givenNames;
import static com.ralrovo.duplicatecontact.view.ui.component.activity.ActivitiesTestSupport.offMain;
import static com.ralrovo.duplicatecontact.view.ui.component.activity.ActivitiesTestSupport.rawContactIds;
import static com.ralrovo.duplicatecontact.view.ui.component.activity.ActivitiesTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.ContactsContract.CommonDataKinds;
import android.util.SparseArray;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.contact.duplicate.RepositoryScope;
import app.contacts.DeviceContacts;
import app.contacts.data.ContactLoader;
import app.contacts.repository.LocalContactRepository;

import com.ralrovo.duplicatecontact.R;
import com.ralrovo.duplicatecontact.model.data.local.Contact;
import com.ralrovo.duplicatecontact.model.data.local.DupliByNumberContact;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Issue 6: merging one group from the merge screen, and editing the kept contact. */
@RunWith(RobolectricTestRunner.class)
public class MergeAndEditTest {

    @Before
    public void setUp() {
        DeviceContacts.install();
    }

    @Test
    public void mergingAByNumberGroupLeavesOneContactAndDropsTheRow() {
        // two contacts with the very same name: the merge must keep one of them
        DeviceContacts.add("Ann Lee", "5550101");
        DeviceContacts.add("Ann Lee", "5550102");
        DeviceContacts.add("Bob", "5550103");
        LocalContactRepository repository = new LocalContactRepository(new RepositoryScope());
        offMain(repository::syncContacts);
        waitUntil(() -> offMain(() -> repository.getDupliByNumberContacts().size()) == 1);
        DupliByNumberContact group = offMain(repository::getDupliByNumberContacts).get(0);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MergeContactActivity.class)
                .putExtra("from_page", 0).putExtra("contact_id", group.reserved).putExtra("previewContact", group);
        MergeContactActivity activity = Robolectric.buildActivity(MergeContactActivity.class, intent).setup().get();
        waitUntil(() -> activity.contacts != null && activity.contacts.size() == 1);
        activity.findViewById(R.id.button_merge_contact).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitUntil(() -> rawContactIds().size() == 2);
        waitUntil(() -> offMain(() -> repository.getDupliByNumberContacts().isEmpty()));
        // all contacts (the local copy) no longer lists the merged contact
        waitUntil(() -> offMain(() -> repository.getContacts().stream().noneMatch(c -> c.id == group.ids.get(1))));
        assertTrue(activity.isFinishing());
        try {
            Thread.sleep(500); // lets the merge's other background deletes finish
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        List<String> names = givenNames();
        assertEquals(2, names.size());
        assertEquals(new HashSet<>(Arrays.asList("Ann", "Bob")), new HashSet<>(names));
    }

    @Test
    public void anEditSavesThePickedNameAndBothNumbers() {
        int first = DeviceContacts.add("Ann", "5550101");
        int second = DeviceContacts.add("Annie", "5550102");
        SparseArray<Contact> contacts = new SparseArray<>();
        ContactLoader.loadDeviceContacts(new ContactLoader(RuntimeEnvironment.getApplication()), contacts, new HashSet<>());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditContactActivity.class)
                .putExtra("EDIT_CONTACT_ONE", contacts.get(first))
                .putExtra("EDIT_CONTACT_TWO", contacts.get(second))
                .putExtra("FROM_PAGE", 1);
        EditContactActivity activity = Robolectric.buildActivity(EditContactActivity.class, intent).setup().get();
        EditText name = activity.findViewById(R.id.et_edit_name);
        // the second contact's name is offered first
        assertEquals("Annie", name.getText().toString());
        ((EditText) activity.findViewById(R.id.et_edit_number)).setText("5550101");
        activity.findViewById(R.id.button_add_more).performClick();
        ((EditText) activity.findViewById(R.id.et_edit_number_2)).setText("5550199");
        activity.findViewById(R.id.tv_save).performClick();

        waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList("Annie"),
                dataOf(first, CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, CommonDataKinds.StructuredName.GIVEN_NAME));
        assertEquals(new HashSet<>(Arrays.asList("5550101", "5550199")),
                new HashSet<>(dataOf(first, CommonDataKinds.Phone.CONTENT_ITEM_TYPE, CommonDataKinds.Phone.NUMBER)));
    }
}
