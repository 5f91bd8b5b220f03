/*
 * Orders DupliByNameContact items so that those whose first name matches a query come before those
 * that do not. Two items that both match, or both miss, compare as 0.
 */
package unnamed;

import kotlin.comparisons.ComparisonsKt;

import com.ralrovo.duplicatecontact.model.data.local.DupliByNameContact;

import app.util.StringUtils;

import java.util.Comparator;

import kotlin.text.StringsKt;

public final class ContactNameComparator<T> implements Comparator<T> {
    public final int mode;
    public final Object query;
    public final boolean normalize;

    // Names that match the query sort before the others (false before true)
    @Override
    public final int compare(T a, T b) {
        // Modes 0 and 1 take the same path; any other mode throws a NullPointerException.
        if (mode != 0 && mode != 1) {
            throw null;
        }
        // Only the first entry of names is checked, and an empty names list throws.
        String first = (String) ((DupliByNameContact) a).names.get(0);
        // With normalize set, only the prefix test sees the normalized name; the contains test
        // always uses the raw name. Both tests ignore case.
        Boolean firstMisses = !StringsKt.startsWith(normalize ? StringUtils.normalize(first) : first, (String) query, true)
                && !StringsKt.contains(first, (String) query, true);
        String second = (String) ((DupliByNameContact) b).names.get(0);
        // Booleans compare false before true. For example, query "an" with names "Anna" and "Bob"
        // gives false and true, so the result is negative and Anna sorts first.
        return ComparisonsKt.compareValues(firstMisses,
                !StringsKt.startsWith(normalize ? StringUtils.normalize(second) : second, (String) query, true)
                        && !StringsKt.contains(second, (String) query, true));
    }

    public ContactNameComparator(int mode, Object query, boolean normalize) {
        this.mode = mode;
        this.query = query;
        this.normalize = normalize;
    }
}
