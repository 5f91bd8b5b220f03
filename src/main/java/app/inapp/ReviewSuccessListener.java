/*
 * Success callback for the launched review flow that logs its result under the review manager's
 * tag.
 */
package app.inapp;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Objects;

public final class ReviewSuccessListener implements OnSuccessListener<Object> {
    public final InAppReviewManager reviewManager;

    @Override
    public final void onSuccess(Object o) {
        // The launch task carries no value, so the result is null and is logged as "null".
        Void result = (Void) o;
        Objects.requireNonNull(reviewManager);
        Log.d("InAppReviewManager", "onSuccess: " + result);
    }

    public ReviewSuccessListener(InAppReviewManager reviewManager) {
        this.reviewManager = reviewManager;
    }
}
