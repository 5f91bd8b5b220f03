// Stand-in for the StartApp SDK banner: a plain view that loads as StartAppSDK.loadSucceeds says.
package com.startapp.sdk.ads.banner;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.startapp.sdk.adsbase.StartAppSDK;

public class Banner extends FrameLayout {
    private BannerListener listener;

    public Banner(Activity activity) {
        super(activity);
        setVisibility(View.GONE);
    }

    public void setBannerListener(BannerListener listener) { this.listener = listener; }

    /**
     * Shows fixed text at once instead of fetching an ad over the network like the SDK.
     */
    public void loadAd() {
        if (StartAppSDK.loadSucceeds) {
            TextView text = new TextView(getContext());
            text.setText("Stand-in StartApp banner");
            addView(text);
            if (listener != null) listener.onReceiveAd(this);
        } else if (listener != null) {
            listener.onFailedToReceiveAd(this);
        }
    }

    public void showBanner() { setVisibility(View.VISIBLE); }
    public void hideBanner() { setVisibility(View.GONE); }
}
