/*
 * Opens the parent AdContainer's tertiaryUrl, which InhouseAdResponder fills from an image ad's
 * click link, in an activity that handles a VIEW intent.
 */
package ads.nativead;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class TertiaryUrlClickListener implements View.OnClickListener {

    public final Context context;
    public final AdContainer parent;

    public TertiaryUrlClickListener(AdContainer adContainer, Context context) {
        this.parent = adContainer;
        this.context = context;
    }

    @Override
    public void onClick(View v) {

        // Read at click time, so a link stored after attachment is used; null or empty does
        // nothing.
        if (parent.tertiaryUrl != null && !parent.tertiaryUrl.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(parent.tertiaryUrl));
            // NEW_TASK lets a non-Activity context start the activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }

    }
}
