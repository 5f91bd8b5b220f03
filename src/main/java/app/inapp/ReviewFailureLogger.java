package app.inapp;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.Objects;

import app.ads.ResultCallback;
import app.ads.callback.Marker;

/**
 * Logs a failed review request with its message, then requires the callback to be a non-null
 * ResultCallback.
 */
public final class ReviewFailureLogger implements OnFailureListener {
    public final InAppReviewManager reviewManager;

    public final Marker billingCallback;

    @Override
    public final void onFailure(Exception exception) {
        InAppReviewManager reviewManager = this.reviewManager;
        Marker billingCallback = this.billingCallback;
        Objects.requireNonNull(reviewManager);
        // getMessage() may be null, which string concatenation logs as "null".
        Log.d("InAppReviewManager", "onFailure: " + exception.getMessage());
        Objects.requireNonNull((ResultCallback) billingCallback);
    }

    public ReviewFailureLogger(InAppReviewManager reviewManager, Marker billingCallback) {
        this.reviewManager = reviewManager;
        this.billingCallback = billingCallback;
    }
}
