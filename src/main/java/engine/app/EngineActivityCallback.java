package engine.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import adlib.core.ui.AdLoader;
import app.ads.open.AppOpenAdsHandler;

/**
 * Registered by AdsApplication both for activity lifecycles and on the process lifecycle: it keeps
 * the activity in front, and when the app comes to the foreground it offers that activity an
 * app-open ad.
 */
public class EngineActivityCallback implements Application.ActivityLifecycleCallbacks, LifecycleEventObserver {

    public Activity currentActivity;

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START && currentActivity != null) {
            // Shows the app-open ad kept from the last load, if there is one.
            boolean shown = AdLoader.getInstance(currentActivity).show(currentActivity, AppOpenAdsHandler.instance);
            Log.d("EngineActivityCallback", "app in foreground " + currentActivity + " open ad shown " + shown);
            // Keeps the next app-open ad of the configuration in force for the next return;
            // an ad that was shown has already loaded its successor (AdLoader.show).
            String next = AdLoader.configuredAdId();
            if (!shown && next != null) {
                AdLoader.getInstance(currentActivity).load(currentActivity, next, AppOpenAdsHandler.instance, false);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
