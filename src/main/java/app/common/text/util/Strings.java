package app.common.text.util;

/** String building helper of the ad-event reporter. */
public final class Strings {
    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }
}
