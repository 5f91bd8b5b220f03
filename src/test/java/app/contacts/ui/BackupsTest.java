/*
 * Exercises the Backup tab of DashboardActivity and the My backups screen under Robolectric: PDF
 * backups kept on external storage or offered through a share chooser, VCF exports, the whole
 * Backup now flow through ScanningActivity, deleting a stored PDF, a write that fails, and
 * receiver cleanup when the view is destroyed. setUp gives every test three contacts with numbers.
 * backupTab finds the attached BackupFragment and sets backupLocation to 1. deviceContacts loads
 * contacts through ContactsFetchTask and ContactLoader, so the backup tasks under test receive
 * Contact objects built by that loading path rather than by hand.
 */
package app.contacts.ui;

import static app.contacts.ui.UiTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import app.contacts.DeviceContacts;
import app.contacts.data.ContactLoader;
import app.contacts.data.ContactsFetchTask;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.ralrovo.duplicatecontact.R;
import com.ralrovo.duplicatecontact.model.data.local.Contact;
import com.ralrovo.duplicatecontact.view.ui.component.activity.DashboardActivity;
import com.ralrovo.duplicatecontact.view.ui.component.activity.MyBackupsActivity;
import com.ralrovo.duplicatecontact.view.ui.component.activity.ScanningActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The Backup tab's PDF and VCF backups, and deleting a backup in My backups. */
@RunWith(RobolectricTestRunner.class)
public class BackupsTest {

    @Before
    public void setUp() {
        DeviceContacts.install();
        DeviceContacts.add("Ann Lee", "555 0101");
        DeviceContacts.add("Bob Ray", "555 0102");
        DeviceContacts.add("Cid Moe", "555 0103");
    }

    /**
     * The pager attaches the tab after setup returns, so the helper polls until find sees a
     * BackupFragment with a view.
     */
    private static BackupFragment backupTab() {
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        waitUntil(() -> find(activity) != null);
        BackupFragment fragment = find(activity);
        // Kept on the device: no e-mail or share sheet.
        fragment.backupLocation = 1;
        return fragment;
    }

