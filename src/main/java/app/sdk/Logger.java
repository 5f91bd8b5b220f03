package app.sdk;

import android.util.Log;

/** Log of the AppLovin-internal callbacks in app.sdk.callbacks (dead code: no caller). */
public class Logger {
    public static void logError(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public void info(String tag, String message) {
        Log.i(tag, message);
    }
}
