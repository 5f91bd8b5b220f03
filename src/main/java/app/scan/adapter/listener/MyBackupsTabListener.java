/*
 * Updates the backups screen's two-tab header on selection. Both positions set the my_backup
 * toolbar title and call AdHandler.showFullAds(activity, false). Position 0 hides firstLabel and
 * firstIcon and shows secondLabel and secondIcon, and position 1 does the reverse. In each case
 * the shown label gets header_text colour and the shown icon starts the shared tabAnimation. A
 * null tab or a position other than 0 or 1 changes nothing.
 */
package app.scan.adapter.listener;

import android.content.res.Resources;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.AdHandler;
import com.google.android.material.tabs.TabLayout;
import com.ralrovo.duplicatecontact.R;
import com.ralrovo.duplicatecontact.view.ui.component.activity.MyBackupsActivity;

public final class MyBackupsTabListener implements TabLayout.OnTabSelectedListener {
    public final MyBackupsActivity activity;
    public final ImageView firstIcon;
    public final TextView firstLabel;
    public final ImageView secondIcon;
    public final TextView secondLabel;
    public final Animation tabAnimation;

    /**
     * Arguments arrive as label, icon, label, icon, which is not the field order above; keep the
     * pairs together at call sites.
     */
    public MyBackupsTabListener(MyBackupsActivity myBackupsActivity, TextView textView, ImageView imageView, TextView textView2, ImageView imageView2, Animation animation) {
        this.activity = myBackupsActivity;
        this.firstLabel = textView;
        this.firstIcon = imageView;
        this.secondLabel = textView2;
        this.secondIcon = imageView2;
        this.tabAnimation = animation;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Resources resources;
        String string;
        Integer num = tab != null ? tab.getPosition() : null;
        // Position 1 is handled inside this block. The return below also covers null and unknown
        // positions, so only position 0 reaches the code after it.
        if (num == null || num.intValue() != 0) {
            if (num != null && num.intValue() == 1) {
                MyBackupsActivity myBackupsActivity = this.activity;
                Resources resources2 = myBackupsActivity.getResources();
                string = resources2.getString(R.string.my_backup);
                myBackupsActivity.setToolbarTitle(string);
                this.secondLabel.setVisibility(8);
                this.secondIcon.setVisibility(8);
                TextView textView = this.firstLabel;
                resources2 = this.activity.getResources();
                // Only the label being shown is recoloured; the hidden one keeps its previous
                // colour. Visibility 8 is View.GONE and 0 is View.VISIBLE.
                textView.setTextColor(resources2.getColor(R.color.header_text));
                this.firstLabel.setVisibility(0);
                this.firstIcon.setVisibility(0);
                this.firstIcon.startAnimation(this.tabAnimation);
                AdHandler.getInstance().showFullAds(this.activity, false);
            }
            return;
        }
        MyBackupsActivity myBackupsActivity2 = this.activity;
        resources = myBackupsActivity2.getResources();
        string = resources.getString(R.string.my_backup);
        myBackupsActivity2.setToolbarTitle(string);
        // Position 0 branch: the first pair goes away and the second pair is shown and animated.
        this.firstLabel.setVisibility(8);
        this.firstIcon.setVisibility(8);
        TextView textView2 = this.secondLabel;
        resources = this.activity.getResources();
        textView2.setTextColor(resources.getColor(R.color.header_text));
        this.secondLabel.setVisibility(0);
        this.secondIcon.setVisibility(0);
        this.secondIcon.startAnimation(this.tabAnimation);
        AdHandler.getInstance().showFullAds(this.activity, false);
    }

    /**
     * Nothing is reset on unselect, because each onTabSelected call sets all four views itself.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reselection only prints the tab to stdout.
        StringBuilder sb = new StringBuilder();
        sb.append("tab = [");
        sb.append(tab);
        sb.append("]");
        System.out.println(sb.toString());
    }
}
