package ads.nativead;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ads.config.AppSettings;

/**
 * Opens AppSettings.privacyUrl (the splash's Privacy Policy link) on click. The value is read at
 * click time, and adUtils is not kept.
 */
public class PrivacyPolicyClickListener implements View.OnClickListener {
    public final Context context;

    public PrivacyPolicyClickListener(AdUtils adUtils, Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Any failure, such as no app able to open the URL, is only printed, so a click never
        // crashes the app.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppSettings.privacyUrl)));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
