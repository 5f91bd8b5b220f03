/*
 * Lazily created singleton whose two methods load nothing. Each one immediately fails the given
 * OpenAdCallback with AdError.FULL_ADS_UNITY and the message "Unity Removed", so callers always
 * receive a failure.
 */
package ads.nativead;

import app.ads.callback.OpenAdCallback;
import app.ads.error.AdError;

public class UnityAdsHelper {
    public static UnityAdsHelper instance;

    public UnityAdsHelper() {
    }

    public static UnityAdsHelper getInstance() {
        if (instance == null) {
            synchronized (UnityAdsHelper.class) {
                if (instance == null) {
                    instance = new UnityAdsHelper();
                }
            }
        }
        return instance;
    }

    public void disableUnity(OpenAdCallback callback) {
        callback.onAdFailed(AdError.FULL_ADS_UNITY, "Unity Removed");
    }

    /**
     * Reports the same error code and message as disableUnity.
     */
    public void disableUnityBanner(OpenAdCallback callback) {
        callback.onAdFailed(AdError.FULL_ADS_UNITY, "Unity Removed");
    }
}
