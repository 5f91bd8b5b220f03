/*
 * Splits Contact2 entries into two groups for a search query, matching names first and the rest
 * after. Two entries in the same group compare as 0, so a stable sort keeps each group's existing
 * order.
 */
package app.contacts.ui;

import app.contact.duplicate.Contact2;

import app.util.SearchTextUtils;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;

public final class ContactQueryComparator<T> implements Comparator<T> {
    public final boolean ignoreCase;
    public final String query;

    public ContactQueryComparator(boolean z, String str) {
        this.ignoreCase = z;
        this.query = str;
    }

    // Entries whose name matches the query sort before the others.
    @Override
    public final int compare(T t, T t2) {
        String name = ((Contact2) t).name;
        // A name matches when its normalized form starts with the query or the raw name contains
        // it. Both checks ignore case; ignoreCase only feeds normalizeForSearch. If t matches and
        // t2 does not, compareValues(false, true) returns -1, so t sorts first.
        Boolean firstMisses = !StringsKt.startsWith(SearchTextUtils.normalizeForSearch(name, this.ignoreCase), this.query, true) && !StringsKt.contains(name, this.query, true);
        String name2 = ((Contact2) t2).name;
        return ComparisonsKt.compareValues(firstMisses, !StringsKt.startsWith(SearchTextUtils.normalizeForSearch(name2, this.ignoreCase), this.query, true) && !StringsKt.contains(name2, this.query, true));
    }
}
