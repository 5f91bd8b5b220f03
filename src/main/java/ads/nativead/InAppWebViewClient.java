package ads.nativead;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class InAppWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // The link target opens in this same web view
        view.loadUrl(url);
        return true;
    }
}
