/*
 * Static helpers that put a long, int or boolean into a JSONObject under a key, replacing any
 * earlier value there. A JSONException is printed, so callers never see it.
 */
package support.json;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.mediation.sdk.SdkCore;

/** JSON puts of the ad-event reporter; a failed put is only logged. */
public final class JsonUtils {
    public static void putLong(JSONObject json, String key, long value, SdkCore sdk) {
        try { json.put(key, value); } catch (JSONException e) { e.printStackTrace(); }
    }

    public static void putInt(JSONObject json, String key, int value, SdkCore sdk) {
        try { json.put(key, value); } catch (JSONException e) { e.printStackTrace(); }
    }

    public static void putBoolean(JSONObject json, String key, boolean value, SdkCore sdk) {
        try { json.put(key, value); } catch (JSONException e) { e.printStackTrace(); }
    }
}
