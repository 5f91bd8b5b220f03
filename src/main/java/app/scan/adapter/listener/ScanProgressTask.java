/*
 * Animates a scan's progress one contact per timer tick. Each run moves to the UI thread, shows
 * the next contact's name with a slide-in animation, and sets the donut and number text to the
 * current count. The count lives in progress[0], shared with whoever created the array, and the
 * Timer is cancelled once the count passes the last contact. When activity.fromPage is 8, the
 * finish step broadcasts the contact list locally as "custom-backup-refresh" and closes the
 * activity; either way, the scanning layout is then hidden and the results layout shown.
 */
package app.scan.adapter.listener;

import android.content.Intent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.util.LogUtil;
import app.scan.state.AppUtils;

import com.ralrovo.duplicatecontact.R;
import com.ralrovo.duplicatecontact.model.data.local.Contact;
import com.ralrovo.duplicatecontact.utils.DonutProgress;
import com.ralrovo.duplicatecontact.view.ui.component.activity.ScanningActivity;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public final class ScanProgressTask extends TimerTask {
    public final ScanningActivity activity;
    public final TextView countText;
    public final ArrayList contacts;
    public final int[] progress;
    public final DonutProgress donutView;
    public final TextView percentText;
    public final Timer timer;

    public ScanProgressTask(ScanningActivity activity, TextView countText, ArrayList contacts,
                            int[] progress, DonutProgress donutView, TextView percentText, Timer timer) {
        this.activity = activity;
        this.countText = countText;
        this.contacts = contacts;
        this.progress = progress;
        this.donutView = donutView;
        this.percentText = percentText;
        this.timer = timer;
    }

    @Override
    public void run() {
        // A TimerTask runs on the timer's background thread, but views may only be touched on the
        // UI thread, so the work is posted there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // progress[0] is 1-based and runs to the smaller of contactCount and the list
                // size, so get() stays in range; a tick queued after the last one does nothing.
                int last = Math.min(AppUtils.contactCount, contacts.size());
                // Math.max lets one tick through when last is 0. Example: an empty list with
                // progress 1 skips the name, shows 1, then progress becomes 2, which is more than
                // 0, and the timer stops.
                if (progress[0] > Math.max(last, 1)) {
                    return;
                }
                if (progress[0] <= contacts.size()) {
                    countText.setText("" + ((Contact) contacts.get(progress[0] - 1)).getName());
                }
                // The donut is given the raw count as a string, not a percentage.
                donutView.setDonut_progress(String.valueOf(progress[0]));

                String progressStr = "" + progress[0];
                percentText.setText(progressStr);
                LogUtil.applyTextColor(activity, R.color.colorPrimary, percentText);
                donutView.setFinishedStrokeWidth(20f);

                Animation anim = AnimationUtils.loadAnimation(
                        activity.getApplicationContext(), R.anim.push_left_in);
                countText.startAnimation(anim);

                // The one-element array lets the count persist between ticks. With 3 contacts,
                // ticks show 1, 2 and 3; after the third, progress becomes 4 and the timer stops.
                progress[0]++;
                if (progress[0] > last) {
                    // cancel stops any further scheduled runs, and purge removes cancelled tasks
                    // from the timer's queue.
                    timer.cancel();
                    timer.purge();

                    Integer fromPage = activity.fromPage;
                    // A null fromPage skips the broadcast and the finish call.
                    if (fromPage != null && fromPage == 8) {
                        ScanningActivity act = activity;
                        ArrayList list = contacts;
                        Objects.requireNonNull(act);
                        Intent refreshIntent = new Intent("custom-backup-refresh");
                        // putParcelableArrayListExtra needs the list's elements to be Parcelable.
                        refreshIntent.putParcelableArrayListExtra("contact", list);
                        // LocalBroadcastManager delivers only to receivers registered within this
                        // app's process.
                        LocalBroadcastManager.getInstance(act).sendBroadcast(refreshIntent);

                        activity.finish();
                    }

                    RelativeLayout relativeLayout = activity.scanningLayout;
                    if (relativeLayout != null) {
                        // 8 is View.GONE, and the 0 below is View.VISIBLE.
                        relativeLayout.setVisibility(8);
                    }

                    RelativeLayout relativeLayout2 = activity.afterScanningLayout;
                    if (relativeLayout2 != null) {
                        relativeLayout2.setVisibility(0);
                    }


                }
            }
        });
    }
}
