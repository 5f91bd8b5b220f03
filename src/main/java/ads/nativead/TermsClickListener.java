package ads.nativead;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ads.config.AppSettings;

/**
 * Opens AppSettings.termsUrl (the splash's Terms of Service link) on click. The value is read at
 * click time, and adUtils is not kept.
 */
public class TermsClickListener implements View.OnClickListener {
    public final Context context;

    public TermsClickListener(AdUtils adUtils, Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Any failure, such as no app able to open the URL, is only printed, so a click never
        // crashes the app.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppSettings.termsUrl)));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
