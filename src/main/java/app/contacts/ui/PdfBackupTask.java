/*
 * Runs the PDF backup for the backup fragment. It reads the fragment's view model and chosen
 * backup location, and writes a PDF named by the current time into a pdf folder under a fixed app
 * folder on external storage. It then emails, shares or only keeps the file, and shows a toast and
 * reloads the fragment's backup list on the UI thread. The fragment's activity must be a
 * DashboardActivity. Any exception while writing or sending is caught and shown as an
 * exporting-failed toast.
 */
package app.contacts.ui;

import android.content.Intent;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import app.merge.viewmodel.BackupViewModel;

import com.itextpdf.text.Document;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.ralrovo.duplicatecontact.R;
import com.ralrovo.duplicatecontact.model.data.local.Contact;
import com.ralrovo.duplicatecontact.model.data.local.PhoneNumber;
import com.ralrovo.duplicatecontact.view.ui.component.activity.DashboardActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Writes the given contacts to a two-column PDF table of name and number under external storage,
 * and may email or share the file.
 */
public final class PdfBackupTask extends Lambda<Unit> implements Function0<Unit> {
   public final BackupFragment fragment;
   /**
    * A raw list: each element is cast to Contact when read, so an element of another type fails
    * inside the try and ends as the failure toast.
    */
   public final ArrayList contacts;

   public PdfBackupTask(BackupFragment fragment, ArrayList contacts) {
      super(0);
      this.fragment = fragment;
      this.contacts = contacts;
   }

