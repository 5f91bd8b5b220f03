/*
 * Takes scanned contacts for the backup fragment and keeps those with a non-null phone list as
 * fragment.backupContacts. If none are kept, it uses the whole input list instead. It records the
 * count in AppUtils.contactCount and opens the scanning screen with that list. The activity launch
 * and the full-screen ad request are skipped when the fragment is detached.
 */
package app.contacts.ui;

import android.app.Activity;
import android.content.Intent;

import app.scan.state.AppUtils;

import com.ralrovo.duplicatecontact.model.data.local.Contact;
import com.ralrovo.duplicatecontact.view.ui.component.activity.ScanningActivity;

import app.ads.AdHandler;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScanResultHandler extends Lambda<Unit> implements Function1<ArrayList<Contact>, Unit> {
   public final BackupFragment fragment;

   public ScanResultHandler(BackupFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public Unit invoke(ArrayList<Contact> contacts) {
      Intrinsics.checkParameterIsNotNull(contacts, "it");
      // The list is replaced on each call, so results from an earlier scan don't carry over.
      this.fragment.backupContacts = new ArrayList<>();
      int size = contacts.size();

      for (int index = 0; index < size; ++index) {
         // Only a null list excludes a contact; a contact with an empty phone list is kept.
         if (contacts.get(index).phoneNumbers != null) {
            ArrayList<Contact> backupContacts = this.fragment.backupContacts;
            if (backupContacts != null) {
               backupContacts.add(contacts.get(index));
            }
         }
      }

      boolean isEmpty;
      // The labeled block yields true both when the list is empty and when it is null; only a
      // non-empty list breaks out with false.
      emptyCheck: {
         Collection<Contact> backupContacts = this.fragment.backupContacts;
         if (backupContacts != null) {
            isEmpty = backupContacts.isEmpty();
            if (!isEmpty) {
               break emptyCheck;
            }
         }

         isEmpty = true;
      }

      if (!isEmpty) {
         ArrayList<Contact> backupContacts = this.fragment.backupContacts;
         if (backupContacts != null) {
            // Example: with 10 scanned contacts and 4 kept, the count is 4. With none kept it
            // falls back to all 10, list and count alike.
            AppUtils.contactCount = backupContacts.size();
         } else {
            Intrinsics.throwNpe();
            throw null;
         }
      } else {
         // The fallback assigns the caller's list itself, so backupContacts and the input are then
         // the same object.
         this.fragment.backupContacts = contacts;
         AppUtils.contactCount = contacts.size();
      }

      ArrayList<Contact> backupContacts = this.fragment.backupContacts;
      if (backupContacts != null) {
         Intrinsics.checkParameterIsNotNull(backupContacts, "contacts");
         Activity activity = this.fragment.getActivity();
         if (activity != null) {
            Intent intent = new Intent(activity, ScanningActivity.class);
            // The extras tell the scanning screen to start scanning and pass from_page as 8. The
            // list goes as a parcelable extra, so Contact must be Parcelable.
            intent.putExtra("doScanning", true);
            intent.putExtra("from_page", 8);
            intent.putParcelableArrayListExtra("contact", backupContacts);
            activity.startActivity(intent);
            AdHandler.getInstance().showFullAds(activity, false);
         }

         return Unit.INSTANCE;
      } else {
         Intrinsics.throwNpe();
         throw null;
      }
   }
}
