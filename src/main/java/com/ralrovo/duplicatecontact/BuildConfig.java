package com.ralrovo.duplicatecontact;

/**
 * What the Android build generates as BuildConfig; the Maven build has no such step. Release
 * values: debug logging off.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.ralrovo.duplicatecontact";

    private BuildConfig() {
    }
}
