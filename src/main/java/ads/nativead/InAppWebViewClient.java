package ads.nativead;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class InAppWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // The link target is loaded as HTML content in place instead of navigating
        view.loadData(url,"text/html",null);
        return true;
    }
}
