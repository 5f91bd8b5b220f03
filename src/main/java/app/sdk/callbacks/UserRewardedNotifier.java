/*
 * Packages a user-rewarded callback as a Runnable; run passes the stored ad and reward, unchanged,
 * to the stored listener and logs any failure instead of throwing.
 */
package app.sdk.callbacks;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import app.sdk.Logger;

public final class UserRewardedNotifier implements Runnable {
    public final MaxAdListener adListener;
    public final MaxAd ad;
    public final MaxReward reward;

    public UserRewardedNotifier(final MaxAdListener adListener, final MaxAd ad, final MaxReward reward) {
        this.adListener = adListener;
        this.ad = ad;
        this.reward = reward;
    }

    @Override
    public void run() {
        // The cast assumes a rewarded-ad listener, so a ClassCastException lands in this catch, as
        // does anything the listener throws.
        try {
            ((MaxRewardedAdListener) adListener).onUserRewarded(ad, reward);
        } catch (Throwable th) {
            Logger.logError("ListenerCallbackInvoker", "Unable to notify ad event listener about user being rewarded", th);
        }
    }
}
