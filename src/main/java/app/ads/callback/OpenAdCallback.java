/*
 * Reports an open ad's load, close or failure; extends Serializable, so implementers must be
 * serializable.
 */
package app.ads.callback;

import java.io.Serializable;

import app.ads.error.AdError;

public interface OpenAdCallback extends Serializable {

    void onAdClosed();

    void onAdLoaded();

    void onAdFailed(AdError error, String message);

}
