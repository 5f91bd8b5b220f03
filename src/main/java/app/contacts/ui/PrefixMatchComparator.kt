/*
 * Splits contacts into two groups by whether the upper-cased name, or its StringUtils.normalize
 * form when normalizeText is set, starts with prefix, ignoring case.
 */
package app.contacts.ui

import app.util.StringUtils
import com.ralrovo.duplicatecontact.model.data.local.Contact

internal class PrefixMatchComparator<T>(
    private val normalizeText: Boolean, private val prefix: String) : Comparator<T>
{
    /**
     * Both arguments are cast to Contact, so any other T throws ClassCastException. Two names on
     * the same side return 0, which leaves their order to a stable sort such as sortedWith.
     */
    override fun compare(cLhs: T, cRhs: T): Int {
        val displayNameLhs = (cLhs as Contact).name
        val upperDisplayNameLhs = displayNameLhs.uppercase()
        val matchTextLhs =
            if (normalizeText) StringUtils.normalize(upperDisplayNameLhs)
            else upperDisplayNameLhs
        val noPrefixMatchLhs =
            !matchTextLhs.startsWith(prefix, true) && !upperDisplayNameLhs.startsWith(prefix, true)
        val displayNameRhs = (cRhs as Contact).name
        val upperDisplayNameRhs = displayNameRhs.uppercase()
        val matchTextRhs =
            if (normalizeText) StringUtils.normalize(upperDisplayNameRhs) else upperDisplayNameRhs
        val noPrefixMatchRhs =
            !matchTextRhs.startsWith(prefix, true) && !upperDisplayNameRhs.startsWith(prefix, true)

        // Names starting with the prefix (false) sort before the others (true)
        return noPrefixMatchLhs.compareTo(noPrefixMatchRhs)
    }
}
