// Stand-in for the StartApp SDK ad event listener.
package com.startapp.sdk.adsbase.adlisteners;

public interface AdEventListener {
    void onReceiveAd(Object ad);
    void onFailedToReceiveAd(Object ad);
}
