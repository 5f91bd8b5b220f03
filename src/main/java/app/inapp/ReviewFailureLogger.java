/*
 * Failure callback for launching the review flow. It logs the exception message under the review
 * manager's tag and then checks the stored callback.
 */
package app.inapp;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.Objects;

import app.ads.ResultCallback;
import app.ads.callback.Marker;

public final class ReviewFailureLogger implements OnFailureListener {
    public final InAppReviewManager reviewManager;

    public final Marker callback;

    @Override
    public final void onFailure(Exception exception) {
        Objects.requireNonNull(reviewManager);
        Log.d("InAppReviewManager", "onFailure: " + exception.getMessage());
        // The cast throws ClassCastException for a Marker that is not a ResultCallback. A null
        // passes the cast but fails the null check.
        Objects.requireNonNull((ResultCallback) callback);
    }

    public ReviewFailureLogger(InAppReviewManager reviewManager, Marker callback) {
        this.reviewManager = reviewManager;
        this.callback = callback;
    }
}
