/*
 * Packages a rewarded-video-completed callback as a Runnable; run delivers the stored ad to the
 * stored listener and logs any failure instead of throwing.
 */
package app.sdk.callbacks;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxRewardedAdListener;

import app.sdk.Logger;

public final class RewardedVideoCompletedNotifier implements Runnable {
    public final MaxAdListener adListener;
    public final MaxAd ad;

    public RewardedVideoCompletedNotifier(final MaxAdListener adListener, final MaxAd ad) {
        this.adListener = adListener;
        this.ad = ad;
    }

    @Override
    public void run() {
        // The cast assumes a rewarded-ad listener, so a ClassCastException lands in this catch, as
        // does anything the listener throws.
        try {
            ((MaxRewardedAdListener) adListener).onRewardedVideoCompleted(ad);
        } catch (Throwable th) {
            Logger.logError("ListenerCallbackInvoker", "Unable to notify ad event listener about rewarded video completing", th);
        }
    }
}
