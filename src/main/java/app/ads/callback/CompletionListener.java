/*
 * Single-method callback that signals some operation has finished.
 */
package app.ads.callback;

public interface CompletionListener {
    public abstract void onComplete();
}