   @Override
   public Unit invoke() {
      // Without an attached activity, the task does nothing and returns.
      if (this.fragment.getActivity() != null) {
         BackupViewModel backupViewModel = this.fragment.backupViewModel;
         // A view model that was never set throws UninitializedPropertyAccessException naming
         // backupViewModel, before any file work.
         if (backupViewModel != null) {
            // The location is read once here, so changing it while the task runs doesn't change
            // what happens to this file.
            int backupLocation = this.fragment.backupLocation;
            FragmentActivity activity = this.fragment.getActivity();
            if (activity != null) {
               // The cast sits outside the try, so a host activity of another type throws
               // ClassCastException to the caller instead of showing the failure toast.
               DashboardActivity dashboardActivity = (DashboardActivity) activity;
               Intrinsics.checkParameterIsNotNull(this.contacts, "contactList");
               File storageDirectory = Environment.getExternalStorageDirectory();
               Intrinsics.checkExpressionValueIsNotNull(storageDirectory, "Environment.getExternalStorageDirectory()");
               File pdfFolder = new File(storageDirectory.getAbsolutePath() + "/Contact Cleaner", "pdf");
               String folderMsg = "Robin Test backup_PDF pdfFolder: " + pdfFolder;
               Intrinsics.checkParameterIsNotNull("BackupViewModel", "TAG");
               Intrinsics.checkParameterIsNotNull(folderMsg, "logMsg");
               // mkdir creates only the last folder level, so it returns false when the parent
               // folder is missing; mkdirs inside the try then creates the whole chain.
               if (!pdfFolder.exists()) {
                  pdfFolder.mkdir();
                  Intrinsics.checkParameterIsNotNull("BackupViewModel", "TAG");
                  Intrinsics.checkParameterIsNotNull("Robin Test backup_PDF created", "logMsg");
               }

               SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
               Date date = new Date();
               // The name has one-second resolution, so two exports in the same second get the
               // same name, and the delete below removes the earlier file.
               File pdfFile = new File(pdfFolder, dateFormat.format(date) + ".pdf");
               if (pdfFile.exists()) {
                  pdfFile.delete();
               }

               // Holds the text of the number cell and is reset for each contact, so a contact
               // with an empty number list gets an empty cell.
               String number = "";

               try {
                  pdfFile.getParentFile().mkdirs();
                  pdfFile.createNewFile();
                  FileOutputStream stream = new FileOutputStream(pdfFile);
                  Document document = new Document();
                  // The writer is attached before open so that the document's content goes to the
                  // stream.
                  PdfWriter.getInstance(document, stream);
                  document.open();
                  // Cells fill the two columns row by row, so each contact must add exactly one
                  // name cell and one number cell to keep names and numbers in line.
                  PdfPTable table = new PdfPTable(2);
                  Phrase header = new Phrase("Name");
                  PdfPCell nameHeader = new PdfPCell(header);
                  header = new Phrase("Number");
                  PdfPCell numberHeader = new PdfPCell(header);
                  table.addCell(nameHeader);
                  table.addCell(numberHeader);
                  int size = this.contacts.size();

                  for (int index = 0; index < size; ++index) {
                     number = "";
                     // The name cell joins first, middle and surname with single spaces. An empty
                     // middle name leaves two spaces, and a null part is appended as the text
                     // null.
                     StringBuilder line = new StringBuilder();
                     line.append(((Contact) this.contacts.get(index)).firstName);
                     line.append(" ");
                     line.append(((Contact) this.contacts.get(index)).middleName);
                     line.append(" ");
                     line.append(((Contact) this.contacts.get(index)).surname);
                     Phrase nameText = new Phrase(line.toString());
                     table.addCell(new PdfPCell(nameText));
                     Collection<PhoneNumber> phoneNumbers = ((Contact) this.contacts.get(index)).phoneNumbers;
                     // A contact whose phone list is null reaches the throwNpe below. Inside the
                     // try, this ends the export with the failure toast.
                     if (phoneNumbers != null) {
                        int numberCount = phoneNumbers.size();

                        // Only the first number goes in the cell. Later entries are only checked
                        // for a null normalized number, which also aborts the export. Example:
                        // numbers +111 and +222 give the cell +111.
                        for (int numberIndex = 0; numberIndex < numberCount; ++numberIndex) {
                           ArrayList<PhoneNumber> numbers;
                           if (numberIndex == 0) {
                              numbers = ((Contact) this.contacts.get(index)).phoneNumbers;
                              if (numbers == null) {
                                 Intrinsics.throwNpe();
                                 throw null;
                              }

                              String normalized = numbers.get(numberIndex).normalizedNumber;
                              if (normalized == null) {
                                 Intrinsics.throwNpe();
                                 throw null;
                              }

                              number = normalized;
                           } else {
                              numbers = ((Contact) this.contacts.get(index)).phoneNumbers;
                              if (numbers == null) {
                                 Intrinsics.throwNpe();
                                 throw null;
                              }

                              PhoneNumber phoneNumber = numbers.get(numberIndex);
                              String normalized = phoneNumber.normalizedNumber;
                              if (normalized == null) {
                                 Intrinsics.throwNpe();
                                 throw null;
                              }
                           }
                        }

                        Phrase numberText = new Phrase(number);
                        table.addCell(new PdfPCell(numberText));
                        // continue skips the throw that handles a null phone list.
                        continue;
                     }

                     Intrinsics.throwNpe();
                     throw null;
                  }

                  // The table is added once, at the end. Closing the document finishes the file,
                  // and this must happen before the file is emailed or shared.
                  document.add(table);
                  document.close();
                  stream.flush();
                  stream.close();
                  // Location 0 sends the finished file by email and 2 shares it. Any other value only
                  // saves it.
                  if (backupLocation == 0) {
                     backupViewModel.sendBackupEmail(dashboardActivity, pdfFile);
                  } else if (backupLocation == 2) {
                     Intent shareIntent = new Intent(Intent.ACTION_SEND);
                     shareIntent.setType("application/pdf");
                     // The authority is the package name plus .provider, so a FileProvider with
                     // that authority must be declared for the URI to be built. The read grant
                     // lets the chosen app open the file.
                     shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                             dashboardActivity, dashboardActivity.getPackageName() + ".provider", pdfFile));
                     shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                     dashboardActivity.startActivity(Intent.createChooser(shareIntent, "Share using"));
                  }
                  dashboardActivity.runOnUiThread(() -> {
                     Toast.makeText(dashboardActivity, "Pdf for contact created.", Toast.LENGTH_SHORT).show();
                     // The new file is listed in My backups without waiting for the next resume.
                     if (fragment.getView() != null) fragment.loadBackupFiles();
                  });
               } catch (Exception e) {
                  // Any failure in the block lands here, including the explicit null checks and
                  // the casts. A file may already exist on disk, partly written.
                  String errorMsg = "Robin Test backup_PDF exception: " + e;
                  Intrinsics.checkParameterIsNotNull("BackupViewModel", "TAG");
                  Intrinsics.checkParameterIsNotNull(errorMsg, "logMsg");
                  e.printStackTrace();
                  // A PDF that could not be written is reported as such.
                  dashboardActivity.runOnUiThread(() -> Toast.makeText(dashboardActivity, R.string.exporting_failed, Toast.LENGTH_SHORT).show());
               }

               return Unit.INSTANCE;
            } else {
               // Reached only if the activity detached between the first check and this one.
               Intrinsics.throwNpe();
               throw null;
            }
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("backupViewModel");
            throw null;
         }
      } else {
         return Unit.INSTANCE;
      }
   }
}
