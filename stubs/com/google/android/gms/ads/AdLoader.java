// Stand-in for Google Mobile Ads' AdLoader (unified native ads, v19): a load hands back a stand-in
// native ad or fails with no fill, as MobileAds.loadSucceeds says.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) { this.builder = builder; }

    /**
     * Ignores the request and calls back at once on the calling thread, unlike Google Mobile Ads,
     * which fetches the ad over the network and calls back later.
     */
    public void loadAd(AdRequest request) {
        if (MobileAds.loadSucceeds) {
            if (builder.unifiedListener != null) builder.unifiedListener.onUnifiedNativeAdLoaded(new StandInNativeAd(builder.adUnitId));
            if (builder.adListener != null) builder.adListener.onAdLoaded();
        } else if (builder.adListener != null) {
            builder.adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    public static class Builder {
        private final String adUnitId;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener unifiedListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) { this.adUnitId = adUnitId; }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) { unifiedListener = listener; return this; }
        public Builder withAdListener(AdListener listener) { adListener = listener; return this; }
        /**
         * This stub drops the options, unlike Google Mobile Ads, which applies them to the loaded
         * ad.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) { return this; }
        public AdLoader build() { return new AdLoader(this); }
    }

    static final class StandInNativeAd extends UnifiedNativeAd {
        private final String adUnitId;
        private final VideoController videoController = new VideoController();

        StandInNativeAd(String adUnitId) { this.adUnitId = adUnitId; }

        private static NativeAd.Image image() {
            return new NativeAd.Image() {
                @Override public Drawable getDrawable() { return new ColorDrawable(0xFF888888); }
                @Override public Uri getUri() { return Uri.EMPTY; }
                @Override public double getScale() { return 1; }
            };
        }

        @Override public String getHeadline() { return "Stand-in ad " + adUnitId; }
        @Override public String getBody() { return "Stand-in ad body"; }
        @Override public String getCallToAction() { return "Install"; }
        @Override public NativeAd.Image getIcon() { return image(); }
        @Override public List<NativeAd.Image> getImages() { List<NativeAd.Image> l = new ArrayList<>(); l.add(image()); return l; }
        @Override public String getPrice() { return null; }
        @Override public String getStore() { return null; }
        @Override public Double getStarRating() { return null; }
        @Override public String getAdvertiser() { return "Stand-in"; }
        @Override public VideoController getVideoController() { return videoController; }
    }
}
