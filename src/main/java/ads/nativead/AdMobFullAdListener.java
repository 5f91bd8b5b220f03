/*
 * AdMob AdListener that reacts to an ad closing: it notifies the caller's OpenAdCallback, then
 * asks the AdMobAds provider to load the next full ad for the same placement with the same
 * callback and context.
 */
package ads.nativead;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;

import app.ads.callback.OpenAdCallback;

public class AdMobFullAdListener extends AdListener {
    public final Context context;
    public final AdMobAds provider;
    public final OpenAdCallback callback;
    public final String placementId;

    public AdMobFullAdListener(AdMobAds provider, OpenAdCallback callback, Context context, String placementId) {
        this.provider = provider;
        this.callback = callback;
        this.context = context;
        this.placementId = placementId;
    }

    @Override
    public void onAdClosed() {
        Log.d("AdMobAds", " NewEngine loadFullAdsOnLaunch Nora admob_showFullAds closed ");
        super.onAdClosed();
        // The callback runs before the reload, so the caller sees the close even if loadFullAds
        // throws; the final false is passed through as is.
        callback.onAdClosed();
        provider.loadFullAds(context, placementId, callback, false);
    }
}
