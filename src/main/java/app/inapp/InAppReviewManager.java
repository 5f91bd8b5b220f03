package app.inapp;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;

/**
 * Holds the review client, the obtained review info and the host activity.
 */
public class InAppReviewManager {
    public c.i.b.f.a.g.a reviewManager;
    public ReviewInfo reviewInfo;
    public Activity activity;

    public InAppReviewManager(Activity activity) {
        this.activity = activity;
    }

}
