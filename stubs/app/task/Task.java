// Stand-in for the AppLovin SDK task framework (internal classes, not served) that the copies in
// src/main/java/app/task name; nothing in the app starts these tasks.
package app.task;

import app.platform.impl.sdk.Logger;
import app.platform.impl.sdk.SdkCore;

/** A named unit of SDK work. */
public abstract class Task implements Runnable {
    public final String name;
    public final SdkCore sdk;
    public final Logger logger;
    public final boolean shouldSkipOnStop;

    public Task(String name, SdkCore sdk, boolean shouldSkipOnStop) {
        this.name = name;
        this.sdk = sdk;
        this.logger = sdk.logger;
        this.shouldSkipOnStop = shouldSkipOnStop;
    }
}
