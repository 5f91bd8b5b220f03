package ads.nativead;

import android.app.Activity;
import android.view.Display;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.ralrovo.duplicatecontact.R;

import app.ads.callback.AdViewListener;

/**
 * Host of an in-house ad: the click links its views open and the display that sizes its image.
 */
public class AdContainer {

    public String primaryUrl;
    public String secondaryUrl;
    public String tertiaryUrl;
    public final Display display;

    public AdContainer(Activity activity) {
        this.display = activity.getWindowManager().getDefaultDisplay();
    }

    /** Loads the HTML ad into the layout's web view; links open inside it (InAppWebViewClient). */
    public static void loadHtmlAd(AdContainer container, String campType, LinearLayout layout, String html, AdViewListener listener) {
        WebView webView = (WebView) layout.findViewById(R.id.inhouse_web);
        webView.setWebViewClient(new InAppWebViewClient());
        webView.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "UTF-8", null);
    }
}
