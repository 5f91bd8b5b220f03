/*
 * Robolectric tests of the settings screen and its auto-backup. One test picks two of three
 * contact sources in the SelectContacts dialog and reloads contacts through ContactLoader to see
 * the third source left out. The others check that the auto-backup switch is stored in the Prefs
 * preferences, that the boot receiver schedules an alarm at the stored auto_backup_time, keeping a
 * time still in the future, and that the reminder receiver writes one vCard per contact to a file
 * named after the device key when the switch is on.
 */
package com.ralrovo.duplicatecontact.view.ui.component.activity;

import static com.ralrovo.duplicatecontact.view.ui.component.activity.ActivitiesTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.contact.adapter.SelectionAdapter;
import app.contacts.DeviceContacts;
import app.contacts.data.ContactLoader;

import com.ralrovo.duplicatecontact.R;
import com.ralrovo.duplicatecontact.model.data.local.Contact;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** Issue 10: the settings screen and the monthly auto-backup. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndAutoBackupTest {

    @Before
    public void setUp() {
        // Runs before every test, so the contacts these tests add go into the store that install
        // prepares.
        DeviceContacts.install();
    }

    @Test
    public void choosingTwoOfThreeSourcesLeavesOutTheThirdsContacts() {
        Application app = RuntimeEnvironment.getApplication();
        // Each contact is added under a different source; the dialog lists one row per source,
        // three in all.
        DeviceContacts.addIn("ann@mail.example", "com.google", "Ann", "5550101");
        DeviceContacts.addIn("Phone", "phone.local", "Bob", "5550102");
        DeviceContacts.addIn("Work", "com.work", "Cid", "5550103");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SelectContacts select = new SelectContacts();

        select.showContactsToDisplay(activity, activity.findViewById(R.id.contacts_to_display));
        // The dialog is created asynchronously, so the test waits for it before reading its views.
        waitUntil(() -> select.getDialog() != null);
        AlertDialog dialog = select.getDialog();
        // The list is searched for in the dialog's views because the test has no reference to it.
        RecyclerView list = findList(dialog.getWindow().getDecorView());
        // Without an exact measure and layout the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        SelectionAdapter adapter = (SelectionAdapter) list.getAdapter();
        assertEquals(3, adapter.getItemCount());
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.sources.get(i).name.equals("Work")) {
                // Clicking the Work row toggles that source, which the final assertion shows to be
                // left out.
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the confirm button posted before contacts are
        // reloaded.
        shadowOf(Looper.getMainLooper()).idle();

        // the scan's own load (LocalContactRepository.syncContacts), with the default ignore set
        HashSet<String> names = new HashSet<>();
        AtomicBoolean loaded = new AtomicBoolean();
        ContactLoader.loadContacts(new ContactLoader(app), false, null, contacts -> {
            for (Contact contact : contacts) {
                names.add(contact.getName());
            }
            loaded.set(true);
            return Unit.INSTANCE;
        }, 3);
        // The callback may run on another thread; names is read only after the flag shows the
        // callback has finished.
        waitUntil(loaded::get);
        assertEquals(new HashSet<>(java.util.Arrays.asList("Ann", "Bob")), names);
    }

    /**
     * Depth-first search returning the first RecyclerView in child order, or null if the tree has
     * none.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The switch starts off, a click stores true under auto_backup_value, and a new activity shows
     * it checked again.
     */
    @Test
    public void theAutoBackupSwitchPersists() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SwitchCompat toggle = activity.findViewById(R.id.switch_auto_back);
        assertFalse(toggle.isChecked());
        toggle.performClick();
        assertTrue(activity.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getBoolean("auto_backup_value", false));

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(((SwitchCompat) again.findViewById(R.id.switch_auto_back)).isChecked());
    }

    /**
     * A boot broadcast must schedule an alarm at the stored auto_backup_time, and that time must
     * lie in the future.
     */
    @Test
    public void aBootBroadcastArmsTheBackupAlarm() {
        Application app = RuntimeEnvironment.getApplication();
        new SettingActivity.BootReminderReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        long due = app.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getLong("auto_backup_time", 0L);
        assertEquals(due, alarm.getTriggerAtMs());
        assertTrue(due > System.currentTimeMillis());
    }

    /**
     * With auto-backup on, one reminder broadcast must write each of the three contacts to the
     * backup file exactly once.
     */
    @Test
    public void theReminderWritesEveryContactOnceWhenAutoBackupIsOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DeviceContacts.add("Ann", "5550101");
        DeviceContacts.add("Bob", "5550102");
        DeviceContacts.add("Cid", "5550103");
        // commit writes at once, so the receiver reads the switch as on.
        app.getSharedPreferences("Prefs", Context.MODE_PRIVATE).edit().putBoolean("auto_backup_value", true).commit();

        new SettingActivity.ReminderReceiver().onReceive(app, new Intent(app, SettingActivity.ReminderReceiver.class));

        File file = new File(app.getFilesDir(), "contacts_" + DeviceKeyKt.getDeviceKey(app));
        // read returns an empty string until the file exists, so polling can start before the
        // backup is written.
        waitUntil(() -> read(file).contains("END:VCARD") && count(read(file), "END:VCARD") == 3);
        String text = read(file);
        // Counting BEGIN markers too catches a contact written twice or a card left unclosed.
        assertEquals(3, count(text, "BEGIN:VCARD"));
        assertTrue(text.contains("FN:Ann") && text.contains("FN:Bob") && text.contains("FN:Cid"));
    }

    private static String read(File file) {
        try {
            // A missing or unreadable file reads as empty rather than failing the poll.
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (java.io.IOException e) {
            return "";
        }
    }

    /**
     * The search moves on by one character, so overlapping matches count; count("aaa", "aa") finds
     * index 0, then 1, then none, giving 2.
     */
    private static int count(String text, String part) {
        int count = 0;
        for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + 1)) {
            count++;
        }
        return count;
    }

    /**
     * A backup time one minute ahead must survive a boot unchanged, and the alarm must be set for
     * that same time.
     */
    @Test
    public void aBootBeforeTheBackupIsDueKeepsItsTime() {
        Application app = RuntimeEnvironment.getApplication();
        long due = System.currentTimeMillis() + 60_000L;
        app.getSharedPreferences("Prefs", Context.MODE_PRIVATE).edit().putLong("auto_backup_time", due).commit();
        new SettingActivity.BootReminderReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));

        assertEquals(due, app.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getLong("auto_backup_time", 0L));
        assertEquals(due, shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().getTriggerAtMs());
    }
}
