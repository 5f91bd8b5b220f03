/*
 * Shows a launch screen, records the app's label and a launch count in the default shared
 * preferences, starts ad work and then forwards to PermissionActivity. Three paths reach
 * goToPermissionActivity: the trigger handed to a CacheCheckTask posted after 3000 ms,
 * launchRunnable posted after 6000 ms when the splash preference is off, and a tap on layoutStart.
 * The launched flag lets only the first of these open PermissionActivity, and onDestroy sets it so
 * nothing fires later. The value of isSplashEnabled, read several times in onCreate, chooses
 * between the animated image with a start button and terms bar, and the logo with the timed
 * launch.
 */
package com.ralrovo.duplicatecontact.view.ui.component.activity;

import com.google.firebase.analytics.FirebaseAnalytics;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.AdHandler;
import app.ads.CacheCheckTask;
import app.ads.EngineHandler;
import app.ads.LoggingOpenAdListener;
import app.ads.callback.Trigger;
import ads.config.AppConstants;
import ads.config.AppSettings;
import app.ads.push.PrefsStore;
import adlib.core.ui.AdLoader;
import ads.nativead.AdUtils;
import ads.nativead.PrivacyPolicyClickListener;
import ads.nativead.TermsClickListener;
import app.scan.base.BaseActivity;
import app.merge.viewmodel.ListViewModel;
import app.merge.viewmodel.ViewModelFactory;

import com.ralrovo.duplicatecontact.R;

