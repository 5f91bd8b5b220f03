/*
 * Pairs a setting name with the default that SdkCore.getSetting returns when its settings map
 * holds nothing under that name.
 */
package app.sdk;

/** Typed SDK settings read by DeviceIdentifiers. */
public final class SettingKeys<T> {
    /**
     * Defaults to true until a setting overrides it.
     */
    public static final SettingKeys<Boolean> KEEP_PREVIOUS_IDENTIFIER = new SettingKeys<>("keep_previous_identifier", Boolean.TRUE);
    public static final SettingKeys<String> ADVERTISING_ID_SEED = new SettingKeys<>("advertising_id_seed", "");

    public final String name;
    public final T defaultValue;

    public SettingKeys(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
