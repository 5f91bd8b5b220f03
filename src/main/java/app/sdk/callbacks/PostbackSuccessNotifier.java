/*
 * Packages a postback-success callback as a Runnable; run passes the stored URL to the stored
 * postback listener and logs any throwable instead of letting it escape.
 */
package app.sdk.callbacks;

import com.applovin.sdk.AppLovinPostbackListener;

import app.sdk.Logger;
import app.util.LogUtil;

public final class PostbackSuccessNotifier implements Runnable {
    public final AppLovinPostbackListener postbackListener;
    public final String postbackUrl;

    public PostbackSuccessNotifier(final AppLovinPostbackListener postbackListener, final String postbackUrl) {
        this.postbackListener = postbackListener;
        this.postbackUrl = postbackUrl;
    }

    @Override
    public void run() {
        try {
            postbackListener.onPostbackSuccess(postbackUrl);
        } catch (Throwable th) {
            // The URL goes into the message, so a failed notification can be traced to its
            // postback.
            Logger.logError("ListenerCallbackInvoker", LogUtil.newBuilder("Unable to notify AppLovinPostbackListener about postback URL (").append(postbackUrl).append(") executed").toString(), th);
        }
    }
}
