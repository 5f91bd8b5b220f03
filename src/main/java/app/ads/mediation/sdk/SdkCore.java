package app.ads.mediation.sdk;

import java.util.HashSet;
import java.util.Set;

/** The settings and log the ad-event reporter reads; every setting is off unless enabled. */
public class SdkCore {
    public final Logger logger = new Logger();
    public final Set<String> enabledSettings = new HashSet<>();

    public boolean getSetting(String key) {
        return enabledSettings.contains(key);
    }
}
