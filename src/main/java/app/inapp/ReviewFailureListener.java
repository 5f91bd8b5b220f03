package app.inapp;

import java.util.Objects;

import app.ads.ResultCallback;
import app.ads.callback.Marker;

public final class ReviewFailureListener implements c.i.b.f.a.i.b {
    public final Marker callback;

    /**
     * Ignores the exception; the cast and check throw unless the callback is a non-null
     * ResultCallback.
     */
    @Override
    public final void onFailure(Exception exception) {
        Objects.requireNonNull((ResultCallback) callback);
    }

    public ReviewFailureListener(Marker callback) {
        this.callback = callback;
    }
}
