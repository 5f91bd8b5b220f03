// Stand-in for the AppLovin SDK task framework (internal classes, not served) that the copies in
// src/main/java/app/task name; nothing in the app starts these tasks.
package app.platform.impl.sdk;

import android.util.Log;

public class Logger {
    public void error(String tag, Boolean show, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
