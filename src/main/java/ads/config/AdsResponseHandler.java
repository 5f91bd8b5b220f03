package ads.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;

import app.ads.crypto.Decryptor;
import app.ads.network.util.DeviceUtils;
import app.model.request.EncryptedPayload;

/**
 * Reads the engine server's replies. The master config is cached raw under "_ads_response_3" and
 * copied into AppSettings: "adsresponse" goes to adList, and every other key that names a static
 * String or list field of AppSettings sets that field (plan flags are never set from here).
 */
public class AdsResponseHandler {
    public Gson gson = new Gson();
    public Decryptor decryptor = new Decryptor();

    public interface ConfigCallback {
        void onResult(String response);
    }

    public interface VersionUpdateCallback {
        void onVersionCheck();
    }

    public interface InhouseItemListener {
        void onItemReceived(InhouseAd ad);
    }

    /** The reply's decrypted "data", or the text itself when it has no "data" (the default). */
    public String decode(String response) throws Exception {
        EncryptedPayload payload = gson.fromJson(response, EncryptedPayload.class);
        if (payload == null || payload.encryptedData == null) {
            return response;
        }
        return new String(decryptor.decrypt(payload.encryptedData), "UTF-8");
    }

    /** Caches a server reply (not the built-in default) and fills AppSettings from it. */
    public void saveMasterResponse(Context context, String response) {
        String json;
        ConfigResponse config;
        try {
            json = decode(response);
            config = gson.fromJson(json, ConfigResponse.class);
        } catch (Exception e) {
            System.out.println("AdsResponseHandler master parse failed " + e);
            return;
        }
        if (config == null || config.status == null || !config.status.equalsIgnoreCase("0")) {
            System.out.println("AdsResponseHandler master status not ok " + json);
            return;
        }
        if (!json.equals(response)) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putString("_ads_response_3", response);
            editor.commit();
        }
        AppSettings.adList = config.adsResponse;
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            try {
                Field field = AppSettings.class.getField(entry.getKey());
                int modifiers = field.getModifiers();
                Class<?> type = field.getType();
                if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)
                        && (type == String.class || List.class.isAssignableFrom(type))) {
                    field.set(null, gson.fromJson(entry.getValue(), field.getGenericType()));
                }
            } catch (NoSuchFieldException e) {
                // a key that names no setting
            } catch (Exception e) {
                System.out.println("AdsResponseHandler setting " + entry.getKey() + " " + e);
            }
        }
    }

    /**
     * Fetches the master config (callback) when the server's update_key differs from the cached
     * config's, or nothing is cached; otherwise applies the cache.
     */
    public void checkVersion(Context context, String decrypted, VersionUpdateCallback callback) {
        ConfigResponse server = gson.fromJson(decrypted, ConfigResponse.class);
        String cached = PreferenceManager.getDefaultSharedPreferences(context).getString("_ads_response_3", "NA");
        ConfigResponse old = null;
        if (!cached.equalsIgnoreCase("NA")) {
            try {
                old = gson.fromJson(decode(cached), ConfigResponse.class);
            } catch (Exception e) {
                old = null;
            }
        }
        if (old == null || server == null || server.update_key == null || !server.update_key.equals(old.update_key)) {
            callback.onVersionCheck();
        } else {
            saveMasterResponse(context, cached);
        }
    }

    /**
     * Status "0" marks the push token registered and records the device values the registration
     * was made with, so it is repeated only when one of them changes.
     */
    public void saveGcmResponse(Context context, String response) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        try {
            StatusResponse status = gson.fromJson(decode(response), StatusResponse.class);
            if (status != null && "0".equalsIgnoreCase(status.status)) {
                editor.putBoolean("_gcm_registration_3", true);
                editor.putString("_real_gcm_id_3", "NA");
                editor.putInt("key_app_version_3", Integer.parseInt(DeviceUtils.getVersion(context)));
                editor.putString("key_android_version_3", DeviceUtils.getOsVersion());
                editor.putString("key_device_name_3", DeviceUtils.getDVersion());
                editor.putString("key_country_3", ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso());
                editor.putString("key_reg_app_3", "YOUR_APP_ID");
            } else {
                editor.putBoolean("_gcm_registration_3", false);
            }
        } catch (Exception e) {
            System.out.println("AdsResponseHandler gcm parse failed " + e);
            editor.putBoolean("_gcm_registration_3", false);
        }
        editor.commit();
    }

    public void handleReferralResponse(Context context, String decrypted) {
        StatusResponse status = gson.fromJson(decrypted, StatusResponse.class);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("_referal_register_3", status != null && "0".equalsIgnoreCase(status.status));
        editor.commit();
    }
}
