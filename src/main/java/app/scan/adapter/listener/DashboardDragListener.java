/*
 * Drag-state callback for the dashboard's sliding layout. onDragStart logs to stdout and zeroes
 * the activity's dragStepCount. onDragEnd logs its flag, sets the toolbar navigation icon and,
 * when the flag is false, flattens the main card.
 */
package app.scan.adapter.listener;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import app.ViewIds;
import com.yarolegovich.slidingrootnav.callback.DragStateListener;
import com.ralrovo.duplicatecontact.R;
import com.ralrovo.duplicatecontact.view.ui.component.activity.DashboardActivity;

public final class DashboardDragListener implements DragStateListener {
    public final DashboardActivity activity;

    public DashboardDragListener(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    @Override
    public void onDragEnd(boolean z) {
        StringBuilder sb = new StringBuilder();
        sb.append("MainActivity.onDragEnd ");
        sb.append(z);
        System.out.println(sb.toString());
        // Both branches set the same icon. Only the false branch resets Z translation and Y
        // rotation to 0, undoing the tilt from DashboardCardProgressListener; elevation is left as
        // that listener set it.
        if (z) {
            ((Toolbar) this.activity.findViewCached(ViewIds.toolbar)).setNavigationIcon(R.drawable.ic_dashboard);
            return;
        }
        ((Toolbar) this.activity.findViewCached(ViewIds.toolbar)).setNavigationIcon(R.drawable.ic_dashboard);
        int i = ViewIds.cv_main_card;
        CardView findViewCached = (CardView) this.activity.findViewCached(i);
        findViewCached.setTranslationZ(0.0f);
        findViewCached = (CardView) this.activity.findViewCached(i);
        findViewCached.setRotationY(0.0f);
    }

    @Override
    public void onDragStart() {
        System.out.println("MainActivity.onDragStart");
        this.activity.dragStepCount = 0;
    }
}
