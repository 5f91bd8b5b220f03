/*
 * A background step started by ContactListCallback. It saves each contact through a
 * ContactRepository, records the list size in AppUtils.contactCount, and then passes
 * DuplicateNumberTask and DuplicateNameTask to ensureBackgroundThread. Each scan gets its own
 * fresh result set, and the scans start only after every contact has been saved.
 */
package app.contact.duplicate;

import app.contacts.data.ContactRepository;
import app.scan.state.AppUtils;

import com.ralrovo.duplicatecontact.AppApplication;
import com.ralrovo.duplicatecontact.model.data.local.Contact;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;

public final class ProcessContactsTask extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final ContactListCallback repository;

    public final ArrayList contacts;

    public ProcessContactsTask(ContactListCallback contactListCallback, ArrayList contacts) {
        super(0);
        this.repository = contactListCallback;
        this.contacts = contacts;
    }

    @Override
    public kotlin.Unit invoke() {
        int i = 0;
        while (i < this.contacts.size()) {
            // A new repository is created for each contact rather than shared across the loop.
            ContactRepository contactRepository = new ContactRepository(AppApplication.getAppContext());
            Object contact = this.contacts.get(i);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(contact, "it.get(i)");
            contactRepository.saveContact((Contact) contact);
            i++;
        }
        // Set after the save loop, so an exception from saveContact leaves the count unchanged.
        AppUtils.contactCount = this.contacts.size();

        RepositoryScope repositoryScope = this.repository.owner;
        ArrayList contactList = this.contacts;

        // The owner is only null-checked. A null owner throws here, before either scan is
        // scheduled.
        Objects.requireNonNull(repositoryScope);
        // Each scan gets its own ObjectRef holding a new HashSet, which the scan casts and fills,
        // so the two result sets never mix.
        kotlin.jvm.internal.Ref.ObjectRef numberResults = new kotlin.jvm.internal.Ref.ObjectRef();
        numberResults.element = (HashSet) new HashSet();
        com.simplemobiletools.commons.helpers.ConstantsKt.ensureBackgroundThread(new DuplicateNumberTask(contactList, numberResults));

        RepositoryScope repositoryScope2 = this.repository.owner;
        ArrayList contactList2 = this.contacts;

        Objects.requireNonNull(repositoryScope2);
        kotlin.jvm.internal.Ref.ObjectRef nameResults = new kotlin.jvm.internal.Ref.ObjectRef();
        nameResults.element = (HashSet) new HashSet();
        com.simplemobiletools.commons.helpers.ConstantsKt.ensureBackgroundThread(new DuplicateNameTask(contactList2, nameResults));

        return kotlin.Unit.INSTANCE;
    }
}
