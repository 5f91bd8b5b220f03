/*
 * Pairs a SharedPreferences key name with the type its stored value must have.
 */
package app.sdk;

/** A typed preference name. */
public class PreferenceKey<T> {
    /**
     * Identifier keys in the SDK's preferences file.
     */
    public static final PreferenceKey<String> IDENTIFIER = new PreferenceKey<>("com.applovin.sdk.identifier", String.class);
    public static final PreferenceKey<String> LEGACY_COMPASS_ID = new PreferenceKey<>("com.applovin.sdk.compass_id", String.class);
    public static final PreferenceKey<String> COMPASS_ID = new PreferenceKey<>("com.applovin.sdk.compass_random_token", String.class);
    public static final PreferenceKey<String> ADVERTISING_ID = new PreferenceKey<>("com.applovin.sdk.applovin_random_token", String.class);
    public static final PreferenceKey<String> DEVICE_TEST_GROUP = new PreferenceKey<>("com.applovin.sdk.device_test_group", String.class);

    public final String name;
    /**
     * PreferenceStore.get returns the default when the stored value is not of this type, so
     * through SdkCore.getPreference a mismatch reads as null.
     */
    public final Class<T> type;

    public PreferenceKey(String name, Class<T> type) {
        this.name = name;
        this.type = type;
    }
}
