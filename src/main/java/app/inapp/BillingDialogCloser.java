/*
 * Click handler that cancels the given dialog and then finishes the billing activity that holds
 * it.
 */
package app.inapp;

import android.app.Dialog;
import android.view.View;

import engine.app.inapp.BillingDetailActivity;

public class BillingDialogCloser implements View.OnClickListener {
    public final BillingDetailActivity activity;
    public final Dialog dialog;

    public BillingDialogCloser(BillingDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View view) {

        this.dialog.cancel();
        this.activity.finish();
    }

}
