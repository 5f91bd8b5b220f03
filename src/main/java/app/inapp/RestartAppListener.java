/*
 * Click handler that relaunches the app from its launcher entry and then ends the current process.
 */
package app.inapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import engine.app.inapp.BillingDetailActivity;

import java.util.Objects;

public class RestartAppListener implements View.OnClickListener {

    public final BillingDetailActivity activity;

    public RestartAppListener(BillingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Activity activity = this.activity;
        // Throws if no activity was given, before anything is logged or launched.
        Objects.requireNonNull(activity);
        System.out.println("inside restart application");
        System.out.println("<<<<here is the initDone 04 marlo");
        Context baseContext = activity.getBaseContext();
        // The launch intent is looked up by the package's own name. It is null when the package
        // has no launcher activity, and then the click does nothing.
        Intent launchIntentForPackage = baseContext.getPackageManager().getLaunchIntentForPackage(baseContext.getPackageName());
        if (launchIntentForPackage != null) {
            launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // NEW_TASK together with CLEAR_TASK starts the launcher activity in a fresh task and
            // removes the old activities.
            launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(launchIntentForPackage);
            // The process ends right after the start request, so in-memory state is rebuilt on the
            // new launch.
            System.exit(0);
        }
    }
}
