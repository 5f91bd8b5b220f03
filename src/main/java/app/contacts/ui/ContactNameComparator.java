/*
 * Orders MostContactedContact items so that those matching the search query come first. compare
 * returns a negative value when only the first matches, a positive value when only the second
 * matches, and zero otherwise. Both arguments must be MostContactedContact, or the cast throws.
 */
package app.contacts.ui;

import app.contact.duplicate.MostContactedContact;

import app.util.SearchTextUtils;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;

public final class ContactNameComparator<T> implements Comparator<T> {
   public final boolean normalize;
   public final String query;

   public ContactNameComparator(boolean normalize, String query) {
      this.normalize = normalize;
      this.query = query;
   }

   @Override
   public final int compare(T first, T second) {
      MostContactedContact contact = (MostContactedContact) first;
      // Tried twice: a prefix match on the name normalized for search when the flag is set, and a
      // substring match on the raw name.
      String normalizedName = SearchTextUtils.normalizeForSearch(contact.name, this.normalize);
      Boolean secondMisses = true;
      boolean misses;
      if (!StringsKt.startsWith(normalizedName, this.query, true) && !StringsKt.contains(contact.name, this.query, true)) {
         misses = true;
      } else {
         misses = false;
      }

      Boolean firstMisses = misses;
      contact = (MostContactedContact) second;
      if (StringsKt.startsWith(SearchTextUtils.normalizeForSearch(contact.name, this.normalize), this.query, true)
            || StringsKt.contains(contact.name, this.query, true)) {
         secondMisses = false;
      }

      // compareValues orders false before true, and a match sets its flag to false. Example: the
      // first matches and the second doesn't, so false is compared with true and the result is
      // negative.
      return ComparisonsKt.compareValues(firstMisses, secondMisses);
   }
}
