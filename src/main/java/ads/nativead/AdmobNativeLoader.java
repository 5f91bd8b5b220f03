/*
 * Loads Google Mobile Ads unified native ads and renders each one into a large, medium or
 * rectangle layout, which it hands to the caller through AdViewListener.bindView. A load method
 * builds an AdLoader whose success callback stores the ad in the shared nativeAd field, inflates
 * the layout, fills it through the matching populate method and binds it. Load errors and
 * exceptions from loadAd go to onAdFailed. The show methods render an ad that is already stored
 * and then start a load with no listener to refresh nativeAd; when nothing is stored, they simply
 * load.
 */
package ads.nativead;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.ads.callback.AdViewListener;
import app.ads.error.AdError;
import app.ViewIds;
import com.ralrovo.duplicatecontact.R;

import java.util.List;
import java.util.Objects;

public class AdmobNativeLoader {

    /**
     * Holds the last ad delivered by any success callback here, whichever layout it was loaded
     * for. The show methods render it in the layout they are asked for, so an ad from
     * loadRectangleAd can later appear in the large layout. It stays null until the first
     * successful load.
     */
    public UnifiedNativeAd nativeAd;
    /**
     * Set by the first getInstance call and returned by every later one.
     */
    public static AdmobNativeLoader instance = null;

