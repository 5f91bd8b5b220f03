// Stand-in for the AppLovin SDK's internal ad base (used only by the app's dead AdEventReporter).
package com.applovin.impl.sdk;

import app.ads.events.AdZone;

public abstract class AppLovinAdBase {
    public abstract AdZone getAdZone();
    public abstract long getAdIdNumber();
    public abstract long getCreatedAtMillis();
}
