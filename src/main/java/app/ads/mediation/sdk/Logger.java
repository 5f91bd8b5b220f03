package app.ads.mediation.sdk;

import android.util.Log;

/** Log of the ad-event reporter's SDK core (AppLovin-internal copy; only AdEventReporter uses it). */
public class Logger {
    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
