/*
 * Dismisses the rate-us dialog on click. It logs the RATE_US_DISMISS_BTN analytics event only when
 * the context is an ExitAdsActivity.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import engine.app.ui.ExitAdsActivity;

public class RateUsDismissListener implements View.OnClickListener {

    public final Context context;
    public final Dialog dialog;


    public RateUsDismissListener(ExitAdsHelper exitAdsHelper, Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if(context instanceof ExitAdsActivity) {
            FirebaseAnalytics.getInstance(context).logEvent("RATE_US_DISMISS_BTN", null);
        }
        dialog.dismiss();
    }
}
