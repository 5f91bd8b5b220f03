package app.ads.network.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ads.config.AppConstants;

/**
 * Device fields sent in the engine request bodies and used for the push topics.
 */
public class DeviceUtils {

    /** Screen size in pixels as "width x height". */
    public static String getScreen(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    /** The current launch count kept by the splash screen. */
    public static String getLaunchCount() {
        return String.valueOf(AppConstants.appLaunchCount);
    }

    /** The app's version code, "0" when it cannot be read. */
    public static String getVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return String.valueOf(info.versionCode);
        } catch (Exception e) {
            return "0";
        }
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The device model. */
    public static String getDVersion() {
        return Build.MODEL;
    }

    /** Build date of the device's system image as dd-MMM-yyyy. */
    public static String getCreationDate() {
        return new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(new Date(Build.TIME));
    }
}
