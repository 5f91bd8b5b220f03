/*
 * Decides on an app launch whether to show a full-screen ad through the handler's showAd, passing
 * the activity and listener it was built with. It reads the shared launch count from AppConstants
 * and the rate list and repeat setting from AppSettings, so those hold whatever values are current
 * when run executes.
 */
package app.ads;

import android.app.Activity;

import ads.config.AppConstants;
import ads.config.AppSettings;
import ads.nativead.AdUtils;

import app.ads.callback.Trigger;

public final class CacheCheckTask implements Runnable {

    public final AdHandler handler;
    public final Activity activity;
    public final Trigger listener;

    @Override
    public final void run() {
        try {
            System.out.println("cacheHandle >>1 " + AppConstants.appLaunchCount);
            // An exact match in the rate list wins: with entries whose launchFull is "1" and "5"
            // and a launch count of 5, the second entry shows the ad and returns, so the repeat
            // rule below is not checked and the ad is not shown twice.
            if (AppSettings.launchRateList != null && AppSettings.launchRateList.size() > 0) {
                for (int rt = 0; rt < AppSettings.launchRateList.size(); rt++) {
                    int launchADsCount = AdUtils.parseInt(AppSettings.launchRateList.get(rt).launchFull);
                    System.out.println("cacheHandle >>2 launchCount = " + AppConstants.appLaunchCount + " | launchAdsCount = " + launchADsCount);
                    if (AppConstants.appLaunchCount == launchADsCount) {
                        System.out.println("cacheHandle >>3 " + launchADsCount);
                        handler.showAd(activity, listener);
                        return;
                    }
                }
            }
            System.out.println("cacheHandle >>4 " + AppSettings.launchFullAdsRepeat);
            // Otherwise the ad shows on every multiple of the count taken from launchFullAdsRepeat: a
            // count of 3 shows on launches 3, 6, 9. A count of 0 throws ArithmeticException, which
            // the catch below absorbs.
            if (AppSettings.launchFullAdsRepeat != null && !AppSettings.launchFullAdsRepeat.equalsIgnoreCase("") && AppConstants.appLaunchCount % AdUtils.parseInt(AppSettings.launchFullAdsRepeat) == 0) {
                System.out.println("cacheHandle >>5 " + AppSettings.launchFullAdsRepeat);
                handler.showAd(activity, listener);
            }
        } catch (Exception e) {
            System.out.println("cacheHandle excep " );
        }
    }

    public CacheCheckTask(AdHandler handler, Activity activity, Trigger trigger) {
        this.handler = handler;
        this.activity = activity;
        this.listener = trigger;
    }

}
