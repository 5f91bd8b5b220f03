/*
 * Receives either an ad's view to attach, or a failure with its source.
 */
package app.ads.callback;

import android.view.View;

import app.ads.error.AdError;

public interface AdViewListener {


    void onAdFailed(AdError error, final String from);

    void bindView(View view);

}
