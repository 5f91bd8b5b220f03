/*
 * Single no-argument callback that implementers run when invoked.
 */
package app.ads.callback;

public interface Trigger {
    void run();
}
