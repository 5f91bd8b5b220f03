/*
 * Failure callback for the update-info query that logs the error message and stops the lifecycle
 * callback.
 */
package app.inapp;

import com.google.android.gms.tasks.OnFailureListener;

import app.ads.callback.LifecycleCallback;

public class UpdateFailureListener implements OnFailureListener {
    public final LifecycleCallback updateCallback;

    public UpdateFailureListener(InAppUpdateManager updateManager, LifecycleCallback updateCallback) {
        this.updateCallback = updateCallback;
    }

    @Override
    public void onFailure(Exception e) {
        System.out.println("InAppUpdateManager.onFailure " + e.getMessage());
        // This matches the onStop that UpdateSuccessListener sends when no update is available.
        updateCallback.onStop();
    }

}
