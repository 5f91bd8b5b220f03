/*
 * Keeps one AppLovin SDK handle and one native ad slot in a lazily created singleton, and builds a
 * simple view from whatever ad sits in that slot. Code elsewhere fills nativeAd, and only then may
 * createView run, since it reads the title, text and call to action from it. The large and medium
 * views differ only in layout orientation and whether the description is added.
 */
package ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.sdk.AppLovinSdk;

/**
 * AppLovin native ads: the SDK and the last loaded ad, and the views built from it.
 */
public class AppLovinNativeManager {

    /**
     * Created by getInstance on first use, with a check both outside and inside the class lock.
     */
    public static AppLovinNativeManager instance;
    public AppLovinSdk sdk;
    /**
     * Must be non-null before createView or its wrappers are called, because createView calls
     * methods on it straight away.
     */
    public AppLovinNativeAd nativeAd;

    public AppLovinNativeManager(Context context) {
        sdk = AppLovinSdk.getInstance(context);
    }

    /**
     * Only the first call's context reaches the constructor and the SDK; contexts passed on later
     * calls are ignored once instance exists.
     */
    public static AppLovinNativeManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AppLovinNativeManager.class) {
                if (instance == null) {
                    instance = new AppLovinNativeManager(context);
                }
            }
        }
        return instance;
    }

    /** Title, description and call to action of the ad; a click opens the ad's target. */
    public static View createView(final AppLovinNativeManager manager, final Context context, boolean large) {
        // The ad is captured once, so the button keeps launching this ad even if manager.nativeAd
        // is later replaced.
        final AppLovinNativeAd ad = manager.nativeAd;
        LinearLayout layout = new LinearLayout(context);
        // Large stacks title, description and button vertically; medium puts title and button side
        // by side.
        layout.setOrientation(large ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        TextView title = new TextView(context);
        title.setText(ad.getTitle());
        layout.addView(title);
        if (large) {
            TextView description = new TextView(context);
            description.setText(ad.getDescriptionText());
            layout.addView(description);
        }
        Button cta = new Button(context);
        cta.setText(ad.getCtaText());
        // The click target is opened with the context given to createView, not one stored in the
        // manager.
        cta.setOnClickListener(v -> ad.launchClickTarget(context));
        layout.addView(cta);
        return layout;
    }

    public static View createLargeView(AppLovinNativeManager manager, Context context) {
        return createView(manager, context, true);
    }

    public static View createMediumView(AppLovinNativeManager manager, Context context) {
        return createView(manager, context, false);
    }
}
