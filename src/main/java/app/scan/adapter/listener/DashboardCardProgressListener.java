/*
 * Drag-progress callback for the dashboard's sliding layout. On every drag update it bumps the
 * activity's dragStepCount and poses the main card with elevation 10, Z translation 25 and a Y
 * rotation of -8 degrees.
 */
package app.scan.adapter.listener;

import androidx.cardview.widget.CardView;

import app.ViewIds;
import com.yarolegovich.slidingrootnav.callback.DragListener;
import com.ralrovo.duplicatecontact.view.ui.component.activity.DashboardActivity;

public final class DashboardCardProgressListener implements DragListener {
    public final DashboardActivity activity;

    public DashboardCardProgressListener(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    @Override
    public final void onDrag(float f) {
        DashboardActivity dashboardActivity = this.activity;
        // This count restarts at 0 when DashboardDragListener.onDragStart() runs.
        dashboardActivity.dragStepCount++;
        // The pose does not depend on f, so every update writes the same three values. onDragEnd
        // in DashboardDragListener resets translation and rotation but leaves the elevation at 10.
        int i = ViewIds.cv_main_card;
        CardView findViewCached = (CardView) dashboardActivity.findViewCached(i);
        findViewCached.setCardElevation(10.0f);
        findViewCached = (CardView) this.activity.findViewCached(i);
        findViewCached.setTranslationZ(25.0f);
        findViewCached = (CardView) this.activity.findViewCached(i);
        findViewCached.setRotationY(-8.0f);
    }
}
