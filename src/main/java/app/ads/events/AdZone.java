package app.ads.events;

import com.applovin.mediation.MaxAdFormat;

/** An ad zone: its id and ad format (null when unknown). */
public class AdZone {
    public final String zoneId;
    public final MaxAdFormat format;

    public AdZone(String zoneId, MaxAdFormat format) {
        this.zoneId = zoneId;
        this.format = format;
    }

    public MaxAdFormat getFormat() {
        return format;
    }
}
