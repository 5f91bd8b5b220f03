/*
 * Callback pair notified when something starts and when it stops.
 */
package app.ads.callback;

public interface LifecycleCallback {
    void onStart();
    void onStop();

}
