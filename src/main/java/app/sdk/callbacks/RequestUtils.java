package app.sdk.callbacks;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.platform.impl.sdk.SdkCore;

/**
 * Request building and response handling of the AppLovin-internal API tasks (app.task): the
 * endpoint URL, an empty signature and headers; response settings are not kept.
 */
public final class RequestUtils {
    public static String buildUrl(String endpoint, SdkCore sdk) {
        return endpoint;
    }

    public static String buildSignature(String endpoint, SdkCore sdk) {
        return "";
    }

    public static Map<String, String> buildHeaders(SdkCore sdk) {
        return new HashMap<>();
    }

    public static void applyResultSettings(JSONObject result, SdkCore sdk) {
    }

    public static void applyResponseSettings(JSONObject response, SdkCore sdk) {
    }

    public static void applyResponseState(JSONObject response, SdkCore sdk) {
    }
}
