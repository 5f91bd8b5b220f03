/*
 * Base for tasks that POST a JSON parameter object to an endpoint chosen by the subclass.
 * buildParams gathers identifier fields, each gated by a setting, and then lets the subclass add
 * its own through addParams. postRequest wraps those params in a signed request with the
 * subclass's timeout. It attaches a response handler that forwards each outcome to the given
 * callback, then hands the handler to the SDK's request queue instead of sending the request
 * itself.
 */
package app.task;

import app.platform.impl.sdk.SdkCore;
import app.platform.impl.sdk.SettingKeys;
import app.platform.impl.sdk.network.HttpClient.ResponseCallback;
import app.platform.impl.sdk.network.HttpRequest;
import app.sdk.callbacks.RequestUtils;
import app.platform.impl.sdk.utils.StringUtils;
import shared.json.JsonUtils;

import org.json.JSONObject;

public abstract class ApiTask extends Task {

    public ApiTask(final String name, final SdkCore sdk) {
        super(name, sdk, false);
    }

    public abstract String getEndpoint();
    public abstract int getTimeout();

    public abstract void onRequestFailed(final int code);
    public abstract void addParams(final JSONObject params);

    public void postRequest(final JSONObject params,
                            final ResponseCallback<JSONObject> callback) {
        // Create post request
        final HttpRequest.RequestBuilder<JSONObject> builder = new HttpRequest.RequestBuilder<>(sdk);
        // The URL and the signature are both built from getEndpoint(), which is called twice, so
        // the signature matches the URL only if it returns the same value on each call.
        builder.url = RequestUtils.buildUrl(getEndpoint(), sdk);
        builder.signature = RequestUtils.buildSignature(getEndpoint(), sdk);
        builder.headers = RequestUtils.buildHeaders(sdk);
        builder.method = "POST";
        builder.params = params;
        builder.body = new JSONObject();
        builder.timeout = getTimeout();
        final HttpRequest<JSONObject> request = new HttpRequest<>(builder);

        // Create response handler
        final ResponseHandler<JSONObject> handler = new ResponseHandler<JSONObject>(request, sdk, false) {
            @Override public void onSuccess(final JSONObject response,
                                            final int httpResponseCode) {
                // Success passes the response and HTTP code through unchanged, and failure passes
                // the attempt count through unchanged.
                callback.onSuccess(response, httpResponseCode);
            }
            @Override public void onFailure(final int attempts) {
                callback.onFailure(attempts);
            }
        };
        // The handler gets setting keys rather than values, so the retry count and timeout it uses
        // come from the SDK settings.
        handler.retrySetting = SettingKeys.API_RETRY_COUNT;
        handler.timeoutSetting = SettingKeys.API_TIMEOUT;

        // Queue request
        sdk.requestQueue.enqueue(handler);
    }

    public JSONObject buildParams() {

        final JSONObject params = new JSONObject();

        // CUID
        final String cuid = sdk.identifiers.cuid;
        // The cuid is sent only when its setting is on and the string passes isValidString; the
        // two tokens below are added whenever their settings are on, with no such check.
        if ((sdk.get(SettingKeys.SEND_CUID) && StringUtils.isValidString(cuid))) {
            JsonUtils.put(params, "cuid", cuid, sdk);
        }

        // Compass random token
        if (sdk.get(SettingKeys.SEND_COMPASS_RANDOM_TOKEN))
            JsonUtils.put(params, "compass_random_token", sdk.identifiers.compassRandomToken, sdk);

        // SDK random token
        if (sdk.get(SettingKeys.SEND_SDK_RANDOM_TOKEN))
            JsonUtils.put(params, "applovin_random_token", sdk.identifiers.sdkRandomToken, sdk);

        // Add custom params
        addParams(params);

        return params;
    }

}
