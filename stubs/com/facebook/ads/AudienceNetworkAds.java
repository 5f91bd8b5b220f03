// Stand-in for the Facebook Audience Network SDK entry point.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /** Switch of the stand-in: true makes Audience Network loads succeed, false makes them fail. */
    public static boolean loadSucceeds = true;

    public static void initialize(Context context) {}
}
