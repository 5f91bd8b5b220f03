/*
 * Updates the rate button as the rating bar changes. A rating of zero or less greys the text, and
 * a positive rating whitens it and enables the button.
 */
package app.ads;

import android.content.Context;
import android.widget.Button;
import android.widget.RatingBar;

import com.ralrovo.duplicatecontact.R;

public class RatingColorListener implements RatingBar.OnRatingBarChangeListener {
    public final Button ratingButton;
    public final Context context;


    public RatingColorListener(ExitAdsHelper exitAdsHelper, Button ratingButton, Context context) {
        this.ratingButton = ratingButton;
        this.context = context;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // This branch changes only the colour and never disables the button, so a button enabled
        // by an earlier positive rating stays enabled.
        if (ratingBar.getRating() <= 0) {
            ratingButton.setTextColor(context.getResources().getColor(R.color.dark_grey));
        } else {
            ratingButton.setTextColor(context.getResources().getColor(android.R.color.white));
            ratingButton.setEnabled(true);
        }
    }
}
