/*
 * Takes the contact sources found for the all-accounts fragment and adds one item per source to
 * the fragment's accountItems. It then starts a background contact fetch whose result goes to
 * ContactCountUpdater, which counts the contacts of each account. The fragment's accountItems must
 * be non-null before invoke runs, because this class and the updater both read it.
 */
package app.contacts.ui;

import app.contact.duplicate.ContactSource;
import app.contacts.data.ContactLoader;
import app.contacts.data.ContactsFetchTask;

import com.ralrovo.duplicatecontact.AppApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import worker.TaskRunner;

public final class ContactAccountLoader extends Lambda<Unit> implements Function1<ArrayList<ContactSource>, Unit> {
   public final AllAccountFragment fragment;

   public ContactAccountLoader(AllAccountFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public Unit invoke(ArrayList<ContactSource> sources) {
      Intrinsics.checkParameterIsNotNull(sources, "it");
      String logMsg = "Robin Test getContactAccount: " + sources;
      Intrinsics.checkParameterIsNotNull("AllAccountsFragment", "TAG");
      Intrinsics.checkParameterIsNotNull(logMsg, "logMsg");
      // Items are added after whatever the list already holds, and the list is not cleared here.
      ArrayList<ContactSource> accountItems = this.fragment.accountItems;
      if (accountItems != null) {
         Iterator<ContactSource> iterator = sources.iterator();

         while (iterator.hasNext()) {
            // The stored item is the result of ContactSource.copy on the incoming source, not the
            // incoming object itself.
            ContactSource copy = ContactSource.copy(iterator.next(), null, null, null, 7);

            accountItems.add(copy);
         }
      } else {
         // A null accountItems list stops the call here, before any fetch is started.
         Intrinsics.throwNpe();
         throw null;
      }

      ContactLoader contactLoader = new ContactLoader(AppApplication.getInstance());
      ContactCountUpdater callback = new ContactCountUpdater(this);
      HashSet ignoredContactSources = new HashSet();
      Intrinsics.checkParameterIsNotNull(ignoredContactSources, "ignoredContactSources");
      Intrinsics.checkParameterIsNotNull(callback, "callback");
      // The fetch gets an empty set of ignored sources and the flag true, and the updater below
      // gets this loader so it can reach the fragment.
      ContactsFetchTask fetchTask = new ContactsFetchTask(contactLoader, true, ignoredContactSources, callback);
      // Runs in the background. The counts arrive later through ContactCountUpdater, which then
      // fills the list.
      TaskRunner.execute(fetchTask);

      return Unit.INSTANCE;
   }
}
