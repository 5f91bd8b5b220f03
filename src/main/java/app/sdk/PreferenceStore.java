package app.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/** Typed reads and writes of the SDK's shared preferences. */
public class PreferenceStore {
    public final SharedPreferences preferences;

    public PreferenceStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("com.applovin.sdk.preferences", Context.MODE_PRIVATE);
    }

    public static <T> T get(String key, T defaultValue, Class<T> type, SharedPreferences preferences) {
        if (!preferences.contains(key)) return defaultValue;
        Object value = preferences.getAll().get(key);
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }

    /** Writes through the given editor, or a new one that is applied at once when it is null. */
    public static <T> void put(String key, T value, SharedPreferences preferences, SharedPreferences.Editor editor) {
        SharedPreferences.Editor e = editor != null ? editor : preferences.edit();
        if (value == null) e.remove(key);
        else if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) e.putInt(key, (Integer) value);
        else if (value instanceof Long) e.putLong(key, (Long) value);
        else e.putString(key, String.valueOf(value));
        if (editor == null) e.apply();
    }
}
