/*
 * Process-wide store of ad and app configuration in public static fields, plus readers for
 * subscription flags kept in default SharedPreferences. Fields start as empty strings, false or
 * empty lists. The exceptions are adsVersion, developerUrl, and bannerAdList, interstitialAdList
 * and launchAdList, which stay null until assigned, so readers must null-check those three. Each
 * is... method reads one boolean key defaulting to false, and hasActivePlan ORs all five keys.
 * None of these methods read or write the static ...Active fields.
 */
package ads.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import ads.model.AdItem;

import java.util.ArrayList;
import java.util.List;

public class AppSettings {

    /**
     * Identity and ad-unit values, all empty strings until assigned.
     */
    public static String appId = "";
    public static String appName = "";
    public static String appKey = "";
    public static String appVersion = "";
    public static String appUrl = "";
    public static String adUnitId = "";
    public static String adUnitKey = "";
    public static List<AdItem> adList = new ArrayList<>();
    /**
     * No initializer, unlike adList and fullAdList, so this is null until assigned and iterating
     * it first throws NullPointerException.
     */
    public static List<AdItem> bannerAdList;
    public static List<AdItem> fullAdList = new ArrayList();
    /**
     * Also null until assigned.
     */
    public static List<AdItem> interstitialAdList;


    /**
     * In-memory plan flags; the preference readers below go to storage on every call and never
     * update these.
     */
    public static boolean premiumActive = false;
    public static boolean weeklyActive = false;
    public static boolean monthlyActive = false;
    public static boolean halfYearlyActive = false;
    public static boolean anyPlanActive = false;

    public static String  fullAdId = "";
    public static String nativeAdId = "";
    public static String fullAdKey = "";

    public static List<AdItem> videoAdList = new ArrayList();
    public static String videoAdId = "";
    public static List<AdItem> rewardAdList = new ArrayList();
    public static String videoAdKey = "";
    /**
     * The only ad field given a non-empty default.
     */
    public static String adsVersion = "3";
    public static String appStatus = "";
    public static String rewardAdId = "";
    public static String rewardAdKey = "";
    public static String nativeAdKey = "";

    public static String nativeAdUrl = "";
    public static List<AdItem> nativeAdList = new ArrayList();
    public static List<AdItem> exitAdList = new ArrayList();
    public static String exitAdId = "";
    public static String exitAdKey = "";
    public static String removeAdsKey = "";
    public static List<AdItem> removeAdsList = new ArrayList();
    public static String interstitialAdId = "";
    public static String interstitialAdKey = "";
    /**
     * Null until assigned, unlike the other ad lists in this group.
     */
    public static List<AdItem> launchAdList;
    public static String launchAdId = "";
    public static String launchAdKey = "";

    public static String shareUrl = "";
    public static String rateUrl = "";
    public static String moreAppsUrl = "";
    public static String privacyUrl = "";
    public static String supportEmail = "";
    public static String contactUrl = "";
    public static String facebookUrl = "";
    public static String twitterUrl = "";
    public static String instagramUrl = "";
    public static String developerUrl = "https://play.google.com/store/apps/developer?id=ExampleStudio";

    public static String storeUrl = "";
    public static String feedbackUrl = "";
    public static String helpUrl = "";
    public static String termsUrl = "";

    public static String sponsorUrl = "";
    public static String sponsorName = "";
    public static String tagline = "";
    public static String sponsorId = "";
    public static String sponsorLogo = "";
    public static String sponsorBanner = "";
    public static String sponsorTitle = "";

    public static String ratingUrl = "";
    public static String playStoreUrl = "";

    public static String gameServiceKey = "";
    public static String gameServiceUrl = "";
    public static String cpKey = "";

    /**
     * Holds Gson-mapped AdRateConfig entries; starts empty, as does launchRateList below.
     */
    public static ArrayList<AdRateConfig> adRateList = new ArrayList<>();

    public static String cpUrl = "";
    public static String cpName = "";
    public static String promoKey = "";
    public static String promoUrl = "";
    public static ArrayList<LaunchRateConfig> launchRateList =  new ArrayList();

