package ads.nativead;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;

import java.util.Random;

import ads.config.AppConstants;
import ads.config.AppSettings;

/**
 * Engine helpers: safe number parsing, connectivity, the launch counter, and the feedback, share
 * and update intents.
 */
public class AdUtils {

    /** The number in value, or 0 when it is missing or not a number. */
    public static int parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** A random delay between 0 and delay (inclusive). */
    public static int getRandomDelay(int delay) {
        if (delay <= 0) {
            return 0;
        }
        return new Random().nextInt(delay + 1);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Launches counted so far. The splash keeps the next launch's number in "_applaunch_count_3"
     * (starting at "1"), so the count is that value less one.
     */
    public static int getLaunchCount(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return parseInt(prefs.getString("_applaunch_count_3", "1")) - 1;
    }

    /** Records count launches, as the splash does for a launch. */
    public static void setLaunchCount(Context context, int count) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("_applaunch_count_3", "" + (count + 1));
        editor.commit();
        AppConstants.appLaunchCount = count;
    }

    public static void setAppExitState(Context context, int state) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt("_app_exit_state_3", state);
        editor.commit();
    }

    /** Opens a mail to the support address; an optional text becomes the mail body. */
    public void sendFeedback(Context context, String... text) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + AppSettings.supportEmail));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback: " + context.getApplicationInfo().loadLabel(context.getPackageManager()));
        if (text.length > 0 && text[0] != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text[0]);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(Intent.createChooser(intent, "Send feedback").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Shares text and the store link as plain text. */
    public void shareApp(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text + " " + "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        try {
            activity.startActivity(Intent.createChooser(intent, "Share via"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Opens the app's store page so the user can update. */
    public void forceUpdate(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (Exception e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }
}
