/*
 * Orders DupliByNumberContact items so that those whose name matches the target text come first.
 * For each item a flag is true when the name, normalised by SearchTextUtils with the prefix flag,
 * does not start with the target and the raw name does not contain it, both ignoring case. Kinds 0
 * and 1 compute the same result; any other kind throws NullPointerException.
 */
package unnamed;

import kotlin.text.StringsKt;
import app.util.SearchTextUtils;
import kotlin.comparisons.ComparisonsKt;

import com.ralrovo.duplicatecontact.model.data.local.DupliByNumberContact;

import java.util.Comparator;

public final class PrefixNameComparator<T> implements Comparator<T> {
    public final int kind;
    public final Object target;
    public final boolean prefix;

    @Override
    public final int compare(T t, T t2) {
        Boolean ac, ac2;
        switch (this.kind) {
            case 0:
                ac = !StringsKt.startsWith(SearchTextUtils.normalizeForSearch(((DupliByNumberContact) t).name, this.prefix), (String) target, true) && !StringsKt.contains(((DupliByNumberContact) t).name, (String) target, true);
                ac2 = !StringsKt.startsWith(SearchTextUtils.normalizeForSearch(((DupliByNumberContact) t2).name, this.prefix), (String) target, true) && !StringsKt.contains(((DupliByNumberContact) t2).name, (String) target, true);
                // compareValues puts false before true, so with target "an" the name "Anna", whose
                // raw name contains it, gets false and sorts ahead of any name that neither starts
                // with it after normalising nor contains it.
                return ComparisonsKt.compareValues(ac, ac2);
            case 1:
                ac = !StringsKt.startsWith(SearchTextUtils.normalizeForSearch(((DupliByNumberContact) t).name, this.prefix), (String) target, true) && !StringsKt.contains(((DupliByNumberContact) t).name, (String) target, true);
                ac2 = !StringsKt.startsWith(SearchTextUtils.normalizeForSearch(((DupliByNumberContact) t2).name, this.prefix), (String) target, true) && !StringsKt.contains(((DupliByNumberContact) t2).name, (String) target, true);
                return ComparisonsKt.compareValues(ac, ac2);
            default:
                throw null;
        }
    }

    public PrefixNameComparator(int i, Object obj, boolean z) {
        this.kind = i;
        this.target = obj;
        this.prefix = z;
    }
}