    /**
     * Starts MobileAds initialization with the given context; the completion callback is empty, so
     * nothing here waits for initialization before a load is issued.
     */
    public AdmobNativeLoader(Context context) {
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initStatus) {

            }
        });
    }

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test keeps two threads that both saw null from each constructing one. Only the first
     * caller's context reaches the constructor.
     */
    public static AdmobNativeLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (AdmobNativeLoader.class) {
                if (instance == null) {
                    instance = new AdmobNativeLoader(context);
                }
            }
        }
        return instance;
    }

    /**
     * Requests one ad asynchronously; isLarge picks the large layout with populateLargeView,
     * otherwise the medium layout with populateMediumView. A null or empty id is reported at once
     * as "NativeAdvancedAds Id null" and nothing is requested. With a null adViewListener, success
     * only updates nativeAd and load errors are only printed.
     */
    public final void loadNativeAd(final Activity activity, String ads_native_id, boolean isLarge, AdViewListener adViewListener) {
        if (ads_native_id == null || ads_native_id.equals("")) {
            if (adViewListener != null) {
                adViewListener.onAdFailed(AdError.ADS_ADMOB, "NativeAdvancedAds Id null");
            }
            return;
        }
        String adUnit = ads_native_id.trim();
        // Runs after the id check, so a null activity with an empty id is reported through
        // onAdFailed, while a null activity with a real id throws NullPointerException with this
        // message.
        Objects.requireNonNull(activity, "context cannot be null");
        AdLoader.Builder builder = new AdLoader.Builder(activity, adUnit);
        if (isLarge) {
            // Runs when an ad arrives; inflating against adlayout with attachToRoot false gives
            // the view LinearLayout params but attaches it only through the explicit addView.
            UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeadListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                    // Store the loaded ad for future use
                    AdmobNativeLoader.this.nativeAd = nativeAd;
                    LinearLayout adlayout = new LinearLayout(activity);
                    UnifiedNativeAdView adViewContainer = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_admob_native_large, adlayout, false);
                    populateLargeView(nativeAd, adViewContainer);
                    adlayout.addView(adViewContainer);
                    if (adViewListener != null) {
                        adViewListener.bindView(adlayout);
                    }
                }
            };
            builder.forUnifiedNativeAd(nativeadListener);
        } else {
            UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeadListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                    // Store the loaded ad for future use
                    AdmobNativeLoader.this.nativeAd = nativeAd;
                    LinearLayout adlayout = new LinearLayout(activity);
                    UnifiedNativeAdView adViewContainer = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_admob_native_medium, adlayout, false);
                    populateMediumView(nativeAd, adViewContainer);
                    adlayout.addView(adViewContainer);
                    if (adViewListener != null) {
                        adViewListener.bindView(adlayout);
                    }
                }
            };
            builder.forUnifiedNativeAd(nativeadListener);
        }
        // setStartMuted(false) makes video ads begin with sound; these options are put on the
        // builder before build() is called below.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);

        // An exception from loadAd is reported as an ad failure by the catch below.
        AdLoader adLoader = null;
        // Reports the SDK's numeric code as text, so code 3 arrives as "3"; the printed line also
        // records which layout size was requested.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                System.out.println("AdmobNativeAdvanced.onAdFailedToLoad getNativeAdvancedAds " + errorCode + " " + isLarge);
                if (adViewListener != null) {
                    adViewListener.onAdFailed(AdError.ADS_ADMOB, String.valueOf(errorCode));
                }
            }
        };
        builder.withAdListener(adListener);
        adLoader = builder.build();
        AdRequest adRequest = new AdRequest.Builder().build();
        try {
            adLoader.loadAd(adRequest);
        } catch (Exception ex) {
            if (adViewListener != null) {
                adViewListener.onAdFailed(AdError.ADS_ADMOB, ex.getMessage());
            }
        }

    }

    /**
     * Registers each asset view, found by its ViewIds id, on the ad view and fills the text
     * assets. Optional assets are hidden with GONE when absent, and either the MediaView or the
     * main image is shown. The casts require a TextView for headline, body, price and store, a
     * Button for the call to action, an ImageView for the icon and a RatingBar for the rating.
     */
    public final void populateLargeView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        // The appinstall_ ids are shared with populateRectangleView, so both layouts must define
        // them.
        adView.setHeadlineView(adView.findViewById(ViewIds.appinstall_headline));
        adView.setBodyView(adView.findViewById(ViewIds.appinstall_body));
        adView.setCallToActionView(adView.findViewById(ViewIds.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(ViewIds.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(ViewIds.appinstall_price));
        adView.setStarRatingView(adView.findViewById(ViewIds.appinstall_stars));
        adView.setStoreView(adView.findViewById(ViewIds.appinstall_store));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // GONE frees the icon's space, unlike the medium layout, which keeps it with INVISIBLE.
        if (nativeAd.getIcon() != null) {
            adView.getIconView().setVisibility(View.VISIBLE);
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
        } else {
            adView.getIconView().setVisibility(View.GONE);
        }

        MediaView mediaView = (MediaView) adView.findViewById(ViewIds.appinstall_media);
        ImageView mainImageView = (ImageView) adView.findViewById(ViewIds.appinstall_image);

        // Use the media view only when the ad carries video content, else the main image
        boolean hasVideoContent = vc.hasVideoContent();
        // Only one of the two views is registered and visible: with video the MediaView, without
        // it the image view.
        if (hasVideoContent) {
            adView.setMediaView(mediaView);
            mediaView.setVisibility(View.VISIBLE);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            mainImageView.setVisibility(View.VISIBLE);

            // Only the first image is used, so a list of three shows index 0; with a null or empty
            // list the image view stays visible but gets no drawable.
            List<NativeAd.Image> images = nativeAd.getImages();
            if (images != null && images.size() > 0)
                mainImageView.setImageDrawable(images.get(0).getDrawable());
        }

        // Price, store and star rating are each optional and collapse with GONE when the ad lacks
        // them.
        if (nativeAd.getPrice() != null) {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        } else {
            adView.getPriceView().setVisibility(View.GONE);
        }

        if (nativeAd.getStore() != null) {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        } else {
            adView.getStoreView().setVisibility(View.GONE);
        }

        if (nativeAd.getStarRating() != null) {
            adView.getStarRatingView().setVisibility(View.VISIBLE);
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
        } else {
            adView.getStarRatingView().setVisibility(View.GONE);
        }
        // Bound last, once every asset view is registered and filled, so the ad view holds its
        // full asset set when the ad is attached.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Fills the medium layout from contentad_ ids and has no video path: the image view is always
     * registered. Headline, body, call to action and advertiser are set without null checks;
     * TextView shows null text as empty. The call to action is cast to TextView here, not Button.
     */
    public final void populateMediumView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(ViewIds.contentad_headline));
        adView.setImageView(adView.findViewById(ViewIds.contentad_image));
        adView.setBodyView(adView.findViewById(ViewIds.contentad_body));
        adView.setCallToActionView(adView.findViewById(ViewIds.contentad_call_to_action));
        adView.setIconView(adView.findViewById(ViewIds.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(ViewIds.contentad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());

        List<NativeAd.Image> images = nativeAd.getImages();
        if (images != null && images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        NativeAd.Image icon = nativeAd.getIcon();

        // INVISIBLE keeps the icon's space, so the rest of the layout does not shift when an ad
        // has no icon.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }

    /**
     * Follows loadNativeAd's flow, id check and null-listener behaviour, but always inflates the
     * rectangle layout and fills it with populateRectangleView.
     */
    public final void loadRectangleAd(final Activity activity, String ads_native_id, AdViewListener adViewListener) {
        if (ads_native_id == null || ads_native_id.equals("")) {
            if (adViewListener != null) {
                adViewListener.onAdFailed(AdError.ADS_ADMOB, "NativeAdvancedAds Id null");
            }
            return;
        }
        String adUnit = ads_native_id.trim();
        Objects.requireNonNull(activity, "context cannot be null");
        AdLoader.Builder builder = new AdLoader.Builder(activity, adUnit);
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeadListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                // Store the loaded ad for future use
                AdmobNativeLoader.this.nativeAd = nativeAd;
                LinearLayout adlayout = new LinearLayout(activity);
                UnifiedNativeAdView adViewContainer = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_admob_native_rectangle, adlayout, false);
                populateRectangleView(nativeAd, adViewContainer);
                adlayout.addView(adViewContainer);
                if (adViewListener != null) {
                    adViewListener.bindView(adlayout);
                }
            }
        };
        builder.forUnifiedNativeAd(nativeadListener);
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = null;
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                System.out.println("AdmobNativeAdvanced.onAdFailedToLoad getNativeRectangleAds " + errorCode);
                if (adViewListener != null) {
                    adViewListener.onAdFailed(AdError.ADS_ADMOB, String.valueOf(errorCode));
                }
            }
        };
        builder.withAdListener(adListener);
        adLoader = builder.build();
        AdRequest adRequest = new AdRequest.Builder().build();
        try {
            adLoader.loadAd(adRequest);
        } catch (Exception ex) {
            if (adViewListener != null) {
                adViewListener.onAdFailed(AdError.ADS_ADMOB, ex.getMessage());
            }
        }
    }

    /**
     * Uses the same appinstall_ ids and GONE rules as populateLargeView but registers no
     * MediaView, so the main image is shown whatever the ad's video content.
     */
    public final void populateRectangleView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        adView.setHeadlineView(adView.findViewById(ViewIds.appinstall_headline));
        adView.setBodyView(adView.findViewById(ViewIds.appinstall_body));
        adView.setCallToActionView(adView.findViewById(ViewIds.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(ViewIds.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(ViewIds.appinstall_price));
        adView.setStarRatingView(adView.findViewById(ViewIds.appinstall_stars));
        adView.setStoreView(adView.findViewById(ViewIds.appinstall_store));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        if (nativeAd.getIcon() != null) {
            adView.getIconView().setVisibility(View.VISIBLE);
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
        } else {
            adView.getIconView().setVisibility(View.GONE);
        }

        ImageView mainImageView = (ImageView) adView.findViewById(ViewIds.appinstall_image);
        adView.setImageView(mainImageView);
        mainImageView.setVisibility(View.VISIBLE);

        List<NativeAd.Image> images = nativeAd.getImages();
        if (images != null && images.size() > 0)
            mainImageView.setImageDrawable(images.get(0).getDrawable());

        if (nativeAd.getPrice() != null) {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        } else {
            adView.getPriceView().setVisibility(View.GONE);
        }

        if (nativeAd.getStore() != null) {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        } else {
            adView.getStoreView().setVisibility(View.GONE);
        }

        if (nativeAd.getStarRating() != null) {
            adView.getStarRatingView().setVisibility(View.VISIBLE);
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
        } else {
            adView.getStarRatingView().setVisibility(View.GONE);
        }
        adView.setNativeAd(nativeAd);
    }

    /**
     * With an ad stored, renders nativeAd in the requested layout and binds it at once, then calls
     * loadNativeAd with a null listener to replace nativeAd for the next call. With nothing stored
     * it just loads with the caller's listener, so the view arrives later. The stored path calls
     * bindView directly, so it needs a listener.
     */
    public void showNativeAd(Activity activity, String ads_native_id, boolean isLarge, AdViewListener adViewListener) {
        if (nativeAd == null) {
            loadNativeAd(activity, ads_native_id, isLarge, adViewListener);
        } else {
            LinearLayout adlayout = new LinearLayout(activity);
            if (isLarge) {
                UnifiedNativeAdView adViewContainer = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_admob_native_large, adlayout, false);
                populateLargeView(nativeAd, adViewContainer);
                adlayout.addView(adViewContainer);
                adViewListener.bindView(adlayout);
            } else {
                UnifiedNativeAdView adViewContainer = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_admob_native_medium, adlayout, false);
                populateMediumView(nativeAd, adViewContainer);
                adlayout.addView(adViewContainer);
                adViewListener.bindView(adlayout);
            }
            // On success this refresh still inflates and fills a layout, but only the new nativeAd
            // is kept; its failures are only printed.
            loadNativeAd(activity, ads_native_id, isLarge, null);
        }
    }

    /**
     * Same stored-or-load pattern as showNativeAd for the rectangle layout; the stored ad may come
     * from a large or medium load.
     */
    public void showRectangleAd(Activity activity, String ads_native_id, AdViewListener adViewListener) {
        if (nativeAd == null) {
            loadRectangleAd(activity, ads_native_id, adViewListener);
        } else {
            LinearLayout adlayout = new LinearLayout(activity);
            UnifiedNativeAdView adViewContainer = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_admob_native_rectangle, adlayout, false);
            populateRectangleView(nativeAd, adViewContainer);
            adlayout.addView(adViewContainer);
            adViewListener.bindView(adlayout);
            loadRectangleAd(activity, ads_native_id, null);
        }
    }
}
