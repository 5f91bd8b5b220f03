/*
 * Records ad events and failed loads per ad format, but only while both a global SDK setting and a
 * local flag are on. Each tracking call first checks isTrackingEnabled. It then builds a small
 * JSON payload and passes it, with the zone, to the FormatReporter registered for that format.
 * Failed loads whose zone has no format skip the map and are reported as an unknown-zone waterfall
 * through FormatReporter's static helpers. A static flag shared by all instances limits how often
 * those are logged.
 */
package app.ads.events;

import app.ads.mediation.sdk.Logger;
import app.ads.mediation.sdk.SdkCore;
import app.ads.mediation.sdk.SettingKeys;
import app.common.text.util.Strings;

import com.applovin.impl.sdk.AppLovinAdBase;
import com.applovin.mediation.MaxAdFormat;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import support.json.JsonUtils;

public class AdEventReporter
{
    public final SdkCore sdk;
    public final Logger logger;
    public final AtomicBoolean enabled;
    public final Map<MaxAdFormat, FormatReporter> formatReporters;
    public volatile boolean started;
    public LinkedHashSet<AdZone> pendingAds;
    public final Object lock;

    public AdEventReporter(final SdkCore sdk) {
        this.pendingAds = new LinkedHashSet<AdZone>();
        this.lock = new Object();
        this.sdk = sdk;
        this.logger = sdk.logger;
        this.enabled = new AtomicBoolean();
        (this.formatReporters = new HashMap<MaxAdFormat, FormatReporter>(5)).put(MaxAdFormat.BANNER, new FormatReporter(MaxAdFormat.BANNER, sdk));
        this.formatReporters.put(MaxAdFormat.LEADER, new FormatReporter(MaxAdFormat.LEADER, sdk));
        this.formatReporters.put(MaxAdFormat.MREC, new FormatReporter(MaxAdFormat.MREC, sdk));
        this.formatReporters.put(MaxAdFormat.INTERSTITIAL, new FormatReporter(MaxAdFormat.INTERSTITIAL, sdk));
        this.formatReporters.put(MaxAdFormat.REWARDED, new FormatReporter(MaxAdFormat.REWARDED, sdk));
        this.formatReporters.put(MaxAdFormat.REWARDED_INTERSTITIAL, new FormatReporter(MaxAdFormat.REWARDED_INTERSTITIAL, sdk));    }

    /**
     * Records an ad event with the ad's id, creation time and the given flags.
     *
     * @param ad          Ad to record.
     * @param isPreloaded Whether the ad was preloaded.
     * @param forBidding  Whether the event is for bidding.
     */
    public void trackAdEvent(final AppLovinAdBase ad, final boolean isPreloaded, final boolean forBidding) {
        if (!isTrackingEnabled()) return;

        final MaxAdFormat format = ad.getAdZone().getFormat();
        final FormatReporter reporter = formatReporters.get(format);
        // A format that is not among the six registered ones returns null here, so the call throws
        // instead of silently dropping the event.
        Objects.requireNonNull(reporter);
        final JSONObject data = new JSONObject();
        JsonUtils.putLong(data, "ad_id", ad.getAdIdNumber(), reporter.sdk);
        // The conversion truncates to whole seconds, so 1,700,500 ms becomes 1,700.
        JsonUtils.putLong(data, "ad_created_ts_s", TimeUnit.MILLISECONDS.toSeconds(ad.getCreatedAtMillis()), reporter.sdk);
        JsonUtils.putBoolean(data, "is_preloaded", isPreloaded, reporter.sdk);
        JsonUtils.putBoolean(data, "for_bidding", forBidding, reporter.sdk);
        reporter.record(ad.getAdZone(), data);
    }

    /**
     * Records a failed load. Zones without a format are reported as unknown zones.
     *
     * @param zone        Zone of the failed load.
     * @param forBidding  Whether the load was for bidding.
     * @param errorCode   Error code of the failed load.
     */
    public void trackLoadFailure(final AdZone zone, final boolean forBidding, final int errorCode) {
        if (!isTrackingEnabled()) return;

        final MaxAdFormat format = zone.getFormat();
        // A null format means the zone cannot be routed to any per-format reporter.
        if ( format != null )
        {
            final FormatReporter reporter = formatReporters.get( format );
            Objects.requireNonNull( reporter );
            final JSONObject data = new JSONObject();
            JsonUtils.putInt( data, "error_code", errorCode, reporter.sdk );
            JsonUtils.putBoolean( data, "for_bidding", forBidding, reporter.sdk );
            reporter.record( zone, data );
        }
        else
        {
            final SdkCore sdk = this.sdk;
            // With REPORT_EVERY_UNKNOWN_ZONE on, every unknown zone is reported and none is
            // logged. With it off, the first call logs and reports, and every later call returns
            // early because the static flag is already true.
            if ( !sdk.getSetting( SettingKeys.REPORT_EVERY_UNKNOWN_ZONE ) )
            {
                // Without the setting, only the first unknown zone is logged and reported
                if ( FormatReporter.unknownZoneWarned )
                    return;

                Logger.error( "AppLovinSdk", Strings.builder( "Unknown zone in waterfall: " ).append( zone.zoneId ).toString(), null );
                FormatReporter.unknownZoneWarned = true;
            }

            // The error code is added to the zone's serialized form rather than to a separate
            // payload.
            final JSONObject serializedZone = FormatReporter.buildZoneInfo( zone, sdk );
            JsonUtils.putInt( serializedZone, "error_code", errorCode, sdk );

            final JSONArray failed = new JSONArray();
            failed.put( serializedZone );
            // The zone is sent as a one-element failed list with status UNKNOWN_ZONE.
            FormatReporter.reportWaterfall( FormatReporter.WaterfallStatus.UNKNOWN_ZONE, FormatReporter.WaterfallStatus.NONE, failed, null, sdk );
        }
    }

    public final boolean isTrackingEnabled() {
        // Both conditions must hold. The AtomicBoolean starts false, so nothing is recorded until
        // the flag is set to true.
        return sdk.getSetting(SettingKeys.AD_EVENT_TRACKING_ENABLED) && enabled.get();
    }

}
