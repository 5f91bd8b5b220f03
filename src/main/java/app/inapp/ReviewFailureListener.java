/*
 * Failure callback for the review-flow request whose only action is to check the stored callback.
 */
package app.inapp;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.Objects;

import app.ads.ResultCallback;
import app.ads.callback.Marker;

public final class ReviewFailureListener implements OnFailureListener {
    public final Marker callback;

    @Override
    public final void onFailure(Exception exception) {
        // Throws ClassCastException if the callback is not a ResultCallback, or
        // NullPointerException if it is null.
        Objects.requireNonNull((ResultCallback) callback);
    }

    public ReviewFailureListener(Marker callback) {
        this.callback = callback;
    }
}
