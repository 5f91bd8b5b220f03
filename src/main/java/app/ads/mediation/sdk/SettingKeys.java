/*
 * Names for SdkCore.getSetting, which reports each as off until it is added to enabledSettings.
 */
package app.ads.mediation.sdk;

/** Setting names read by AdEventReporter. */
public final class SettingKeys {
    public static final String REPORT_EVERY_UNKNOWN_ZONE = "report_every_unknown_zone";
    public static final String AD_EVENT_TRACKING_ENABLED = "ad_event_tracking_enabled";
}
