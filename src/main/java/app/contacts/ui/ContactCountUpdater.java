/*
 * Receives the fetched contacts and counts, for each account in the fragment's accountItems, how
 * many contacts carry that account's public name. It stores these counts in the fragment's
 * selectedIds in the same order as accountItems. It then posts an AccountAdapterUpdater to the UI
 * thread to show the list.
 */
package app.contacts.ui;

import android.app.Activity;

import app.contact.duplicate.ContactSource;

import com.ralrovo.duplicatecontact.model.data.local.Contact;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContactCountUpdater extends Lambda<Unit> implements Function1<ArrayList<Contact>, Unit> {
   public final ContactAccountLoader loader;

   public ContactCountUpdater(ContactAccountLoader loader) {
      super(1);
      this.loader = loader;
   }

   @Override
   public Unit invoke(ArrayList<Contact> contacts) {
      Intrinsics.checkParameterIsNotNull(contacts, "it");
      String logMsg = "Robin Test onViewCreated all contact.zize" + contacts.size();
      Intrinsics.checkParameterIsNotNull("AllAccountsFragment", "TAG");
      Intrinsics.checkParameterIsNotNull(logMsg, "logMsg");
      // selectedIds is replaced before counting, so counts from an earlier fetch don't remain. Its
      // i-th entry ends up as the count for the i-th entry of accountItems.
      this.loader.fragment.selectedIds = new ArrayList<>();
      Collection<ContactSource> accounts = this.loader.fragment.accountItems;
      // When accountItems is null the loop is skipped and selectedIds stays empty, but the UI
      // update below still runs.
      if (accounts != null) {
         int accountCount = accounts.size();

         for (int account = 0; account < accountCount; ++account) {
            int contactCount = contacts.size();
            int index = 0;

            int matches;
            // Example: accounts A and B, with contacts whose account names are A, A and B, give 2
            // and then 1, so selectedIds becomes [2, 1]. contentEquals makes the match exact and
            // case-sensitive.
            for (matches = 0; index < contactCount; ++index) {
               String accountName = contacts.get(index).getAccountName();
               // One contact with no account name stops the whole update with a
               // NullPointerException.
               if (accountName == null) {
                  Intrinsics.throwNpe();
                  throw null;
               }

               ArrayList<ContactSource> accountItems = this.loader.fragment.accountItems;
               if (accountItems == null) {
                  Intrinsics.throwNpe();
                  throw null;
               }

               if (accountName.contentEquals((CharSequence) accountItems.get(account).publicName)) {
                  ++matches;
               }
            }

            ArrayList<Integer> selectedIds = this.loader.fragment.selectedIds;
            if (selectedIds != null) {
               selectedIds.add(matches);
            } else {
               Intrinsics.throwNpe();
               throw null;
            }
         }
      }

      // The adapter update is posted with runOnUiThread, so it runs on the UI thread whatever
      // thread delivers this callback. When the fragment has no activity, the update is skipped.
      Activity activity = this.loader.fragment.getActivity();
      if (activity != null) {
         activity.runOnUiThread(new AccountAdapterUpdater(this.loader, this.loader.fragment.accountItems));
      }
      return Unit.INSTANCE;
   }
}
