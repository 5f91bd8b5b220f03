// Stand-in for the AppLovin SDK task framework (internal classes, not served) that the copies in
// src/main/java/app/task name; nothing in the app starts these tasks.
package app.platform.impl.sdk.network;

import java.util.Map;

import org.json.JSONObject;

import app.platform.impl.sdk.SdkCore;

/** One HTTP request, built by RequestBuilder. */
public final class HttpRequest<T> {
    public final String url;
    public final String signature;
    public final Map<String, String> headers;
    public final String method;
    public final JSONObject params;
    public final JSONObject body;
    public final int timeout;

    public HttpRequest(RequestBuilder<T> builder) {
        url = builder.url;
        signature = builder.signature;
        headers = builder.headers;
        method = builder.method;
        params = builder.params;
        body = builder.body;
        timeout = builder.timeout;
    }

    public static final class RequestBuilder<T> {
        public final SdkCore sdk;
        public String url;
        public String signature;
        public Map<String, String> headers;
        public String method = "GET";
        public JSONObject params;
        public JSONObject body;
        public int timeout;

        public RequestBuilder(SdkCore sdk) {
            this.sdk = sdk;
        }
    }
}
