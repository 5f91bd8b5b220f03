// Stand-in for the AppLovin SDK task framework (internal classes, not served) that the copies in
// src/main/java/app/task name; nothing in the app starts these tasks.
package shared.json;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.platform.impl.sdk.SdkCore;

public final class JsonUtils {
    public static void put(JSONObject json, String key, Object value, SdkCore sdk) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            sdk.logger.error("JsonUtils", Boolean.TRUE, "Failed to put " + key, e);
        }
    }

    public static Map<String, String> toStringMap(JSONObject json) throws JSONException {
        Map<String, String> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, String.valueOf(json.get(key)));
        }
        return map;
    }
}
