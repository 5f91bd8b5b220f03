/*
 * Builds device-scoped identifiers from the SDK preference store when constructed. The constructor
 * may first clear a stored identifier, depending on a setting. It then fills compassId and
 * advertisingId through resolveIdentifier, which returns a persisted value or persists a seed or
 * random UUID. A static helper hands out a stable test-group number.
 */
package app.sdk.callbacks;

import android.content.Context;
import android.text.TextUtils;

import app.sdk.PreferenceKey;
import app.sdk.PreferenceStore;
import app.sdk.SdkCore;
import app.sdk.SettingKeys;

import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

public final class DeviceIdentifiers {
    public final SdkCore sdk;
    public String identifier;
    public final String compassId;
    public final String advertisingId;

    public DeviceIdentifiers(final SdkCore sdkCore) {
        sdk = sdkCore;
        // Unless the keep-previous setting is true, the stored identifier is removed before the
        // read below, so that read finds nothing.
        if (!sdkCore.getSetting(SettingKeys.KEEP_PREVIOUS_IDENTIFIER).booleanValue()) {
            sdkCore.removePreference(PreferenceKey.IDENTIFIER);
        }
        String str = sdkCore.getPreference(PreferenceKey.IDENTIFIER);
        if (ValidationUtils.isValidString(str)) {
            sdkCore.logger.info("AppLovinSdk", "Using identifier (" + str + ") from previous session");
            identifier = str;
        }
        identifier = null;
        PreferenceKey<String> key = PreferenceKey.LEGACY_COMPASS_ID;
        // This value from the app preferences seeds COMPASS_ID only when nothing is stored under
        // that key yet.
        String storedCompassId = PreferenceStore.get("com.applovin.sdk.compass_id", null, String.class, PreferenceStore.getPreferences(SdkCore.applicationContext));
        PreferenceKey<String> key2 = PreferenceKey.COMPASS_ID;
        // Precedence is stored value, then the seed, then a fresh UUID; after the first run the
        // stored value always wins.
        this.compassId = resolveIdentifier(key2, storedCompassId);
        // Same resolution, seeded from the advertising-id setting instead of preferences.
        this.advertisingId = resolveIdentifier(PreferenceKey.ADVERTISING_ID, sdkCore.getSetting(SettingKeys.ADVERTISING_ID_SEED));
    }

    public static String getOrCreateTestGroup(SdkCore sdkCore) {
        String str = sdkCore.getPreference(PreferenceKey.DEVICE_TEST_GROUP);
        // A null or empty stored group counts as absent and leads to a new draw.
        if (!TextUtils.isEmpty(str)) {
            return str;
        }
        // Math.random() is in [0,1), so the int cast gives 0..99 and the group is 1..100; for
        // example 0.374 gives 37 and then 38.
        String valueOf = String.valueOf(((int) (Math.random() * 100.0d)) + 1);
        PreferenceStore.put("com.applovin.sdk.device_test_group", valueOf, sdkCore.preferenceManager.preferences, null);
        return valueOf;
    }

    // Returns the stored value for the key; otherwise stores the given value (or a random UUID if it is invalid) and returns it.
    public final String resolveIdentifier(PreferenceKey<String> preferenceKey, String str) {
        Objects.requireNonNull(sdk);
        Context context = SdkCore.applicationContext;
        String storedValue = PreferenceStore.get(preferenceKey.name, null, preferenceKey.type, PreferenceStore.getPreferences(context));
        // A valid stored value is returned as is, and the seed is ignored.
        if (ValidationUtils.isValidString(storedValue)) {
            return storedValue;
        }
        if (!ValidationUtils.isValidString(str)) {
            // Lower-casing with Locale.US keeps the generated id the same whatever the device
            // locale.
            str = UUID.randomUUID().toString().toLowerCase(Locale.US);
        }
        Objects.requireNonNull(sdk);
        Context context2 = SdkCore.applicationContext;
        // The chosen value is persisted, so later calls with this key return it.
        PreferenceStore.put(preferenceKey.name, str, PreferenceStore.getPreferences(context2), null);
        return str;
    }
}
