/*
 * On click, opens the backups screen with the fragment's current vcfList and pdfList as
 * string-list extras. It then requests a full-screen ad and sends the AN_My_backups event.
 */
package app.contacts.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.contacts.util.ContactsUtils;

import com.ralrovo.duplicatecontact.view.ui.component.activity.MyBackupsActivity;

import app.ads.AdHandler;

public final class OpenBackupsListener implements View.OnClickListener {
   public final BackupFragment fragment;

   public OpenBackupsListener(BackupFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      Intent intent = new Intent(this.fragment.getActivity(), MyBackupsActivity.class);
      intent.putStringArrayListExtra("vcfList", this.fragment.vcfList);
      intent.putStringArrayListExtra("pdfList", this.fragment.pdfList);
      Activity activity = this.fragment.getActivity();
      // When the fragment is detached, the screen is not started, but the ad and event calls below
      // still run, with a null activity.
      if (activity != null) {
         activity.startActivity(intent);
      }

      AdHandler.getInstance().showFullAds(this.fragment.getActivity(), false);
      ContactsUtils.sendEvent(this.fragment.getActivity(), "AN_My_backups");
   }
}
