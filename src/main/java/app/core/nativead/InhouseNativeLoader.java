package app.core.nativead;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ads.config.AppRequest;
import ads.nativead.AdContainer;
import ads.nativead.InhouseAdHandler;
import ads.nativead.InhouseAdResponder;
import ads.nativead.PrimaryUrlClickListener;
import ads.nativead.TertiaryUrlClickListener;
import app.ads.callback.AdViewListener;
import app.ads.network.AdResponseListener;
import app.ads.network.ApiCaller;

/**
 * The app's own (in-house) ad: asks the engine server for it, and the handler shows the image or
 * HTML ad it returns. A click on the ad opens its link.
 */
public class InhouseNativeLoader {

    public static final int TYPE_INHOUSE = 6;

    /**
     * type is the slot ("native_medium", "native_large", ...). The medium slot is served by
     * InhouseAdHandler (link in primaryUrl), the others by InhouseAdResponder (tertiaryUrl).
     */
    public void loadNativeAd(Activity activity, String type, AdViewListener listener) {
        LinearLayout container = new LinearLayout(activity);
        AdContainer parent = new AdContainer(activity);
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        AdResponseListener handler;
        if ("native_medium".equalsIgnoreCase(type)) {
            container.setOnClickListener(new PrimaryUrlClickListener(parent, activity));
            handler = new InhouseAdHandler(parent, activity, params, container, listener);
        } else {
            container.setOnClickListener(new TertiaryUrlClickListener(parent, activity));
            handler = new InhouseAdResponder(parent, activity, params, container, listener);
        }
        ApiCaller caller = new ApiCaller(activity, handler, TYPE_INHOUSE);
        caller.requester.post(ApiCaller.getBaseUrl(activity) + "inhouse", new AppRequest(activity, type));
    }
}
