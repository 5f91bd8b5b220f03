/*
 * Acts on a click carried in the activity's launching intent through the "click_type" and
 * "click_value" extras. A "url" type opens the value as a link in a Custom Tabs style view intent.
 * A "deeplink" type maps the value to an action: the developer page, the rate dialog, ad removal
 * through the handler, feedback, sharing or a forced update. Nothing happens when either extra is
 * missing or the type is neither of these.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.ralrovo.duplicatecontact.R;

import ads.config.AppSettings;
import ads.nativead.AdUtils;
import engine.app.handler.RateHelper;

public class ClickIntentHandler implements Runnable {
    public final AdHandler handler;
    public final Activity activity;

    public ClickIntentHandler(AdHandler handler, Activity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public void run() {


        Intent intentMain = activity.getIntent();

        String field1 = intentMain.getStringExtra("click_type");
        String fieldValue = intentMain.getStringExtra("click_value");

        System.out.println("AHandler.callingForMapper " + field1 + " " + fieldValue);

        if (field1 != null && fieldValue != null) {
            try {
                if (field1.equalsIgnoreCase("url")) {
                    String url = fieldValue;

                    // Custom Tabs view intent with the app's primary color as toolbar color
                    Intent launchUrlIntent = new Intent("android.intent.action.VIEW");
                    // ORing with 0xFF000000 forces the alpha byte to fully opaque, so a resource
                    // color of 0x00123456 becomes 0xFF123456.
                    Integer toolbarColor = ContextCompat.getColor(activity, R.color.colorPrimary) | 0xFF000000;
                    launchUrlIntent.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", true);

                    // A freshly built intent never holds the session extra, so a bundle with a
                    // null session binder is always added; Custom Tabs recognises its intents by
                    // the presence of this key.
                    if (!launchUrlIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
                        Bundle extras = new Bundle();
                        extras.putBinder("android.support.customtabs.extra.SESSION", null);
                        launchUrlIntent.putExtras(extras);
                    }

                    launchUrlIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    Bundle colorExtras = new Bundle();
                    if (toolbarColor != null) {
                        colorExtras.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
                    }

                    launchUrlIntent.putExtras(colorExtras);
                    launchUrlIntent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 1);
                    // The raw click value is parsed as the link; if no activity can handle it,
                    // startActivity throws and the outer catch logs the message.
                    launchUrlIntent.setData(Uri.parse(url));
                    activity.startActivity(launchUrlIntent, null);
                } else if (field1.equalsIgnoreCase("deeplink")) {
                    // The first switch turns the deeplink name into a position code and the second
                    // dispatches on it; an unknown name gives -1, which matches no case, so
                    // nothing is done.
                    int pos = 0;
                    switch (fieldValue) {
                        case "gcm_rateapp":
                            pos = 1;
                            break;
                        case "gcm_removeads":
                            pos = 2;
                            break;
                        case "gcm_feedback":
                            pos = 3;
                            break;
                        case "gcm_shareapp":
                            pos = 4;
                            break;
                        case "gcm_moreapp":
                            pos = 0;
                            break;
                        case "gcm_force_appUpdate":
                            pos = 5;
                            break;
                        default:
                            pos = -1;
                    }
                    switch (pos) {
                        case 0:
                            try {
                                // The developer page opens in a new task; failures here, such as
                                // no handler for the link, are printed by this inner catch and
                                // never reach the outer one.
                                Intent rintent = new Intent("android.intent.action.VIEW", Uri.parse(AppSettings.developerUrl));
                                rintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(rintent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;

                        case 1:
                            new RateHelper().showRateDialog(true, activity);
                            break;

                        case 2:
                            handler.removeAds(activity);
                            break;

                        case 3:
                            new AdUtils().sendFeedback(activity, "Please share your valuable feedback.");
                            break;

                        case 4:
                            new AdUtils().shareApp(activity, "Share this cool & fast performance app with friends & family");
                            break;

                        case 5:
                            new AdUtils().forceUpdate(activity);
                            break;


                    }
                }
            } catch (Exception e) {

                // Catches failures from either the url or the deeplink branch and logs only the
                // message, so a bad click leaves the activity running.
                System.out.println("AHandler.callingForMapper excep " + e.getMessage());
            }
        }
    }

}
