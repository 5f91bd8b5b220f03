/*
 * Orders contacts by full-name length, longest first, because the second argument's length is
 * compared against the first's; a 9-character name sorts before a 3-character one.
 */
package app.contacts.data;

import com.ralrovo.duplicatecontact.model.data.local.Contact;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ContactFullNameLengthComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(((Contact) t2).getFullName().length(), ((Contact) t).getFullName().length());
    }
}
