/*
 * Performs one POST when run and turns the reply into an ApiResult for onResult. It reads the
 * first entry of the response's "results" array and applies settings and state from that entry and
 * from the whole response. It then takes the entry's "params" map and "result" code. Cancellation
 * is checked in both callbacks, so a cancelled task reports neither a result nor a failure.
 */
package app.task;

import app.platform.impl.sdk.SdkCore;
import app.platform.impl.sdk.SettingKeys;
import app.platform.impl.sdk.model.ApiResult;
import app.platform.impl.sdk.network.HttpClient.ResponseCallback;
import app.sdk.callbacks.RequestUtils;
import shared.json.JsonUtils;

import java.util.Collections;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ResultTask extends ApiTask {

    public ResultTask(final String name, final SdkCore sdk) {
        super(name, sdk);
    }

    public abstract boolean isCancelled();
    public abstract void onResult(final ApiResult result);

    @Override
    public int getTimeout() {
        return sdk.get(SettingKeys.RESULT_TASK_TIMEOUT);
    }

    @Override
    public void run() {
        postRequest(buildParams(), new ResponseCallback<JSONObject>() {
            @Override public void onSuccess(final JSONObject response,
                                            final int httpResponseCode) {
                // The cancellation check comes before parsing, so a cancelled task also skips
                // applying response settings and state.
                if (!isCancelled()) {
                    // Parse result
                    ApiResult result;
                    try {
                        // If "results" is missing or empty, a JSONException is raised; it is
                        // logged, result stays null, and onResult is not called.
                        final JSONObject resultJson = (JSONObject) response.getJSONArray("results").get(0);
                        RequestUtils.applyResultSettings(resultJson, sdk);
                        RequestUtils.applyResponseSettings(response, sdk);
                        RequestUtils.applyResponseState(response, sdk);
                        Map<String, String> resultParams;
                        try {
                            // A missing or malformed "params" yields an empty map instead of
                            // dropping the whole result.
                            resultParams = JsonUtils.toStringMap((JSONObject) resultJson.get("params"));
                        } catch (Throwable e) {
                            resultParams = Collections.emptyMap();
                        }
                        String resultCode;
                        try {
                            resultCode = resultJson.getString("result");
                        } catch (Throwable e) {
                            // Without a "result" string the code falls back to "network_timeout",
                            // so the entry still reaches onResult.
                            resultCode = "network_timeout";
                        }
                        result = new ApiResult(resultCode, resultParams);
                    } catch (JSONException e) {
                        logger.error(name, Boolean.TRUE, "Unable to parse API response", e);
                        result = null;
                    }
                    // Send to listener
                    if (result != null)
                        onResult(result);
                }
            }
            @Override public void onFailure(final int attempts) {
                if (isCancelled())
                    return;
                // The attempt count is passed as onRequestFailed's code argument.
                onRequestFailed(attempts);
            }
        });
    }

}
