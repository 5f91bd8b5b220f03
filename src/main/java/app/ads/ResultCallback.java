package app.ads;

import app.ads.callback.Marker;

/**
 * Marker of the caller that asked for an in-app review; the review listeners require one.
 */
public interface ResultCallback extends Marker {
}
