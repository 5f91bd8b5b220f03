/*
 * Packages an ad-expanded callback as a Runnable for whatever executes it; run delivers the stored
 * ad to the stored listener and logs any failure instead of throwing.
 */
package app.sdk.callbacks;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;

import app.sdk.Logger;

public final class AdExpandedNotifier implements Runnable {
    public final MaxAdListener adListener;
    public final MaxAd ad;

    public AdExpandedNotifier(final MaxAdListener adListener, final MaxAd ad) {
        this.adListener = adListener;
        this.ad = ad;
    }

    @Override
    public void run() {
        // The cast assumes a view-ad listener, so a ClassCastException lands in this catch, as
        // does anything the listener throws.
        try {
            ((MaxAdViewAdListener) adListener).onAdExpanded(ad);
        } catch (Throwable th) {
            Logger.logError("ListenerCallbackInvoker", "Unable to notify ad event listener about ad being expanded", th);
        }
    }
}
