package app.ads.error;

/**
 * The ad source that failed, passed with a message to the ad callbacks.
 */
public enum AdError {
    ADS_ADMOB,
    ADS_APPLOVIN,
    ADS_STARTUP,
    ADS_FACEBOOK,
    ADS_APPNEXT,
    ADS_INHOUSE,
    FULL_ADS_UNITY,
    ADS_NONE
}
