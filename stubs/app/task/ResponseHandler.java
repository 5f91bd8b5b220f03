// Stand-in for the AppLovin SDK task framework (internal classes, not served) that the copies in
// src/main/java/app/task name; nothing in the app starts these tasks.
package app.task;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

import app.platform.impl.sdk.SdkCore;
import app.platform.impl.sdk.SettingKeys;
import app.platform.impl.sdk.network.HttpRequest;

/**
 * Sends a request (the params as a JSON body), retrying up to the retry setting, and hands the JSON
 * answer to onSuccess or the number of attempts to onFailure.
 */
public abstract class ResponseHandler<T> implements Runnable {
    public final HttpRequest<T> request;
    public final SdkCore sdk;
    public final boolean showErrors;
    public SettingKeys<Integer> retrySetting;
    public SettingKeys<Integer> timeoutSetting;

    public ResponseHandler(HttpRequest<T> request, SdkCore sdk, boolean showErrors) {
        this.request = request;
        this.sdk = sdk;
        this.showErrors = showErrors;
    }

    public abstract void onSuccess(T response, int httpResponseCode);

    public abstract void onFailure(int attempts);

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        int retries = retrySetting != null ? sdk.get(retrySetting) : 0;
        int timeout = request.timeout > 0 ? request.timeout : (timeoutSetting != null ? sdk.get(timeoutSetting) : 10000);
        int attempts = 0;
        while (attempts <= retries) {
            attempts++;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
                connection.setRequestMethod(request.method);
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
                if (request.headers != null) {
                    for (Map.Entry<String, String> header : request.headers.entrySet()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
                if (request.params != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    OutputStream out = connection.getOutputStream();
                    out.write(request.params.toString().getBytes(StandardCharsets.UTF_8));
                    out.close();
                }
                int code = connection.getResponseCode();
                if (code >= 200 && code < 300) {
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        bytes.write(buffer, 0, n);
                    }
                    in.close();
                    onSuccess((T) new JSONObject(bytes.toString("UTF-8")), code);
                    return;
                }
            } catch (Exception e) {
                sdk.logger.error("ResponseHandler", showErrors, "Request failed", e);
            }
        }
        onFailure(attempts);
    }
}
