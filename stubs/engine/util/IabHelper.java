// Stand-in for the IAB v3 billing helper (Google's in-app billing v3 sample; no served artifact).
// There is no store behind it: setup succeeds, nothing is owned and every purchase is cancelled.
// Only a test's own call to setOwnedForTest() makes a SKU owned.
package engine.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.billing.IabResult;
import app.billing.Inventory;

import java.util.HashSet;
import java.util.Set;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

    private static final Set<String> ownedSkus = new HashSet<>();

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, app.billing.Purchase purchase);
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) { super(message); }
    }

    private boolean setupDone;
    private boolean disposed;

    public IabHelper(Context context, String base64PublicKey) {}

    /** For tests only: marks a SKU as owned (null clears every purchase). */
    public static void setOwnedForTest(String sku) {
        if (sku == null) ownedSkus.clear(); else ownedSkus.add(sku);
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        setupDone = true;
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        if (!setupDone || disposed) throw new IabAsyncInProgressException("IAB helper is not set up.");
        listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."),
                new Inventory(ownedSkus));
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String payload)
            throws IabAsyncInProgressException {
        listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "User canceled."), null);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
        disposed = true;
    }
}
