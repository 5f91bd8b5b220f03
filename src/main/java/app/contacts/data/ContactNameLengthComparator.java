/*
 * Comparator on Contact display-name length with the arguments swapped in compareValues. Example:
 * "Ann" (3) against "Joanna" (6) gives compareValues(6, 3) > 0, so Joanna sorts first.
 */
package app.contacts.data;

import com.ralrovo.duplicatecontact.model.data.local.Contact;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ContactNameLengthComparator<T> implements Comparator<T> {
    // longer names first
    @Override
    public final int compare(T first, T second) {
        int secondLength = ((Contact)second).getDisplayName().length();
        int firstLength = ((Contact)first).getDisplayName().length();
        return ComparisonsKt.compareValues(secondLength, firstLength);
    }
}
