/*
 * Opens the parent AdContainer's primaryUrl in an activity that handles a VIEW intent when the
 * view it is attached to is clicked.
 */
package ads.nativead;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class PrimaryUrlClickListener implements View.OnClickListener {

    public final Context context;
    public final AdContainer parent;

    public PrimaryUrlClickListener(AdContainer adContainer, Context context) {
        this.parent = adContainer;
        this.context = context;
    }

    @Override
    public void onClick(View v) {

        // The URL is read at click time, so a link stored after the listener was attached is used;
        // null or empty does nothing.
        if (parent.primaryUrl != null && !parent.primaryUrl.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(parent.primaryUrl));
            // NEW_TASK lets the activity start from a context that is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }

    }
}
