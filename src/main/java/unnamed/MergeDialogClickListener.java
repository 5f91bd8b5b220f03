/*
 * Handles the buttons of the merge dialog. Mode 0 confirms a merge for a MergeContactActivity: it
 * merges the activity's contact list through the view model's ContactUseCase and starts a
 * background MergeAllContactsTask. It then launches a coroutine job chosen by mergeType with
 * listPosition, sends a local broadcast and closes the activity. Mode 1 only dismisses the dialog
 * held in a Ref.ObjectRef.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralrovo.duplicatecontact.view.ui.component.activity.MergeContactActivity;

import app.contact.provider.ContactUseCase;
import app.contact.provider.DeleteByNameJob;
import app.contact.provider.DeleteByNumberJob;
import app.merge.viewmodel.MergeAllContactsTask;
import app.merge.viewmodel.MergeContactViewModel;
import app.contacts.util.ContactsUtils;
import app.tasks.core.exec.BackgroundExecutor;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.internal.Ref;

public final class MergeDialogClickListener implements android.content.DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (mode != 0) {
            if (mode != 1) {
                // Modes other than 0 and 1 throw a NullPointerException.
                throw null;
            }
            // The dialog is read through the ref at click time; if the ref was never filled it is
            // null and nothing is dismissed.
            AppCompatDialog dialog = (AlertDialog) ((Ref.ObjectRef) target).element;
            if (dialog != null) {
                dialog.dismiss();
            }
            return;
        }
        Collection current = ((MergeContactActivity) target).contacts;
        // The analytics event is sent only for a non-empty list. A null list skips it and then
        // fails at the check below.
        if (current != null && !current.isEmpty()) {
            ContactsUtils.sendEvent((MergeContactActivity) target, "AN_Merge");
        }
        MergeContactActivity activity = (MergeContactActivity) target;
        ArrayList contacts = activity.contacts;
        if (contacts == null) {
            throw new NullPointerException();
        }
        MergeContactViewModel viewModel = activity.mergeContactViewModel;
        ContactUseCase useCase = viewModel.contactUseCase;
        // The merge call runs on the calling thread first. The background task then receives the
        // same list instance.
        useCase.mergeContact(contacts);
        BackgroundExecutor.execute(new MergeAllContactsTask(contacts, activity));
        // Copy minus the first contact; only its size is used, and the original list is untouched.
        ArrayList list = new ArrayList<>();
        list.addAll(contacts);
        if (!list.isEmpty()) {
            list.remove(0);
        }
        String totalMsg = "Alex Test mergeContact test 00 : " + contacts.size();
        String remainingMsg = "Alex Test mergeContact test 01 : " + list.size();
        int mergeType = activity.mergeType;
        // mergeType picks the job: 0 launches DeleteByNumberJob, 1 launches DeleteByNameJob. Any
        // other value skips both the job and the broadcast, but the activity still finishes.
        if (mergeType == 0) {
            MergeContactViewModel model = activity.mergeContactViewModel;
            int position = activity.listPosition;
            ContactUseCase contactUseCase = model.contactUseCase;
            // The job is launched with contactUseCase as its coroutine scope, with an empty
            // context and default start, and is given listPosition.
            BuildersKt.launch(contactUseCase, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteByNumberJob(contactUseCase, position, null));
            Intent intent = new Intent("custom-merge-bynumber");
            // A local broadcast reaches only receivers in this process that are registered for
            // this action string.
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        } else if (mergeType == 1) {
            MergeContactViewModel model = activity.mergeContactViewModel;
            int position = activity.listPosition;
            ContactUseCase contactUseCase = model.contactUseCase;
            BuildersKt.launch(contactUseCase, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteByNameJob(contactUseCase, position, null));
            Intent intent = new Intent("custom-merge-byname");
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        }
        // Reached for every mergeType, so the screen closes after each confirmed merge.
        activity.finish();
    }

    public MergeDialogClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
}
