/*
 * Routes a notification click, given as click_type and click_value extras, to the right screen of
 * the app. The splash and dashboard class names come from default shared preferences under
 * SplashName and DashboardName. URL clicks and a fixed list of deeplink values restart the app at
 * the splash with both extras passed on. gcm_applaunch opens the dashboard after setup,
 * _splash_launch opens the splash without extras, and anything else, including a missing extra,
 * just closes. Every path ends by finishing this activity.
 */
package engine.app.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;

import java.util.Objects;

import app.ads.AdHandler;
import app.ads.EngineHandler;
import app.ads.NoOpListener;
import ads.config.AppSettings;
import ads.nativead.AdUtils;

public class MapperActivity extends Activity {

    /**
     * Both names are read in onCreate with an empty default, so a missing key gives "" rather than
     * null.
     */
    public String splashActivityName;
    public String dashboardActivityName;

    /**
     * NEW_TASK with CLEAR_TASK discards the existing task so the splash becomes its root, and both
     * extras are carried on to it. A missing activity is printed and ignored, and this activity
     * finishes either way.
     */
    public final void openTarget(String clickType, String clickValue) {
        if (splashActivityName != null) {
            Intent intent = new Intent();
            intent.setClassName(this, splashActivityName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("click_type", clickType);
            intent.putExtra("click_value", clickValue);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Colour 0 is fully transparent, so this routing activity shows nothing while it decides
        // where to go.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        pref.edit();
        this.splashActivityName = pref.getString("SplashName", "");
        this.dashboardActivityName = pref.getString("DashboardName", "");
        Intent intent = getIntent();
        String clickType = intent.getStringExtra("click_type");
        String clickValue = intent.getStringExtra("click_value");
        System.out.println("0643 key value " + clickValue);
        // Both extras are required; click_type is compared ignoring case, but click_value below
        // must match exactly.
        if (clickType == null || clickValue == null) {
            finish();
        } else if (clickType.equalsIgnoreCase("url")) {
            openTarget(clickType, clickValue);
        } else if (clickType.equalsIgnoreCase("deeplink")) {
            switch (clickValue) {
                // The engine starts and ads initialise, the launch is counted as the splash would
                // count it, and only then does the dashboard open.
                case "gcm_applaunch":
                    if (this.dashboardActivityName != null) {
                        AdHandler adHandler = AdHandler.getInstance();
                        Objects.requireNonNull(adHandler);
                        new EngineHandler(this).startEngine(false);
                        adHandler.initAds(this, new NoOpListener(adHandler));
                        AdUtils.setLaunchCount(this, AdUtils.getLaunchCount(this) + 1);
                        Intent intent3 = new Intent();
                        intent3.setClassName(this, this.dashboardActivityName);
                        intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        try {
                            startActivity(intent3);
                        } catch (ActivityNotFoundException e3) {
                            e3.printStackTrace();
                        }
                    }
                    finish();
                    break;
                // These values are not acted on here; the splash receives them unchanged through
                // openTarget.
                case "gcm_force_appUpdate":
                case "my_backup":
                case "gcm_shareapp":
                case "gcm_feedback":
                case "backup":
                case "all_contact":
                case "auto_merge":
                case "app_setting":
                case "gcm_rateapp":
                case "gcm_removeads":
                case "all_account":
                case "gcm_moreapp":
                    openTarget(clickType, clickValue);
                    break;
                // This uses the same fresh-task launch as openTarget but without the click extras,
                // so the splash gets no click_type or click_value.
                case "_splash_launch":
                    if (this.splashActivityName != null) {
                        Intent intent2 = new Intent();
                        intent2.setClassName(this, this.splashActivityName);
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        try {
                            startActivity(intent2);
                        } catch (ActivityNotFoundException e2) {
                            e2.printStackTrace();
                        }
                    }
                    finish();
                    break;
                // Unrecognised deeplink values close this activity without opening anything.
                default:
                    finish();
                    break;
            }
        } else {
            finish();
        }
    }
}