import java.util.HashMap;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class SplashActivity extends BaseActivity {

    /**
     * Must be set before initViews runs, or initViews throws.
     */
    public ViewModelFactory viewModelFactory;
    /**
     * initViews needs this already non-null and replaces it with a factory-made instance of its
     * own runtime class.
     */
    public ListViewModel splashViewModel;
    /**
     * Guard shared by every launch path; once true, goToPermissionActivity does nothing.
     */
    public boolean launched;
    public HashMap viewCache7;
    /**
     * Created only when the splash preference is off; it holds the pending launchRunnable so the
     * trigger and onDestroy can cancel it.
     */
    public Handler handler;
    /**
     * May be null if the layout lacks the view, so each use checks it first.
     */
    public RelativeLayout layoutStart;
    /**
     * Created in onCreate; every reader throws a NullPointerException if it is still null.
     */
    public PrefsStore prefManager;

    /**
     * Runs at most once per activity because of launched. It writes false under "splash_pref",
     * starts PermissionActivity and finishes the splash so Back does not return to it.
     */
    public static final void goToPermissionActivity(SplashActivity splashActivity) {

        String message = "1241 app launch logs " + splashActivity.launched;
        System.out.println(message);
        if (!splashActivity.launched) {
            splashActivity.launched = true;
            PrefsStore prefsStore = splashActivity.prefManager;
            // Null here means onCreate stopped before creating the store, as in the finish branch
            // for a non-root task.
            if (prefsStore == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            prefsStore.editor.putBoolean("splash_pref", false);
            // commit writes synchronously, so the value is stored before the next activity starts.
            prefsStore.editor.commit();
            Intent intent = splashActivity.getIntent();
            String stringExtra = intent.getStringExtra("click_type");
            String stringExtra2 = intent.getStringExtra("click_value");
            try {
                // Both extras must be present to be forwarded; for example click_type "open" with
                // no click_value starts a plain intent and drops both.
                if (stringExtra != null && stringExtra2 != null) {
                    splashActivity.startActivity(new Intent(splashActivity, PermissionActivity.class).putExtra("click_type", stringExtra).putExtra("click_value", stringExtra2));
                    String message2 = "SplashActivityV3.appLaunch" + stringExtra + stringExtra2;
                    System.out.println(message2);
                } else {
                    splashActivity.startActivity(new Intent(splashActivity, PermissionActivity.class));
                }
            } catch (Exception e2) {
                // If starting with the extras throws, a bare intent is tried once; an exception
                // here is not caught.
                splashActivity.startActivity(new Intent(splashActivity, PermissionActivity.class));
            }
            splashActivity.finish();
        }
    }

    @Override
    public View findViewCached(int id) {
        // Lookups are memoized by id. A missing view is stored as null, which get cannot tell from
        // an absent key, so it is looked up again on each call.
        if (viewCache7 == null) {
            viewCache7 = new HashMap();
        }
        View view = (View) viewCache7.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache7.put(id, view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A splash that is not the task root finishes at once, so no preferences, ads or timers
        // are set up for it.
        if (!isTaskRoot()) {
            finish();
        } else {
            Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in_splash);
            this.layoutStart = (RelativeLayout) findViewById(R.id.layoutStart_old);
            prefManager = new PrefsStore(this);
            if (Build.VERSION.SDK_INT < 26) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            // Each new instance starts able to launch once.
            this.launched = false;
            AdHandler adsManager = AdHandler.getInstance();
            // With the splash preference off, this forwards and cancels the 6000 ms fallback so
            // only one launch path remains. With it on, it does nothing and the start button is
            // left for the user.
            Trigger trigger = new Trigger() {
                @Override
                public void run() {
                    PrefsStore prefsStore = prefManager;
                    Boolean valueOf = prefsStore != null ? prefsStore.isSplashEnabled() : null;
                    if (valueOf != null) {
                        if (!valueOf) {
                            SplashActivity.goToPermissionActivity(SplashActivity.this);
                            try {
                                SplashActivity splashActivity = SplashActivity.this;
                                Handler handler = splashActivity.handler;
                                if (handler != null) {
                                    handler.removeCallbacks(splashActivity.launchRunnable);
                                }
                            } catch (Exception e3) {
                                String message = "exception splash 1 " + e3;
                                System.out.println(message);
                            }
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
            };
            // Throws at once if the ad handler singleton is missing, before any preferences are
            // written.
            Objects.requireNonNull(adsManager);

            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this).edit();
            edit.putString("SplashName", getClass().getName());
            edit.commit();
            // Stored as the app label only when the package info lookup fails.
            String str = "Dear";
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor sEdit = sp.edit();
            new AppConstants(this);
            PackageManager packageManager = getPackageManager();
            ApplicationInfo applicationInfo = null;
            try {
                applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
            }
            sEdit.putString("_appName_3", (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : str));
            sEdit.commit();
            // The count is kept as a decimal string and must parse as an integer. First launch: it
            // reads "1", stores "2" and sets appLaunchCount to 1; the second launch gives 2.
            str = sp.getString("_applaunch_count_3", "1");
            sEdit.putString("_applaunch_count_3", "" + (Integer.parseInt(str) + 1));
            sEdit.commit();
            AppConstants.appLaunchCount = Integer.parseInt(str);
            EngineHandler engineHandler = new EngineHandler(this);
            // Both engine modes are started, false first.
            engineHandler.startEngine(false);
            engineHandler.startEngine(true);
            // The delay runs on a Handler bound to the main looper, because onCreate runs on the
            // main thread.
            new Handler().postDelayed(new CacheCheckTask(adsManager, this, trigger), 3000);
            // The extra ad load below happens only without an active plan.
            if (!AppSettings.hasActivePlan(this)) {
                String helpUrl = AppSettings.helpUrl;
                if (helpUrl != null) {
                    try {
                        // Value has the form "<count>#<id>"
                        if (!helpUrl.equals("") && helpUrl.contains("#")) {
                            String[] split = helpUrl.split("#");
                            // For example "7#abc" splits to ["7","abc"] and loads, and "12#abc" is
                            // skipped. "#abc" gives an empty count whose parse throws, which the
                            // catch below logs.
                            if (Integer.parseInt(split[0]) <= 10) {
                                AdLoader.getInstance(this).load(this, split[1], new LoggingOpenAdListener(adsManager), true);
                            }
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
            PrefsStore prefsStore = prefManager;
            if (prefsStore == null) {
                Intrinsics.throwNpe();
                throw null;
            } else if (prefsStore.isSplashEnabled()) {
                // Splash on: the main image fades in, and the start layout stays hidden until the
                // animation ends.
                ImageView splashImage = (ImageView) findViewCached(R.id.imageView);
                Intrinsics.checkExpressionValueIsNotNull(splashImage, "imageView");
                splashImage.setAnimation(loadAnimation);
            } else {
                ((ImageView) findViewById(R.id.imageView)).setVisibility(View.GONE);
                View findViewById = findViewById(R.id.Logo);
                Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.Logo)");
                ImageView imageView = (ImageView) findViewById;
                imageView.setVisibility(View.VISIBLE);
                imageView.setAnimation(loadAnimation);
                RelativeLayout relativeLayout = this.layoutStart;
                if (relativeLayout != null) {
                    relativeLayout.setVisibility(View.GONE);
                }
                this.handler = new Handler();
                Handler handler = this.handler;
                if (handler != null) {
                    handler.postDelayed(this.launchRunnable, 6000);
                }
            }
            // Set after setAnimation; it still fires because the animation starts only when the
            // view is drawn.
            loadAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    Intrinsics.checkParameterIsNotNull(animation, "animation");
                    if (prefManager == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    } else if (prefManager.isSplashEnabled()) {
                        RelativeLayout relativeLayout = layoutStart;
                        if (relativeLayout != null) {
                            relativeLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    Intrinsics.checkParameterIsNotNull(animation, "animation");
                }

                @Override
                public void onAnimationStart(Animation animation) {
                    Intrinsics.checkParameterIsNotNull(animation, "animation");
                }
            });
            RelativeLayout relativeLayout2 = this.layoutStart;
            if (relativeLayout2 != null) {
                // Repeated taps only log the event, since launched blocks a second launch.
                relativeLayout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        FirebaseAnalytics.getInstance(SplashActivity.this).logEvent("AN_Lets_Start", null);
                        SplashActivity.goToPermissionActivity(SplashActivity.this);
                    }
                });
            }
            View findViewById2 = findViewById(R.id.layout_tnc);
            Intrinsics.checkExpressionValueIsNotNull(findViewById2, "findViewById(R.id.layout_tnc)");
            LinearLayout linearLayout = (LinearLayout) findViewById2;
            AdUtils adUtils = new AdUtils();
            PrefsStore prefsStore2 = prefManager;
            if (prefsStore2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Read once here. The bottom bar uses INVISIBLE rather than GONE, so it keeps its
            // space in the layout.
            boolean isSplashEnabled = prefsStore2.isSplashEnabled();
            LinearLayout linearLayout2 = (LinearLayout) linearLayout.findViewById(R.id.bottom);
            TextView textView = (TextView) linearLayout.findViewById(R.id.tvTerms);
            TextView textView2 = (TextView) linearLayout.findViewById(R.id.tvPrivacy);
            textView.setText(Html.fromHtml("<u>Terms of Service</u>"));
            textView2.setText(Html.fromHtml("<u>Privacy Policy</u>"));
            if (!isSplashEnabled) {
                linearLayout2.setVisibility(View.INVISIBLE);
            } else {
                linearLayout2.setVisibility(View.VISIBLE);
            }
            textView.setClickable(true);
            // Each label gets a movement method and a click listener, and the listener opens the
            // terms or privacy page through AdUtils.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setOnClickListener(new TermsClickListener(adUtils, this));
            textView2.setClickable(true);
            textView2.setMovementMethod(LinkMovementMethod.getInstance());
            textView2.setOnClickListener(new PrivacyPolicyClickListener(adUtils, this));
            View findViewById3 = findViewById(R.id.adsbanner);
            Intrinsics.checkExpressionValueIsNotNull(findViewById3, "findViewById(R.id.adsbanner)");
            ((LinearLayout) findViewById3).addView(getRootView());
            // The result is not used here.
            AppSettings.hasActivePlan(this);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left before it goes on opens nothing once it is gone.
        launched = true;
        if (handler != null) {
            // Cancels the 6000 ms fallback; handler is null when the splash preference was on.
            handler.removeCallbacks(launchRunnable);
        }
    }

    @Override
    public void initViews() {
        ViewModelFactory viewModelFactory = this.viewModelFactory;
        if (viewModelFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
            throw null;
        } else if (splashViewModel != null) {
            this.splashViewModel = viewModelFactory.createViewModel(splashViewModel.getClass());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("splashViewModel");
            throw null;
        }
    }

    /**
     * A field initializer, so it exists before onCreate posts it and before the trigger or
     * onDestroy remove it, even though it is declared last.
     */
    public final Runnable launchRunnable = new Runnable() {
        @Override
        public final void run() {
            SplashActivity.goToPermissionActivity(com.ralrovo.duplicatecontact.view.ui.component.activity.SplashActivity.this);
        }
    };
}
