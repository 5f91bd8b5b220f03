// Stand-in for the AppLovin SDK task framework (internal classes, not served) that the copies in
// src/main/java/app/task name; nothing in the app starts these tasks.
package app.platform.impl.sdk;

/** A typed setting with its default. */
public final class SettingKeys<T> {
    public static final SettingKeys<Integer> API_RETRY_COUNT = new SettingKeys<>("api_retry_count", 3);
    public static final SettingKeys<Integer> API_TIMEOUT = new SettingKeys<>("api_timeout", 10000);
    public static final SettingKeys<Integer> RESULT_TASK_TIMEOUT = new SettingKeys<>("result_task_timeout", 10000);
    public static final SettingKeys<Boolean> SEND_CUID = new SettingKeys<>("send_cuid", Boolean.FALSE);
    public static final SettingKeys<Boolean> SEND_COMPASS_RANDOM_TOKEN = new SettingKeys<>("send_compass_random_token", Boolean.FALSE);
    public static final SettingKeys<Boolean> SEND_SDK_RANDOM_TOKEN = new SettingKeys<>("send_sdk_random_token", Boolean.FALSE);

    public final String name;
    public final T defaultValue;

    public SettingKeys(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
