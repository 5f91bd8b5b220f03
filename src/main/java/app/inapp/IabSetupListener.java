/*
 * Handles the end of billing setup. On failure it only logs the result. On success it asks the
 * activity's helper to query the inventory, and the results go to the activity's inventory
 * listener.
 */
package app.inapp;

import app.billing.IabResult;
import engine.app.inapp.BillingDetailActivity;
import engine.util.IabHelper;

public class IabSetupListener implements IabHelper.OnIabSetupFinishedListener {
    public final BillingDetailActivity activity;

    public IabSetupListener(BillingDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onIabSetupFinished(IabResult result) {
        System.out.println("Setup finished.");
        // If the activity's helper has become null by the time setup finishes, no query is made.
        if (!result.isSuccess()) {
            String s = "Problem setting up in-app billing: " + result;
            System.out.println(s);
        } else if (this.activity.iabHelper == null) {

        } else {
            System.out.println("Setup successful. Querying inventory.");
            // This in-progress exception is caught and logged, so it does not escape the setup
            // callback.
            try {
                this.activity.iabHelper.queryInventoryAsync(this.activity.inventoryListener);
            } catch (IabHelper.IabAsyncInProgressException e2) {
                String message = "Exception onTABSetupFinised " + e2;
                System.out.println(message);
                e2.printStackTrace();
            }
        }

    }
}
