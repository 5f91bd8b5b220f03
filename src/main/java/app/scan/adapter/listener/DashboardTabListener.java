/*
 * Updates the dashboard's three-tab header when a tab is selected. Each branch logs a named
 * analytics event, sets the same du_contact_title toolbar title and sets the visibility of all six
 * views. It then starts tabAnimation on the one icon it shows and calls
 * AdHandler.showFullAds(activity, false). Position 0 shows homeIcon and hides labelOne, position 1
 * shows mergeIcon and hides labelTwo, and position 2 shows backupIcon and hides labelThree. The
 * two other labels are shown in header_text colour. A null tab or any other position changes
 * nothing.
 */
package app.scan.adapter.listener;

import com.google.firebase.analytics.FirebaseAnalytics;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.AdHandler;
import com.google.android.material.tabs.TabLayout;
import com.ralrovo.duplicatecontact.R;
import com.ralrovo.duplicatecontact.view.ui.component.activity.DashboardActivity;

public final class DashboardTabListener implements TabLayout.OnTabSelectedListener {
    public final DashboardActivity activity;
    public final ImageView backupIcon;
    public final TextView labelOne;
    public final TextView labelThree;
    public final TextView labelTwo;
    public final ImageView mergeIcon;
    public final ImageView homeIcon;
    public final Animation tabAnimation;

    /**
     * Argument order differs from field order: textView is labelOne, imageView is mergeIcon,
     * imageView2 is backupIcon, textView2 is labelTwo and textView3 is labelThree. Swapping these
     * at a call site silently mixes up the tabs.
     */
    public DashboardTabListener(DashboardActivity dashboardActivity, TextView textView, ImageView imageView, ImageView imageView2, TextView textView2, TextView textView3, ImageView homeIcon, Animation animation) {
        this.activity = dashboardActivity;
        this.labelOne = textView;
        this.mergeIcon = imageView;
        this.backupIcon = imageView2;
        this.labelTwo = textView2;
        this.labelThree = textView3;
        this.homeIcon = homeIcon;
        this.tabAnimation = animation;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Boxing the position lets a null tab fail every equality test below, so no branch runs
        // and nothing is touched.
        Integer num = tab != null ? tab.getPosition() : null;
        if (num == null || num.intValue() != 0) {
            if (num == null || num.intValue() != 1) {
                if (num != null && num.intValue() == 2) {
                    FirebaseAnalytics.getInstance(this.activity).logEvent("AN_Backup", null);
                    DashboardActivity dashboardActivity = this.activity;
                    String string = dashboardActivity.getResources().getString(R.string.du_contact_title);
                    dashboardActivity.setToolbarTitle(string);
                    // Only tab 2 hides the toolbar settings icon, and only when getSupportActionBar() is non-null.
                    // This listener never shows it again.
                    if (dashboardActivity.getSupportActionBar() != null) {
                        ImageView imageView = (ImageView) dashboardActivity.findViewById(R.id.ic_toolbar_setting);
                        if (imageView != null) {
                            imageView.setVisibility(8);
                        }
                    }
                    // Tab 2 branch. The visibility value 8 is View.GONE and 0 is View.VISIBLE.
                    this.labelThree.setVisibility(8);
                    this.homeIcon.setVisibility(8);
                    this.mergeIcon.setVisibility(8);
                    // Only the two labels being shown are recoloured; the hidden label keeps
                    // whatever colour it had.
                    this.labelOne.setTextColor(this.activity.getResources().getColor(R.color.header_text));
                    this.labelTwo.setTextColor(this.activity.getResources().getColor(R.color.header_text));
                    this.labelOne.setVisibility(0);
                    this.labelTwo.setVisibility(0);
                    this.backupIcon.setVisibility(0);
                    // One Animation object is shared by all three icons, so starting it here
                    // restarts it on the icon that is now visible.
                    this.backupIcon.startAnimation(this.tabAnimation);
                    AdHandler.getInstance().showFullAds(this.activity, false);
                }
            } else {
                // Tab 1 branch. It hides labelTwo, homeIcon and backupIcon, and shows labelOne,
                // labelThree and mergeIcon. The toolbar settings icon is not touched here.
                FirebaseAnalytics.getInstance(this.activity).logEvent("AN_Auto_merge", null);
                DashboardActivity dashboardActivity = this.activity;
                String string2 = dashboardActivity.getResources().getString(R.string.du_contact_title);
                dashboardActivity.setToolbarTitle(string2);
                this.labelTwo.setVisibility(8);
                this.homeIcon.setVisibility(8);
                this.backupIcon.setVisibility(8);
                this.labelOne.setTextColor(this.activity.getResources().getColor(R.color.header_text));
                this.labelThree.setTextColor(this.activity.getResources().getColor(R.color.header_text));
                this.labelOne.setVisibility(0);
                this.labelThree.setVisibility(0);
                this.mergeIcon.setVisibility(0);
                this.mergeIcon.startAnimation(this.tabAnimation);
                AdHandler.getInstance().showFullAds(this.activity, false);
            }
        } else {
            // Tab 0 branch, mirroring the others with homeIcon shown and labelOne hidden.
            FirebaseAnalytics.getInstance(this.activity).logEvent("AN_Home", null);
            DashboardActivity dashboardActivity = this.activity;
            String str = dashboardActivity.getResources().getString(R.string.du_contact_title);
            dashboardActivity.setToolbarTitle(str);
            this.labelOne.setVisibility(8);
            this.mergeIcon.setVisibility(8);
            this.backupIcon.setVisibility(8);
            this.labelTwo.setTextColor(this.activity.getResources().getColor(R.color.header_text));
            this.labelThree.setTextColor(this.activity.getResources().getColor(R.color.header_text));
            this.labelTwo.setVisibility(0);
            this.labelThree.setVisibility(0);
            this.homeIcon.setVisibility(0);
            this.homeIcon.startAnimation(this.tabAnimation);
            AdHandler.getInstance().showFullAds(this.activity, false);
        }
    }

    /**
     * Nothing needs undoing on unselect, because the next onTabSelected call sets the visibility
     * of every header view itself.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reselecting a tab only prints it to stdout. No views, analytics or ads are triggered.
        StringBuilder sb = new StringBuilder();
        sb.append("tab = [");
        sb.append(tab);
        sb.append("]");
        System.out.println(sb.toString());
    }
}
