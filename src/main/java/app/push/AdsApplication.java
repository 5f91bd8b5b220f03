package app.push;

import com.facebook.ads.AudienceNetworkAds;

import engine.app.EngineActivityCallback;

import r.r.s_2;

public class AdsApplication extends r.v.b {

    public EngineActivityCallback activityCallback;

    @Override
    public void onCreate() {
        super.onCreate();


        AudienceNetworkAds.initialize(this);

        // The null check keeps the callback from being registered twice, both as lifecycle
        // callback and with s_2.i.f_3.
        if (activityCallback == null) {
            activityCallback = new EngineActivityCallback();
            registerActivityLifecycleCallbacks(activityCallback);
            s_2.i.f_3.a(activityCallback);

        }



    }


}
