package app.callback;

import kotlin.jvm.internal.Ref;

/**
 * Delivers the key held in result to the callback's listener. ResultCallback posts it to the main
 * looper, so run() happens on the main thread.
 */
public final class MainThreadPoster implements java.lang.Runnable {
    public final ResultCallback callback;
    public final Ref.ObjectRef result;

    public MainThreadPoster(ResultCallback callback, Ref.ObjectRef result) {
        this.callback = callback;
        this.result = result;
    }

    public final void run() {
        // result.element is cast to String, so the holder must carry a String or this throws
        // ClassCastException.
        this.callback.listener.invoke((String) this.result.element);
    }
}
