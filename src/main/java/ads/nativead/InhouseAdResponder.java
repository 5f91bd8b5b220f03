/*
 * Receives the network reply for an in-house ad slot, decodes it and shows the ad in the given
 * container. onSuccess parses the reply's string form as an EncryptedPayload, decrypts its
 * encryptedData, and parses that text as an InhouseResponse whose "success" ad goes to a local
 * listener. An "image" campaign gets a Picasso-filled ImageView and stores its click link in the
 * parent's tertiaryUrl, which TertiaryUrlClickListener opens. Any other non-empty campaign type
 * inflates a web layout and loads its HTML through AdContainer.loadHtmlAd. Request and decoding
 * failures reach the callback as ADS_INHOUSE errors.
 */
package ads.nativead;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import app.ads.callback.AdViewListener;
import app.ads.crypto.Decryptor;
import ads.config.AdsResponseHandler;
import ads.config.AppConstants;
import ads.config.InhouseAd;
import ads.config.InhouseResponse;
import app.ads.error.AdError;
import app.ads.network.AdResponseListener;
import app.model.request.EncryptedPayload;
import com.ralrovo.duplicatecontact.R;

public class InhouseAdResponder implements AdResponseListener {

    public final LinearLayout container;
    public final ViewGroup.LayoutParams layoutParams;
    public final Context context;
    /**
     * Gives the display width for the image, receives the click link in tertiaryUrl, and is passed
     * to loadHtmlAd.
     */
    public final AdContainer parent;
    /**
     * Gets bindView on each shown ad and onAdFailed with ADS_INHOUSE on each failure path.
     */
    public final AdViewListener callback;

    public InhouseAdResponder(AdContainer parent, Context context, ViewGroup.LayoutParams layoutParams, LinearLayout container, AdViewListener callback) {

        this.parent = parent;
        this.context = context;
        this.layoutParams = layoutParams;
        this.container = container;
        this.callback = callback;

    }

    /**
     * The status code is not passed on; only the approach text becomes the error message.
     */
    @Override
    public void onFailure(String approach, int statusCode) {
        callback.onAdFailed(AdError.ADS_INHOUSE, approach);

    }

    @Override
    public void onSuccess(Object response, int type, boolean isFromServer) {

        System.out.println(("here is the response of INHOUSE " + response));

        Gson gson = new Gson();
        Decryptor decryptor = new Decryptor();

        String overview = response.toString();
        AdsResponseHandler.InhouseItemListener inhouseListener = new AdsResponseHandler.InhouseItemListener() {
            @Override
            public void onItemReceived(InhouseAd ad) {

                // With no campType the listener returns silently, and because onSuccess has
                // already returned, no failure is reported either.
                if (ad.campType != null && !ad.campType.equals("")) {
                    if (ad.campType.equalsIgnoreCase("image")) {

                        // The view joins the container before the src check, so it remains there
                        // when the ad fails for a missing src.
                        ImageView imgView = new ImageView(context);
                        imgView.setLayoutParams(layoutParams);
                        container.addView(imgView);

                        if (ad.src != null && !ad.src.isEmpty()) {

                            // Picasso neither reads nor fills its memory cache here, and the width
                            // follows the parent's display.
                            Picasso.get()
                                    .load(ad.src)
                                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                    .resize(parent.display.getWidth(), imgView.getHeight())
                                    .placeholder(R.drawable.blank)
                                    .into(imgView);

                            // The container is bound while the image is still loading in the
                            // background.
                            container.setOrientation(LinearLayout.HORIZONTAL);
                            callback.bindView(container);


                        } else {
                            callback.onAdFailed(AdError.ADS_INHOUSE, " INHOUSE SRC NULL ");
                        }

                        // The link is kept even after an SRC NULL failure.
                        if (ad.clicklink != null && !ad.clicklink.isEmpty()) {
                            parent.tertiaryUrl = ad.clicklink;
                        }

                    } else {

                        LayoutInflater layoutInflater = LayoutInflater.from(context);
                        // Inflated without attaching, then added after loadHtmlAd has been given
                        // the layout and HTML.
                        LinearLayout linearLayout = (LinearLayout) layoutInflater.inflate(R.layout.ad_inhouse_web, container, false);

                        AdContainer.loadHtmlAd(parent, ad.campType, linearLayout, ad.html, callback);
                        container.addView(linearLayout);
                        callback.bindView(container);
                    }
                }

            }
        };


        if (overview != null) {
            try {
            // A body that is not valid JSON throws here and ends in the NO AD failure.
            EncryptedPayload encryptedPayload = gson.fromJson(overview, EncryptedPayload.class);

                String string_data = new String(decryptor.decrypt(encryptedPayload.encryptedData));
                try {
                    int code = AppConstants.code;
                    // A decrypted body of "NA" carries no ad
                    if (!string_data.equalsIgnoreCase("NA")) {
                        InhouseResponse inhouseResponse = gson.fromJson(string_data, InhouseResponse.class);
                        // The message is compared ignoring case; a null message throws and is
                        // caught below.
                        if (inhouseResponse != null && inhouseResponse.message.equalsIgnoreCase("success")) {
                            if (inhouseResponse.inhouseAd != null) {
                                inhouseListener.onItemReceived(inhouseResponse.inhouseAd);
                                // Only this path skips the NO AD report; errors raised while the
                                // view is built are caught by the inner handler and reported as NO
                                // AD.
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // A body that fails to parse or decrypt, or carries no ad, fails the slot.
            callback.onAdFailed(AdError.ADS_INHOUSE, " INHOUSE NO AD ");

        }
    }
}
