/*
 * Loads a native ad into a view group and retries on failure. Each failure advances the index in
 * the shared AdState and calls loadNativeAd again with the same activity, state and group, so
 * successive failures walk through the providers in order. A loaded view is passed with the group
 * to AdHandler.bindNativeAd.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.ads.callback.AdViewListener;
import app.ads.error.AdError;
import app.ads.model.AdState;

public class NativeAdRetryListener implements AdViewListener {

    public final AdHandler handler;
    public final ViewGroup group;
    public final AdState state;
    public final Activity activity;

    public NativeAdRetryListener(AdHandler handler, ViewGroup group, AdState state, Activity activity) {
        this.handler = handler;
        this.group = group;
        this.state = state;
        this.activity = activity;
    }

    @Override
    public void onAdFailed(AdError error, String msg) {
        // The position is written back to the shared state before reloading, so the next
        // loadNativeAd call tries the next provider.
        int nextIndex = state.index + 1;
        Log.e("AHandler ", "NewEngine getNewNativeRectangle onAdFailed " + nextIndex + " " + error + " msg " + msg);
        state.index = nextIndex;
        handler.loadNativeAd(activity, state, group);
    }

    @Override
    public void bindView(View view) {
        AdHandler.bindNativeAd(handler, group, view);
    }

}
