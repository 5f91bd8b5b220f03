/*
 * A lazily created shared instance builds an Audience Network NativeAd for the trimmed placement
 * id and registers a listener before loading it. On load, the listener builds a vertical layout
 * with the headline, the body only for large ads, and a call-to-action button, and passes it to
 * AdViewListener.bindView. On error, it reports the SDK's message with the Facebook error code. A
 * null or empty id fails at once, without creating an ad.
 */
package app.core.nativead;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import app.ads.callback.AdViewListener;
import app.ads.error.AdError;

/**
 * Facebook Audience Network native ads.
 */
public class FacebookNativeLoader {

    public static FacebookNativeLoader instance;

    public static FacebookNativeLoader getInstance() {
        if (instance == null) {
            // The second null test, inside the lock, covers a thread that waited while another one
            // created the instance.
            synchronized (FacebookNativeLoader.class) {
                if (instance == null) {
                    instance = new FacebookNativeLoader();
                }
            }
        }
        return instance;
    }

    /** Builds a medium view (a large one with the body text when isLarge) from the loaded ad. */
    public void loadNativeMedium(final Activity activity, final boolean isLarge, String placementId, final AdViewListener listener) {
        if (placementId == null || placementId.isEmpty()) {
            listener.onAdFailed(AdError.ADS_FACEBOOK, "Facebook Native Id null");
            return;
        }
        NativeAd nativeAd = new NativeAd(activity, placementId.trim());
        // The listener is set before loadAd, so both outcomes reach it, and the views are built
        // with the activity passed in.
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(NativeAd ad) {
                LinearLayout layout = new LinearLayout(activity);
                layout.setOrientation(LinearLayout.VERTICAL);
                TextView headline = new TextView(activity);
                headline.setText(ad.getAdHeadline());
                layout.addView(headline);
                if (isLarge) {
                    TextView body = new TextView(activity);
                    body.setText(ad.getAdBodyText());
                    layout.addView(body);
                }
                Button cta = new Button(activity);
                cta.setText(ad.getAdCallToAction());
                layout.addView(cta);
                listener.bindView(layout);
            }

            @Override
            public void onError(NativeAd ad, String errorMessage) {
                listener.onAdFailed(AdError.ADS_FACEBOOK, errorMessage);
            }
        });
        nativeAd.loadAd();
    }
}
