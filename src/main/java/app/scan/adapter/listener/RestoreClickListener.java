/*
 * Restores the contacts ticked on the backup-restore screen. A click shows the progress dialog,
 * and after 3000 ms a background task imports each checked entry through ContactLoader. Back on
 * the UI thread it shows a completion toast, dismisses the dialog and leaves via onBackPressed.
 */
package app.scan.adapter.listener;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import app.contact.adapter.ContactMergeAdapter;
import app.contacts.data.ContactLoader;
import app.tasks.core.exec.BackgroundExecutor;
import com.ralrovo.duplicatecontact.model.data.local.Contact;
import com.ralrovo.duplicatecontact.view.ui.component.activity.BkupRestoreActivity;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Unit;

public final class RestoreClickListener implements View.OnClickListener {
    public final BkupRestoreActivity activity;

    public RestoreClickListener(BkupRestoreActivity bkupRestoreActivity) {
        this.activity = bkupRestoreActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showProgressDialog();
        // Handler() is bound to the calling thread's looper; the import it starts runs off it
        // 3000 ms later, while the progress dialog is showing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                // A screen left before the restore starts restores nothing.
                if (RestoreClickListener.this.activity.isFinishing()) {
                    return;
                }
                BackgroundExecutor.execute(() -> {
                // importedContacts and adapter.checkedStates are matched by index, so
                // checkedStates must be at least as long and hold the same order. The adapter and
                // its list must be non-null whenever contacts exist, because isChecked is unboxed
                // below.
                Collection collection = RestoreClickListener.this.activity.importedContacts;
                // A null importedContacts skips the loop, but the toast and exit still run.
                if (collection != null) {
                    int size = collection.size();
                    for (int i = 0; i < size; i++) {
                        Boolean isChecked = null;
                        ContactMergeAdapter adapter = RestoreClickListener.this.activity.adapter;
                        if (adapter != null) {
                            ArrayList<Boolean> checkedStates = adapter.checkedStates;
                            if (checkedStates != null) {
                                isChecked = checkedStates.get(i);
                            }
                        }
                        if (isChecked.booleanValue()) {
                            // A fresh ContactLoader is built for each checked contact, and each
                            // import happens one at a time on the background thread.
                            ContactLoader dbHelper = new ContactLoader(RestoreClickListener.this.activity);
                            ArrayList<Contact> importedContacts = RestoreClickListener.this.activity.importedContacts;
                            Object obj = importedContacts.get(i);
                            dbHelper.importContact((Contact) obj);
                        }
                    }
                }
                // Toasts, dialogs and navigation must run on the main thread, so the finishing
                // steps are posted back with runOnUiThread after every import has returned.
                RestoreClickListener.this.activity.runOnUiThread(() -> {
                Toast.makeText(RestoreClickListener.this.activity, "Restore Completed", Toast.LENGTH_SHORT).show();
                RestoreClickListener.this.activity.dismissProgressDialog();
                RestoreClickListener.this.activity.onBackPressed();
                });
                return Unit.INSTANCE;
                });
            }
        }, 3000);
    }
}
