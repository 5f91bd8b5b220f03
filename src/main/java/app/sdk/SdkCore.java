/*
 * Holds the SDK's in-memory settings and a preference store over its own preferences file, and
 * reads typed values by SettingKeys and PreferenceKey.
 */
package app.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** SDK core of the AppLovin-internal callbacks: settings, log and preferences. */
public class SdkCore {
    public static Context applicationContext;
    public final Logger logger = new Logger();
    public final PreferenceStore preferenceManager;
    public final Map<String, Object> settings = new HashMap<>();

    public SdkCore(Context context) {
        applicationContext = context.getApplicationContext();
        preferenceManager = new PreferenceStore(PreferenceStore.getPreferences(applicationContext));
    }

    @SuppressWarnings("unchecked")
    public <T> T getSetting(SettingKeys<T> key) {
        Object value = settings.get(key.name);
        // An absent or null entry gives the key's default. Because the cast is unchecked, a
        // wrongly typed value fails only where the caller uses it.
        return value != null ? (T) value : key.defaultValue;
    }

    public <T> T getPreference(PreferenceKey<T> key) {
        // Passes null as the default, so an absent or mismatched value returns null.
        return PreferenceStore.get(key.name, null, key.type, preferenceManager.preferences);
    }

    public void removePreference(PreferenceKey<?> key) {
        preferenceManager.preferences.edit().remove(key.name).apply();
    }
}
