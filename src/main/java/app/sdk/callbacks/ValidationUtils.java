package app.sdk.callbacks;

/** String checks of the AppLovin-internal callbacks. */
public final class ValidationUtils {
    public static boolean isValidString(String value) {
        return value != null && !value.isEmpty();
    }
}
