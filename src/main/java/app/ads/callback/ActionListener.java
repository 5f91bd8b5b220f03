/*
 * Declares a single no-argument callback, execute, run when invoked.
 */
package app.ads.callback;

public interface ActionListener {
    void execute();
}
