/*
 * Builds the rate dialog in code and wires its controls to shared helpers. The rating bar's
 * listener is handed the Rate button, which starts disabled, and Later dismisses through a
 * listener that is given the dialog. Rate reads the stars at the moment of the tap, so the last
 * rating picks between review and feedback. The class passes itself to the review flow as its
 * ResultCallback.
 */
package engine.app.handler;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import ads.config.AppSettings;
import ads.nativead.AdUtils;
import app.ads.ExitAdsHelper;
import app.ads.RateUsDismissListener;
import app.ads.RatingColorListener;
import app.ads.ResultCallback;
import app.inapp.InAppReviewManager;

/**
 * The rate dialog (five stars: four or more start the in-app review, fewer open the feedback
 * mail) and the server's update dialog.
 */
public class RateHelper implements ResultCallback {

    /**
     * Holds the most recent rate dialog; each showRateDialog call overwrites it.
     */
    public Dialog dialog;

    /** fromUser is true when the user asked for the dialog (menu, exit screen, push). */
    public void showRateDialog(boolean fromUser, final Activity activity) {
        final Dialog rateDialog = new Dialog(activity);
        dialog = rateDialog;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16dp in pixels, so density 2.0 gives 32 px of padding on each side.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(activity);
        title.setText("Enjoying the app? Rate us");
        layout.addView(title);
        final RatingBar ratingBar = new RatingBar(activity);
        ratingBar.setNumStars(5);
        // Whole-star steps make the rating an integer from 0 to 5, so the test against 4 splits
        // 4–5 from 0–3.
        ratingBar.setStepSize(1);
        LinearLayout.LayoutParams wrap = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.addView(ratingBar, wrap);
        Button rateButton = new Button(activity);
        rateButton.setText("Rate");
        rateButton.setEnabled(false);
        layout.addView(rateButton);
        Button laterButton = new Button(activity);
        laterButton.setText("Later");
        layout.addView(laterButton);
        ExitAdsHelper exitAdsHelper = ExitAdsHelper.getInstance();
        ratingBar.setOnRatingBarChangeListener(new RatingColorListener(exitAdsHelper, rateButton, activity));
        laterButton.setOnClickListener(new RateUsDismissListener(exitAdsHelper, activity, rateDialog));
        rateButton.setOnClickListener(v -> {
            // Dismissed before either branch so the dialog is closed before the review or the mail
            // screen opens.
            rateDialog.dismiss();
            if (ratingBar.getRating() >= 4) {
                // This object receives the review outcome as its ResultCallback.
                new InAppReviewManager(activity).startReview(this);
            } else {
                new AdUtils().sendFeedback(activity, "Please share your valuable feedback.");
            }
        });
        rateDialog.setContentView(layout);
        rateDialog.show();
    }

    public String getCurrentVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package info gives an empty string instead of an exception.
            return "";
        }
    }

    /** Offers the update at url; a forced update cannot be put off. */
    public void showUpdateDialog(final Activity activity, final String url, boolean force) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("Update available")
                .setMessage("A new version of the app is available.")
                .setCancelable(!force)
                .setPositiveButton("Update", (d, w) -> {
                    try {
                        // A null or empty url falls back to the Play Store page for this package's
                        // id.
                        String target = url != null && !url.isEmpty() ? url
                                : "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
        if (!force) builder.setNegativeButton("Later", null);
        builder.show();
    }
}
