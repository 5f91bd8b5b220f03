// Stand-in for the StartApp SDK native ad: loads as StartAppSDK.loadSucceeds says.
package com.startapp.sdk.ads.nativead;

import android.content.Context;

import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.ArrayList;

public class StartAppNativeAd {
    private final ArrayList<NativeAdDetails> ads = new ArrayList<>();

    public StartAppNativeAd(Context context) {}

    /**
     * Answers at once with one fixed ad; the SDK fetches over the network.
     */
    public void loadAd(AdEventListener listener) {
        ads.clear();
        if (StartAppSDK.loadSucceeds) {
            ads.add(new NativeAdDetails("Stand-in StartApp ad", "Stand-in ad body"));
            listener.onReceiveAd(this);
        } else {
            listener.onFailedToReceiveAd(this);
        }
    }

    public ArrayList<NativeAdDetails> getNativeAds() { return ads; }
}
