/*
 * Fills the about screen with the app label and the version name from PackageManager. It makes the
 * more-apps view open AppSettings.developerUrl with an ACTION_VIEW intent.
 */
package engine.app.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrovo.duplicatecontact.R;

import ads.config.AppSettings;

/**
 * About screen: the app's name and version, and a link to the developer's other apps.
 */
public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ((TextView) findViewById(R.id.about_app_name)).setText(getApplicationInfo().loadLabel(getPackageManager()));
        // Stays empty when the package lookup fails, so the label then shows only its prefix.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.about_version)).setText("Version " + version);
        findViewById(R.id.about_more_apps).setOnClickListener(v -> {
            // Any exception here, such as no app handling the link, is printed instead of ending
            // the screen.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppSettings.developerUrl)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
