package app.ads;

import android.app.Activity;
import android.content.Intent;

import engine.app.ui.ExitAdsActivity;

/**
 * Opens the exit screen. Once it has been shown, the next Back on the dashboard closes the app.
 */
public class ExitAdsHelper {

    public static ExitAdsHelper instance;

    public static ExitAdsHelper getInstance() {
        if (instance == null) {
            synchronized (ExitAdsHelper.class) {
                if (instance == null) {
                    instance = new ExitAdsHelper();
                }
            }
        }
        return instance;
    }

    public void showExitPrompt(Activity activity) {
        ExitAdsActivity.isExitAdShown = true;
        activity.startActivity(new Intent(activity, ExitAdsActivity.class));
    }
}
