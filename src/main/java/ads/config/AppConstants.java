package ads.config;

import android.content.Context;

/**
 * Engine constants: the launch counter set by the splash screen and the built-in master config
 * used when neither the server nor the cache has one.
 */
public class AppConstants {
    public static int flag = 0;
    public static int code = 0;
    /** This launch's number: 1 on the first launch. */
    public static int appLaunchCount = 0;

    /**
     * Plain (not encoded) master config: no ad providers, no prompts, ads shown only where the
     * rules allow it. Keys other than status/message/update_key/adsresponse name AppSettings fields.
     */
    public static final String DEFAULT_RESPONSE = "{\"status\":\"0\",\"message\":\"default\",\"update_key\":\"0\","
            + "\"adsresponse\":[],\"launchRateList\":[],\"adRateList\":[],"
            + "\"exitAdKey\":\"false\",\"removeAdsKey\":\"false\",\"exitPromptKey\":\"false\","
            + "\"exitAdType\":\"native_medium\",\"exitNativeType\":\"native_medium\",\"nativeMediumProviders\":[]}";

    public final Context context;

    public AppConstants(Context context) {
        this.context = context;
    }

    public String getDefaultResponse() {
        return DEFAULT_RESPONSE;
    }
}
