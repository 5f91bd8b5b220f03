/*
 * Collects ad event JSON objects for one format and writes waterfall reports to the debug log.
 * Each recorded object is tagged with its zone id and then kept in records, in call order.
 * buildZoneInfo returns a new object that holds only the zone id.
 */
package app.ads.events;

import android.util.Log;

import com.applovin.mediation.MaxAdFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.ads.mediation.sdk.SdkCore;

/** Collects the ad events of one format, and reports waterfalls to the log. */
public class FormatReporter {
    public enum WaterfallStatus { UNKNOWN_ZONE, NONE }

    public static boolean unknownZoneWarned;
    public final MaxAdFormat format;
    public final SdkCore sdk;
    public final List<JSONObject> records = new ArrayList<>();

    public FormatReporter(MaxAdFormat format, SdkCore sdk) {
        this.format = format;
        this.sdk = sdk;
    }

    /**
     * The zone id is written into the caller's own object, not a copy. If the put fails, the error
     * is printed and the object is still added.
     */
    public void record(AdZone zone, JSONObject data) {
        try {
            data.put("zone_id", zone.zoneId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        records.add(data);
    }

    public static JSONObject buildZoneInfo(AdZone zone, SdkCore sdk) {
        JSONObject info = new JSONObject();
        try {
            info.put("id", zone.zoneId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    public static void reportWaterfall(WaterfallStatus status, WaterfallStatus previous, JSONArray zones, Object extra, SdkCore sdk) {
        // Only status and zones reach the log; the other arguments are not read here.
        Log.d("FormatReporter", status + " " + zones);
    }
}
