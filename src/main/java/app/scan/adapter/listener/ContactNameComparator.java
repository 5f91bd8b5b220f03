/*
 * Sorts Contact records for a search so that those whose firstName matches the query come before
 * those that do not. Ties return 0, so a stable sort leaves each group in its prior order.
 */
package app.scan.adapter.listener;

import kotlin.text.StringsKt;
import app.util.SearchTextUtils;
import kotlin.comparisons.ComparisonsKt;

import com.ralrovo.duplicatecontact.model.data.local.Contact;

import java.util.Comparator;

public final class ContactNameComparator<T> implements Comparator<T> {
    public final boolean ignoreCase;
    public final String query;

    public ContactNameComparator(boolean z, String str) {
        this.ignoreCase = z;
        this.query = str;
    }

    // Contacts whose given name matches the query sort before the others.
    @Override
    public final int compare(T t, T t2) {
        String givenName = ((Contact) t).firstName;
        // A match is a normalized given name starting with the query, or the raw given name
        // containing it, both case-insensitive whatever ignoreCase says. compareValues orders
        // false before true, so the non-missing contact sorts first.
        Boolean firstMisses = !StringsKt.startsWith(SearchTextUtils.normalizeForSearch(givenName, this.ignoreCase), this.query, true) && !StringsKt.contains(givenName, this.query, true);
        String givenName2 = ((Contact) t2).firstName;
        return ComparisonsKt.compareValues(firstMisses, !StringsKt.startsWith(SearchTextUtils.normalizeForSearch(givenName2, this.ignoreCase), this.query, true) && !StringsKt.contains(givenName2, this.query, true));
    }
}
