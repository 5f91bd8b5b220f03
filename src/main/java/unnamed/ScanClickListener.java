package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.scan.state.AppUtils;
import app.contacts.ui.HomeFragment;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.AdHandler;

/**
 * Handles clicks for the HomeFragment's scan button and its six categories, chosen by mode. Mode 0
 * starts a scan and records in the "Prefs" preferences that the first scan was done. Modes 1 to 6
 * each open one category only when its count in AppUtils is positive, then show a full-screen ad
 * and log an analytics event that names that category.
 */
public final class ScanClickListener implements android.view.View.OnClickListener {
    public final int mode;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                FirebaseAnalytics.getInstance(((HomeFragment) target).getActivity()).logEvent("AN_Scan_now", null);
                ((HomeFragment) target).startScan(0);
                Activity activity = ((HomeFragment) target).getActivity();
                Context applicationContext;
                if (activity != null) {
                    applicationContext = activity.getApplicationContext();
                } else {
                    applicationContext = null;
                }
                // A detached fragment has no activity, and this case ends in a
                // NullPointerException after startScan has already been called.
                if (applicationContext == null) {
                    throw new NullPointerException();
                }
                // The flag is written as soon as startScan(0) returns, whether or not the scan has
                // finished.
                applicationContext.getSharedPreferences("Prefs", 0).edit()
                        .putBoolean("is_first_time_scan_completed", true).apply();
                return;
            }
            case 1:
                // The category number passed to openCategory equals the mode, and a zero count
                // makes the tap do nothing, with no ad or event. For example, mode 1 with
                // duplicateNumberCount 3 opens category 1 and logs "AN_By_phone".
                if (AppUtils.duplicateNumberCount > 0) {
                    ((HomeFragment) target).openCategory(false, 1);
                    AdHandler.getInstance().showFullAds(((HomeFragment) target).getActivity(), false);
                    FirebaseAnalytics.getInstance(((HomeFragment) target).getActivity()).logEvent("AN_By_phone", null);
                }
                return;
            case 2:
                // Same pattern for duplicates by name: the count must be positive before category
                // 2 opens.
                if (AppUtils.duplicateNameCount > 0) {
                    ((HomeFragment) target).openCategory(false, 2);
                    AdHandler.getInstance().showFullAds(((HomeFragment) target).getActivity(), false);
                    FirebaseAnalytics.getInstance(((HomeFragment) target).getActivity()).logEvent("AN_By_name", null);
                }
                return;
            case 3:
                if (AppUtils.withoutPhoneCount > 0) {
                    ((HomeFragment) target).openCategory(false, 3);
                    AdHandler.getInstance().showFullAds(((HomeFragment) target).getActivity(), false);
                    FirebaseAnalytics.getInstance(((HomeFragment) target).getActivity()).logEvent("AN_No_number", null);
                }
                return;
            case 4:
                if (AppUtils.withoutNameCount > 0) {
                    ((HomeFragment) target).openCategory(false, 4);
                    AdHandler.getInstance().showFullAds(((HomeFragment) target).getActivity(), false);
                    FirebaseAnalytics.getInstance(((HomeFragment) target).getActivity()).logEvent("AN_No_name", null);
                }
                return;
            case 5:
                if (AppUtils.mostContactedCount > 0) {
                    ((HomeFragment) target).openCategory(false, 5);
                    AdHandler.getInstance().showFullAds(((HomeFragment) target).getActivity(), false);
                    FirebaseAnalytics.getInstance(((HomeFragment) target).getActivity()).logEvent("AN_Most_contacted", null);
                }
                return;
            case 6:
                if (AppUtils.unusedContactCount > 0) {
                    ((HomeFragment) target).openCategory(false, 6);
                    AdHandler.getInstance().showFullAds(((HomeFragment) target).getActivity(), false);
                    FirebaseAnalytics.getInstance(((HomeFragment) target).getActivity()).logEvent("AN_Unused_contact", null);
                }
                return;
            default:
                // Modes outside 0 to 6 throw a NullPointerException through throw null.
                throw null;
        }
    }

    public ScanClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
}
