package app.inapp;

import android.util.Log;

import c.i.b.f.a.i.p_2;

import java.util.Objects;

/**
 * Logs the result fields of a finished review task and does nothing else.
 */
public final class ReviewCompleteListener implements c.i.b.f.a.i.a {
    public final InAppReviewManager reviewManager;


    @Override
    public final void a(p_2 task) {
        // Fails with NullPointerException if no manager was supplied.
        Objects.requireNonNull(reviewManager);
        Log.d("InAppReviewManager", "onComplete: task result " + task.f() + " " + task.g() + " "
                + task.h());
    }

    public ReviewCompleteListener(InAppReviewManager reviewManager) {
        this.reviewManager = reviewManager;
    }
}
