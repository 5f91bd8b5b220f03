// Stand-in for the Facebook Audience Network native ad: loads as AudienceNetworkAds.loadSucceeds says.
package com.facebook.ads;

import android.content.Context;

public class NativeAd {
    private final String placementId;
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) { this.placementId = placementId; }

    public void setAdListener(NativeAdListener listener) { this.listener = listener; }

    /**
     * Calls back at once in this stub, unlike Audience Network, which answers after a network
     * load.
     */
    public void loadAd() {
        if (listener == null) return;
        if (AudienceNetworkAds.loadSucceeds) listener.onAdLoaded(this);
        else listener.onError(this, "No fill");
    }

    public String getAdHeadline() { return "Stand-in Audience Network ad " + placementId; }
    public String getAdBodyText() { return "Stand-in ad body"; }
    public String getAdCallToAction() { return "Open"; }
}
