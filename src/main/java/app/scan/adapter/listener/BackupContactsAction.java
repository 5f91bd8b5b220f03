package app.scan.adapter.listener;

import android.content.Context;

import app.duplicate.contact.backup.BackupCreator;

import com.ralrovo.duplicatecontact.view.ui.component.activity.SettingActivity.ReminderReceiver.ContactsWriteCallback;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Writes backups of the given contacts to receiver.target and discards each result through
 * NoOpCallback.
 */
public final class BackupContactsAction extends Lambda implements Function0<Unit> {
    public final ContactsWriteCallback receiver;
    public final ArrayList contacts;

    @Override
    public Unit invoke() {
        // createBackup is called contacts.size() times, each call with the full list; an empty
        // list makes no call.
        int count = contacts.size();
        for (int i = 0; i < count; i++) {
            BackupCreator creator = new BackupCreator();
            Context context = receiver.context;
            // A null receiver context throws before that pass reaches createBackup.
            if (context == null) {
                throw new NullPointerException();
            }
            creator.createBackup(
                    context,
                    receiver.target,
                    contacts,
                    false,
                    NoOpCallback.INSTANCE
            );
        }
        return Unit.INSTANCE;
    }

    public BackupContactsAction(ContactsWriteCallback receiver, ArrayList contacts) {
        super(0);
        this.receiver = receiver;
        this.contacts = contacts;
    }
}
