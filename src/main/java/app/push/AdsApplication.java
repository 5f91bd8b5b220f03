package app.push;

import com.facebook.ads.AudienceNetworkAds;

import engine.app.EngineActivityCallback;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

public class AdsApplication extends MultiDexApplication {

    public EngineActivityCallback activityCallback;

    @Override
    public void onCreate() {
        super.onCreate();


        AudienceNetworkAds.initialize(this);

        // The null check keeps the callback from being registered twice, both as activity
        // lifecycle callback and as observer of the process lifecycle.
        if (activityCallback == null) {
            activityCallback = new EngineActivityCallback();
            registerActivityLifecycleCallbacks(activityCallback);
            ProcessLifecycleOwner.get().getLifecycle().addObserver(activityCallback);

        }



    }


}
