/*
 * Forwards each open-ad event to the wrapped callback when it is not null, and logs failures with
 * error and message under the AHandler tag before passing them on. The handler argument is not
 * stored.
 */
package app.ads;

import android.util.Log;

import app.ads.callback.OpenAdCallback;
import app.ads.error.AdError;

public class OpenAdListenerWrapper implements OpenAdCallback {


    public final OpenAdCallback listener;

    @Override
    public void onAdClosed() {
        if (listener != null) listener.onAdClosed();
    }

    @Override
    public void onAdLoaded() {
        if (listener != null) listener.onAdLoaded();
    }

    @Override
    public void onAdFailed(AdError error, String msg) {
        Log.d("AHandler", "NewEngine showAdMobOpenAds onAdFailed " + error + " msg " + msg);
        if (listener != null) listener.onAdFailed(error, msg);
    }

    public OpenAdListenerWrapper(AdHandler handler, OpenAdCallback l) {
        listener = l;
    }

}
