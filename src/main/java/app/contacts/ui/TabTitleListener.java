/*
 * Reacts to tab changes on the merge screen. Selecting tab 0 or 1 sets the fragment's title to the
 * du_contact_title string, colors the selected tab's label white and colors the other label
 * accent. Reselecting or unselecting does nothing.
 */
package app.contacts.ui;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.ralrovo.duplicatecontact.R;

import kotlin.jvm.internal.Intrinsics;

public final class TabTitleListener implements TabLayout.OnTabSelectedListener {
   public final MergeFragment activity;
   public final TextView firstTabText;
   public final TextView secondTabText;

   public TabTitleListener(MergeFragment activity, TextView firstTabText, TextView secondTabText) {
      this.activity = activity;
      this.firstTabText = firstTabText;
      this.secondTabText = secondTabText;
   }

   @Override
   public void onTabReselected(TabLayout.Tab tab) {
   }

   @Override
   public void onTabSelected(TabLayout.Tab tab) {
      // The position is boxed so that a null tab can be told apart from position 0.
      Integer position;
      if (tab != null) {
         position = tab.getPosition();
      } else {
         position = null;
      }

      // Both tabs set the same title string; only the color swap differs. A null tab or any
      // position other than 0 or 1 leaves the title and colors unchanged.
      if (position != null && position == 0) {
         MergeFragment fragment = this.activity;
         String title = fragment.getResources().getString(R.string.du_contact_title);
         Intrinsics.checkExpressionValueIsNotNull(title, "resources.getString(R.string.du_contact_title)");
         fragment.setTitle(title);
         this.firstTabText.setTextColor(this.activity.getResources().getColor(R.color.white));
         this.secondTabText.setTextColor(this.activity.getResources().getColor(R.color.colorAccent));
      } else if (position != null && position == 1) {
         MergeFragment fragment = this.activity;
         String title = fragment.getResources().getString(R.string.du_contact_title);
         Intrinsics.checkExpressionValueIsNotNull(title, "resources.getString(R.string.du_contact_title)");
         fragment.setTitle(title);
         this.secondTabText.setTextColor(this.activity.getResources().getColor(R.color.white));
         this.firstTabText.setTextColor(this.activity.getResources().getColor(R.color.colorAccent));
      }

   }

   @Override
   public void onTabUnselected(TabLayout.Tab tab) {
   }
}
