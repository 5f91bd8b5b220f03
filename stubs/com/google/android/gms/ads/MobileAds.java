// Stand-in for Google Mobile Ads (play-services-ads), which is not served: only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /** Switch of the stand-in: true makes every AdMob load succeed, false makes it fail with no fill (3). */
    public static boolean loadSucceeds = true;
    /** Number of full-screen AdMob ads shown by the stand-in. */
    public static int fullScreenShown;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) listener.onInitializationComplete(new InitializationStatus());
    }
}
