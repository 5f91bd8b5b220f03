/*
 * Shows one buy button per plan and keeps the plan flags in default SharedPreferences in step with
 * the billing inventory. onCreate builds the buttons and then starts IabHelper setup. purchase
 * launches a flow, onActivityResult hands the result to the helper, and purchaseListener answers
 * with a dialog. inventoryListener rewrites every flag from the owned SKUs. onDestroy disposes the
 * helper and sets it to null, and the inventory callback checks for that.
 */
package engine.app.inapp;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.billing.IabResult;
import app.billing.Inventory;
import app.billing.Purchase;
import app.inapp.BillingDialogCloser;
import app.inapp.IabSetupListener;
import app.inapp.RestartAppListener;
import engine.util.IabHelper;

/**
 * Remove-ads screen: sets up billing, writes the plan flags (is_premium, is_weekly, is_monthly,
 * is_halfyearly, is_yearly) from what the user owns, and offers the plans for purchase. After a
 * purchase the app restarts, so the flags are read afresh.
 */
public class BillingDetailActivity extends AppCompatActivity {

    /**
     * Request code passed to launchPurchaseFlow; handleActivityResult uses it to tell the purchase
     * result apart from other results.
     */
    public static final int PURCHASE_REQUEST = 10001;
    /**
     * Parallel to PLAN_KEYS: the SKU at index i sets the flag at index i, so both arrays must keep
     * the same length and order.
     */
    public static final String[] SKUS = {"premium", "weekly", "monthly", "halfyearly", "yearly"};
    public static final String[] PLAN_KEYS = {"is_premium", "is_weekly", "is_monthly", "is_halfyearly", "is_yearly"};

    public IabHelper iabHelper;
    public TextView statusView;

    /** Writes each plan flag from the owned SKUs. */
    public IabHelper.QueryInventoryFinishedListener inventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            // A null helper means onDestroy already ran, so a late result writes no flags.
            if (iabHelper == null || result.isFailure()) {
                statusView.setText("Failed to query inventory: " + result);
                return;
            }
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(BillingDetailActivity.this).edit();
            boolean any = false;
            // Writes false for SKUs not owned too, so a plan no longer owned clears its flag.
            // Owning only "monthly" gives is_monthly true, the other four false, and any true.
            for (int i = 0; i < SKUS.length; i++) {
                boolean owned = inventory.hasPurchase(SKUS[i]);
                editor.putBoolean(PLAN_KEYS[i], owned);
                any |= owned;
            }
            editor.commit();
            statusView.setText(any ? "Your plan is active: no ads." : "No plan purchased yet.");
        }
    };

    public IabHelper.OnIabPurchaseFinishedListener purchaseListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            // A null purchase counts as a failure even when the result reports success.
            if (result.isFailure() || purchase == null) {
                showDialog("Purchase not completed: " + result.getMessage(), false);
            } else {
                showDialog("Purchase successful. Restart the app to remove the ads.", true);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        statusView = new TextView(this);
        statusView.setText("Remove ads");
        layout.addView(statusView);
        // The loop variable is final, so each click handler keeps its own SKU.
        for (final String sku : SKUS) {
            Button button = new Button(this);
            button.setText("Buy " + sku);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    purchase(sku);
                }
            });
            layout.addView(button);
        }
        setContentView(layout);

        iabHelper = new IabHelper(this, "");
        // Setup starts after setContentView, so statusView exists before any callback writes to
        // it.
        iabHelper.startSetup(new IabSetupListener(this));
    }

    public void purchase(String sku) {
        try {
            iabHelper.launchPurchaseFlow(this, sku, PURCHASE_REQUEST, purchaseListener, "");
        } catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
        }
    }

    /** A success dialog restarts the app; any other closes this screen. */
    public void showDialog(String message, boolean restart) {
        // Not cancelable, so back or an outside tap cannot dismiss it; only the button leaves the
        // dialog.
        AlertDialog dialog = new AlertDialog.Builder(this).setMessage(message).setCancelable(false).create();
        Button button = new Button(this);
        button.setText(restart ? "Restart" : "Close");
        dialog.setView(button);
        button.setOnClickListener(restart ? new RestartAppListener(this) : new BillingDialogCloser(this, dialog));
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper sees the result first; the default handling runs only when the helper is gone
        // or does not claim the request.
        if (iabHelper == null || !iabHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (iabHelper != null) {
            iabHelper.dispose();
            iabHelper = null;
        }
    }
}
