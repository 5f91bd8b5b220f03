/*
 * Exports a list of contacts in VCF form, to the target and with the context held by a
 * ContactsWriteCallback, and is run as a Kotlin no-argument function that returns Unit. The
 * exporter's result goes to NoOpCallback, so nothing here acts on the outcome.
 */
package app.scan.adapter.listener;

import android.content.Context;

import app.contacts.data.VcfExporter;

import com.ralrovo.duplicatecontact.view.ui.component.activity.SettingActivity.ReminderReceiver.ContactsWriteCallback;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BackupContactsAction extends Lambda<Unit> implements Function0<Unit> {
    public final ContactsWriteCallback receiver;
    /**
     * Raw list that is passed to the exporter unchanged; its element type is not checked here.
     */
    public final ArrayList contacts;

    @Override
    public Unit invoke() {
        // export is called once with the full list; an empty list makes no call.
        int count = contacts.size();
        for (int i = 0; i < count; i++) {
            VcfExporter creator = new VcfExporter();
            Context context = receiver.context;
            // A null receiver context throws before anything is written.
            if (context == null) {
                // Nothing has been exported at this point, so a failure leaves no partial file
                // from this call.
                throw new NullPointerException();
            }
            creator.export(
                    context,
                    receiver.target,
                    contacts,
                    false,
                    NoOpCallback.INSTANCE
            );
            break;
        }
        return Unit.INSTANCE;
    }

    public BackupContactsAction(ContactsWriteCallback receiver, ArrayList contacts) {
        // Arity 0 given to the Kotlin Lambda base matches Function0.
        super(0);
        this.receiver = receiver;
        this.contacts = contacts;
    }
}