    public static String inhouseKey = "";
    public static String inhouseUrl = "";
    public static String inhouseTitle = "";
    public static String inhouseImage = "";
    public static String inhouseBody = "";

    /**
     * Same kind of in-memory flag as premiumActive and the others above, with the same false
     * default.
     */
    public static boolean yearlyActive = false;

    public static String removeAdsId = "";
    public static String exitAdType = "";
    public static String exitNativeStartCount = "";
    public static String exitNativeType = "";
    public static List<AdItem> nativeMediumProviders = new ArrayList<>();
    public static String admobNativeMediumId = "";
    public static String exitPromptKey = "";

    /**
     * Repeat settings for launch and exit are stored as strings, empty by default, so any numeric
     * use needs parsing plus handling for the empty case.
     */
    public static String launchFullAdsRepeat = "";
    public static String launchCpRepeat = "";
    public static String launchRateRepeat = "";
    public static String launchRemoveAdsRepeat = "";
    public static String exitFullAdsRepeat = "";
    public static String exitCpRepeat = "";
    public static String exitRateRepeat = "";
    public static String exitRemoveAdsRepeat = "";



    /**
     * Returns the stored "is_premium" flag, or false if it was never written. A null context
     * leaves prefs null, and the edit() call then throws NullPointerException, so a non-null
     * context is required.
     */
    public static boolean isPremium(Context context) {
        SharedPreferences prefs =  context != null ? PreferenceManager.getDefaultSharedPreferences(context) :  null;
        SharedPreferences.Editor editor = prefs.edit();
        return prefs.getBoolean("is_premium", false);
    }

    /**
     * Same pattern for key "is_weekly": false when absent, non-null context required.
     */
    public static boolean isWeekly(Context context) {
        SharedPreferences prefs =  context != null ? PreferenceManager.getDefaultSharedPreferences(context) :  null;
        SharedPreferences.Editor editor = prefs.edit();

        return prefs.getBoolean("is_weekly", false);
    }

    /**
     * Same pattern for key "is_monthly".
     */
    public static boolean isMonthly(Context context) {
        SharedPreferences prefs =  context != null ? PreferenceManager.getDefaultSharedPreferences(context) :  null;
        SharedPreferences.Editor editor = prefs.edit();

        return prefs.getBoolean("is_monthly", false);
    }
    /**
     * Same pattern for key "is_halfyearly".
     */
    public static boolean isHalfYearly(Context context) {
        SharedPreferences prefs =  context != null ? PreferenceManager.getDefaultSharedPreferences(context) :  null;
        SharedPreferences.Editor editor = prefs.edit();

        return prefs.getBoolean("is_halfyearly", false);
    }
    /**
     * Same pattern for key "is_yearly".
     */
    public static boolean isYearly(Context context) {
        SharedPreferences prefs =  context != null ? PreferenceManager.getDefaultSharedPreferences(context) :  null;
        SharedPreferences.Editor editor = prefs.edit();

        return prefs.getBoolean("is_yearly", false);
    }

    /**
     * True if any of the five plan keys is stored true. For example, only is_monthly set gives
     * true, and a fresh install with no keys gives false. Like the single readers, it needs a
     * non-null context and ignores the static ...Active fields.
     */
    public static boolean hasActivePlan(Context context) {
        SharedPreferences prefs =  context != null ? PreferenceManager.getDefaultSharedPreferences(context) :  null;
        SharedPreferences.Editor editor = prefs.edit();

        boolean isPremium = prefs.getBoolean("is_premium", false);
        boolean is_weekly = prefs.getBoolean("is_weekly", false);
        boolean is_monthly = prefs.getBoolean("is_monthly", false);
        boolean is_halfyearly = prefs.getBoolean("is_halfyearly", false);
        boolean is_yearly = prefs.getBoolean("is_yearly", false);

        return is_yearly || isPremium || is_weekly || is_monthly || is_halfyearly;
    }
}
