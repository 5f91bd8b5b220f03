package app.inapp;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import app.ads.ResultCallback;

/**
 * Holds the review client, the obtained review info and the host activity.
 */
public class InAppReviewManager {
    public ReviewManager reviewManager;
    public ReviewInfo reviewInfo;
    public Activity activity;

    public InAppReviewManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Asks Play for the review flow and launches it; each step's outcome goes to the review
     * listeners. A manager set beforehand (e.g. Play's FakeReviewManager) is used as it is.
     */
    public void startReview(final ResultCallback callback) {
        if (reviewManager == null) {
            reviewManager = ReviewManagerFactory.create(activity);
        }
        reviewManager.requestReviewFlow()
                .addOnSuccessListener(info -> {
                    reviewInfo = info;
                    reviewManager.launchReviewFlow(activity, info)
                            .addOnCompleteListener(new ReviewCompleteListener(this))
                            .addOnSuccessListener(new ReviewSuccessListener(this))
                            .addOnFailureListener(new ReviewFailureLogger(this, callback));
                })
                .addOnFailureListener(new ReviewFailureListener(callback));
    }

}
