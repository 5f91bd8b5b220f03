/*
 * Completion callback for the launched review flow. It fires on success and failure alike and only
 * logs whether the task completed, whether it succeeded, and any exception.
 */
package app.inapp;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

public final class ReviewCompleteListener implements OnCompleteListener<Void> {
    public final InAppReviewManager reviewManager;


    @Override
    public final void onComplete(Task<Void> task) {
        Objects.requireNonNull(reviewManager);
        Log.d("InAppReviewManager", "onComplete: task result " + task.isComplete() + " " + task.isSuccessful() + " "
                + task.getException());
    }

    public ReviewCompleteListener(InAppReviewManager reviewManager) {
        this.reviewManager = reviewManager;
    }
}
