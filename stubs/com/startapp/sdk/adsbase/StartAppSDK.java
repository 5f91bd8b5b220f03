// Stand-in for the StartApp SDK entry point.
package com.startapp.sdk.adsbase;

public class StartAppSDK {
    /** Switch of the stand-in: true makes StartApp loads succeed, false makes them fail. */
    public static boolean loadSucceeds = true;
}
