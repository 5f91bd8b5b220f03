/*
 * Open-ad callback that only logs failures, with error and message, under the AHandler tag; close
 * and load events are ignored and the handler argument is not kept.
 */
package app.ads;

import android.util.Log;

import app.ads.callback.OpenAdCallback;
import app.ads.error.AdError;

public class LoggingOpenAdListener implements OpenAdCallback {


    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailed(AdError error, String msg) {
        Log.d("AHandler", "NewEngine initAdMobOpenAds onAdFailed " + error + " msg " + msg);
    }


    public LoggingOpenAdListener(AdHandler handler) {
    }

}
