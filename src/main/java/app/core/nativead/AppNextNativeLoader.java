package app.core.nativead;

import android.app.Activity;
import android.content.Context;

import app.ads.callback.AdViewListener;
import app.ads.error.AdError;

/**
 * AppNext is not part of this app's ad SDKs: every request fails, so the waterfall moves on.
 */
public class AppNextNativeLoader {

    public static AppNextNativeLoader instance;

    public static AppNextNativeLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (AppNextNativeLoader.class) {
                if (instance == null) {
                    instance = new AppNextNativeLoader();
                }
            }
        }
        return instance;
    }

    public void loadNativeMedium(Activity activity, String adId, AdViewListener listener) {
        listener.onAdFailed(AdError.ADS_APPNEXT, "AppNext not available");
    }
}
