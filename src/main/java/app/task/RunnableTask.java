/*
 * Wraps a plain Runnable as a Task named "TaskRunnable" that just calls it in run(). The two
 * constructors differ only in shouldSkipOnStop, which the first sets to false.
 */
package app.task;

import app.platform.impl.sdk.SdkCore;

public class RunnableTask extends Task {

    public final Runnable runnable;

    public RunnableTask(final SdkCore sdk,
                        final Runnable runnable) {
        super("TaskRunnable", sdk, false);
        this.runnable = runnable;
    }

    public RunnableTask(final SdkCore sdk,
                        final boolean shouldSkipOnStop,
                        final Runnable runnable) {
        super("TaskRunnable", sdk, shouldSkipOnStop);
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.run();
    }

}