    /**
     * Returns the first BackupFragment that already has a view, or null while none has one;
     * waitUntil relies on that null to keep polling.
     */
    private static BackupFragment find(DashboardActivity activity) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof BackupFragment && page.getView() != null) {
                return (BackupFragment) page;
            }
        }
        return null;
    }

    private static ArrayList<Contact> deviceContacts() {
        ArrayList<Contact> contacts = new ArrayList<>();
        // Receives the loaded list and copies it into contacts; it returns Unit because
        // ContactsFetchTask takes a Kotlin function.
        Function1<ArrayList<Contact>, Unit> collect = loaded -> {
            contacts.addAll(loaded);
            return Unit.INSTANCE;
        };
        // After invoke, idling the main looper runs any work the task posted there, so the list is
        // filled before it is returned.
        new ContactsFetchTask(new ContactLoader(RuntimeEnvironment.getApplication()), false, new HashSet<String>(),
                collect).invoke();
        shadowOf(Looper.getMainLooper()).idle();
        return contacts;
    }

    @Test
    public void pdfBackupHoldsEachContactsNameAndOwnNumber() throws Exception {
        // A fourth contact with no number, used to check that a numberless row stays empty in the
        // PDF.
        DeviceContacts.add("Dee Fox");
        BackupFragment fragment = backupTab();

        new PdfBackupTask(fragment, deviceContacts()).invoke();

        // The task must leave exactly one file in the pdf folder under external storage.
        File[] files = new File(Environment.getExternalStorageDirectory(), "Contact Cleaner/pdf").listFiles();
        assertEquals(1, files.length);
        String text = new PdfTextExtractor(new PdfReader(files[0].getPath())).getTextFromPage(1);
        // The numbers were added with a space, as in "555 0101", but the PDF text is checked for
        // the digits alone.
        for (String part : new String[]{"Name", "Number", "Ann", "Lee", "5550101", "Bob", "5550102", "Cid", "5550103", "Dee"}) {
            assertTrue(part, text.contains(part));
        }
        // Dee has no number: her row must not repeat Cid's.
        assertEquals(text, 2, text.split("5550103", -1).length);
    }

    @Test
    public void pdfBackupWithShareChosenOffersTheFileInAChooser() {
        BackupFragment fragment = backupTab();
        // backupLocation 2 selects sharing; clearing the started activities first ensures the
        // intent read next was started by this task.
        fragment.backupLocation = 2;
        shadowOf(fragment.requireActivity()).clearNextStartedActivities();

        new PdfBackupTask(fragment, deviceContacts()).invoke();

        Intent chooser = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND intent whose stream extra must point at a .pdf file.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(".pdf"));
    }

    @Test
    public void backupNowWritesThePdfAfterTheScanAndListsItInMyBackups() throws Exception {
        // The tab's receiver is kept in LocalBroadcastManager's singleton: drop those of earlier tests.
        UiTestSupport.freshLocalBroadcasts();
        // Write permission for external storage is granted before the flow starts, since the
        // backup is written there.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        waitUntil(() -> find(activity) != null);
        BackupFragment fragment = find(activity);
        ((RadioGroup) fragment.requireView().findViewById(R.id.rg_backup_loc)).check(R.id.rb_device);
        fragment.requireView().findViewById(R.id.button_backup_now).performClick();
        // Pressing Backup now starts ScanningActivity, and the test requires its from_page extra
        // to be 8.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(8, scan.getIntExtra("from_page", 0));
        // Running that scan activity leads to the PDF being written; pdfList is then polled until
        // it names one file.
        Robolectric.buildActivity(ScanningActivity.class, scan).setup();

        waitUntil(() -> fragment.pdfList.size() == 1);
        String text = new PdfTextExtractor(new PdfReader(fragment.pdfList.get(0))).getTextFromPage(1);
        assertTrue(text, text.contains("Bob") && text.contains("5550102"));
        // Drains every activity started so far, so the next one read is the one opened by the My
        // backups button.
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
        fragment.requireView().findViewById(R.id.button_my_backup).performClick();
        // My backups must receive the tab's list unchanged under the pdfList extra.
        assertEquals(fragment.pdfList, shadowOf(activity).getNextStartedActivity().getStringArrayListExtra("pdfList"));
    }

    @Test
    public void vcfBackupHoldsThreeVCards() throws Exception {
        BackupFragment fragment = backupTab();
        File file = new File(Environment.getExternalStorageDirectory(), "contacts.vcf");

        // The export may finish after this call returns, so the test polls the vCard count instead
        // of reading the file at once.
        BackupFragment.exportContacts(fragment, new HashSet<String>(), new FileOutputStream(file), file);

        waitUntil(() -> vCards(file) == 3);
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("Ann Lee") && text.contains("Bob Ray") && text.contains("Cid Moe"));
    }

    private static int vCards(File file) {
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            // With limit -1, n vCards split into n + 1 parts, so subtracting 1 gives the count:
            // three contacts give 4 parts and a result of 3.
            return text.split("BEGIN:VCARD", -1).length - 1;
        } catch (Exception e) {
            // A read that fails gives -1, which never equals the expected count, so waitUntil
            // keeps polling.
            return -1;
        }
    }

    @Test
    public void deletingAPdfBackupRemovesItsFile() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Contact Cleaner/pdf");
        dir.mkdirs();
        File pdf = new File(dir, "20240101_093000.pdf");
        Files.write(pdf.toPath(), new byte[]{1, 2, 3});
        // My backups reads both lists from extras; the VCF list is empty and the PDF list holds
        // only the file written above.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyBackupsActivity.class)
                .putStringArrayListExtra("vcfList", new ArrayList<String>())
                .putStringArrayListExtra("pdfList", new ArrayList<>(Collections.singletonList(pdf.getPath())));
        MyBackupsActivity activity = Robolectric.buildActivity(MyBackupsActivity.class, intent).setup().get();
        // The PDF list is the pager's second page, and its view appears only after setup, so the
        // test waits for it.
        waitUntil(() -> activity.getPagerAdapter().secondPage.getView() != null);
        PdfBackupFragment fragment = activity.getPagerAdapter().secondPage;

        // Selects the only row; the delete control then opens a confirmation dialog, and idling
        // the main looper after confirming lets the deletion finish before the assertions.
        fragment.getAdapter().selected[0] = true;
        fragment.requireView().findViewById(R.id.ll_delete_pdf).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(pdf.exists());
        assertTrue(fragment.getPdfFiles().isEmpty());
    }

    @Test
    public void aPdfThatCannotBeWrittenIsReportedAsFailed() throws Exception {
        BackupFragment fragment = backupTab();
        // A plain file named pdf sits where the pdf folder would be created, so the PDF cannot be
        // written and the task must show the failure toast.
        File folder = new File(Environment.getExternalStorageDirectory(), "Contact Cleaner");
        folder.mkdirs();
        assertTrue(new File(folder, "pdf").createNewFile());

        new PdfBackupTask(fragment, deviceContacts()).invoke();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Exporting failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVcfExportWhoseScreenIsGoneIsStillWritten() throws Exception {
        // The controller is kept so the activity can be destroyed while the test still holds the
        // fragment.
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        waitUntil(() -> find(controller.get()) != null);
        BackupFragment fragment = find(controller.get());
        controller.pause().stop().destroy();
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "gone.vcf");

        // The export runs after the fragment's screen is destroyed; 4 split parts mean all three
        // vCards were still written.
        new ExportContactsAction(fragment, new FileOutputStream(file), file).invoke(deviceContacts());
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertEquals(text, 4, text.split("BEGIN:VCARD", -1).length);
    }

    @Test
    public void theBackupTabStopsListeningWhenItsViewGoes() throws Exception {
        UiTestSupport.freshLocalBroadcasts();
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        waitUntil(() -> find(controller.get()) != null);
        // The same map is checked again after destroy, so the assertion there sees receivers
        // removed in the meantime.
        Map<?, ?> listening = UiTestSupport.localReceiversByAction(controller.get());
        assertTrue(listening.containsKey("custom-backup-refresh"));

        // Destroying the activity removes the tab's view, after which the backup refresh action
        // must have no receiver left.
        controller.pause().stop().destroy();
        assertFalse(listening.containsKey("custom-backup-refresh"));
    }
}
