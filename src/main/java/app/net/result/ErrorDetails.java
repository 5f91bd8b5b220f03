/*
 * Error record of a description and code, built either from explicit values with per-field default
 * flags or from an exception, which always sets code 500.
 */
package app.net.result;

import java.util.Collections;
import java.util.Map;

import kotlin.collections.MapsKt;

public final class ErrorDetails {
    public static final Map<Integer, String> defaultMessages = Collections.singletonMap(-1, "Please check your internet connection");

    public String description = "";
    public int code = -1;

    // Bit 0 of defaults selects the default description, bit 1 the default code.
    public ErrorDetails(String description, int code, int defaults) {
        String message;
        if ((defaults & 1) != 0) {
            // getValue throws on a missing key, but -1 is the map's only key.
            message = MapsKt.getValue(defaultMessages, -1);
        } else {
            message = description;
        }
        // Example: defaults 3 gives the connection message and code -1, while defaults 0 keeps
        // both arguments.
        int resolvedCode = (defaults & 2) != 0 ? -1 : code;
        this.description = message;
        this.code = resolvedCode;
    }

    public ErrorDetails(Exception e) {
        // Description becomes null when the exception has no message.
        description = e.getMessage();
        code = 500;
    }
}
