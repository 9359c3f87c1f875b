/*
 * Runs in-app purchases of coin packs. start() creates the helper, waits for setup, registers a
 * receiver for purchase-update broadcasts and queries the inventory. Each buyXPack() records the
 * pack size and launches the purchase flow on the UI thread. Results come back through
 * handleActivityResult into purchaseListener, which credits coins through markAdsRemoved and
 * consumes the purchase; queryListener consumes any owned pack it finds in the inventory. packSize
 * is shared state: the buy methods write it, and both listeners and markAdsRemoved read it, so it
 * must be set before the flow starts. destroy() disposes the helper and unregisters the receiver.
 */
package billing;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.cydarix.adventcalendar2014.GoldPurchaseActivity;
import com.cydarix.adventcalendar2014.IabUtils.IabBroadcastReceiver;

import compat.ReceiverCompat;

import iab.IabHelper;
import iab.IabResult;
import iab.Inventory;
import iab.Purchase;

public final class BillingManager {
    private IabHelper helper;
    /**
     * The default "100" means that an inventory query made before any buy call falls into the
     * final else branch and checks SKU_ADS.
     */
    private String packSize = "100";
    /**
     * Set from the inventory lookups or by markAdsRemoved; within this class it is read only by
     * the log line after the pack branches.
     */
    private Boolean adsRemoved = false;
    private Purchase purchase;

    /**
     * Created only after setup succeeds, so it stays null when setup fails; destroy() checks for
     * that before unregistering.
     */
    private IabBroadcastReceiver broadcastReceiver;
    /**
     * Handles inventory results from both start() and onBroadcastReceived(). It looks up only the
     * SKU that matches the current packSize, not every pack.
     */
    private IabHelper.QueryInventoryFinishedListener queryListener = new IabHelper.QueryInventoryFinishedListener() {

        @Override
        public final void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.e("Advent", "Query inventory finished.: " + result);
            // A null helper means destroy() ran while the query was in flight, so the result is
            // dropped.
            if (helper == null) {
                return;
            }
            else if (!result.isSuccess()) {
                return;
            }
            else {
                // Stored in the static field before loadPackPrices is called, so anything reading
                // BillingManager.inventory during that call sees this result.
                BillingManager.inventory = inventory;
                Activity act = activity;
                if (act instanceof GoldPurchaseActivity) {
                    ((GoldPurchaseActivity) act).loadPackPrices();
                }
                // The branch is chosen by packSize, ignoring case: "300" uses SKU_ADS1, "800" uses
                // SKU_ADS2, "2000" uses SKU_ADS3, and any other value, including "100", uses
                // SKU_ADS.
                if (packSize.equalsIgnoreCase("300")) {
                    purchase = inventory.getPurchase(SKU_ADS1);
                    if (purchase != null) {
                        Purchase aux = purchase;
                        aux.getClass();
                    }

                    Purchase gas = inventory.getPurchase(SKU_ADS1);

                    // An owned pack is consumed and the method returns early, so the adsRemoved
                    // update and the closing logs are skipped; the consume outcome arrives in
                    // consumeListener.
                    if (gas != null) {
                        Log.d("Advent", "We have gas. Consuming it.");
                        try {
                            helper.consumeAsync(inventory.getPurchase(SKU_ADS1), consumeListener);
                        }
                        catch (IabHelper.IabAsyncInProgressException e1) {
                            Log.e("Advent", "IabAsyncInProgressException:" + e1);
                        }
                        return;
                    }

                    Log.e("Advent", "Query inventory was successful.");
                    adsRemoved = (Boolean) (inventory.getPurchase(SKU_ADS1) == null ? false : true);
                    if (adsRemoved) {
                        adsRemoved = true;
                    }
                }
                else if (packSize.equalsIgnoreCase("800")) {
                    // In this branch consumption is requested before the null check, and the check
                    // below only decides whether to return early.
                    purchase = inventory.getPurchase(SKU_ADS2);
                    try {
                        helper.consumeAsync(inventory.getPurchase(SKU_ADS2), consumeListener);
                    }
                    catch (IabHelper.IabAsyncInProgressException e3) {
                        Log.e("Advent", "IabAsyncInProgressException:" + e3);
                    }
                    if (inventory.getPurchase(SKU_ADS2) != null) {
                        Log.d("Advent", "We have gas. Consuming it.");
                        return;
                    }

                    Log.e("Advent", "Query inventory was successful.");
                    adsRemoved = (Boolean) (inventory.getPurchase(SKU_ADS2) == null ? false : true);
                    if (adsRemoved) {
                        adsRemoved = true;
                    }
                }
                else if (packSize.equalsIgnoreCase("2000")) {
                    purchase = inventory.getPurchase(SKU_ADS3);
                    if (purchase != null) {
                        Purchase aux = purchase;
                        aux.getClass();
                    }

                    Purchase gas = inventory.getPurchase(SKU_ADS3);

                    if (gas != null) {
                        Log.d("Advent", "We have gas. Consuming it.");
                        try {
                            helper.consumeAsync(inventory.getPurchase(SKU_ADS3), consumeListener);
                        }
                        catch (IabHelper.IabAsyncInProgressException e5) {
                            Log.e("Advent", "IabAsyncInProgressException:" + e5);
                        }
                        return;
                    }

                    Log.e("Advent", "Query inventory was successful.");
                    adsRemoved = (Boolean) (inventory.getPurchase(SKU_ADS3) == null ? false : true);
                    if (adsRemoved) {
                        adsRemoved = true;
                    }
                }
                else {
                    purchase = inventory.getPurchase(SKU_ADS);
                    if (purchase != null) {
                        Purchase aux = purchase;
                        aux.getClass();
                    }

                    Purchase gas = inventory.getPurchase(SKU_ADS);

                    if (gas != null) {
                        Log.d("Advent", "We have gas. Consuming it.");
                        try {
                            helper.consumeAsync(inventory.getPurchase(SKU_ADS), consumeListener);
                        }
                        catch (IabHelper.IabAsyncInProgressException e7) {
                            Log.e("Advent", "IabAsyncInProgressException:" + e7);
                        }
                        return;
                    }

                    Log.e("Advent", "Query inventory was successful.");
                    adsRemoved = (Boolean) (inventory.getPurchase(SKU_ADS) == null ? false : true);
                    if (adsRemoved) {
                        adsRemoved = true;
                    }
                }

                // Reached only when the looked-up pack was not owned, because every owned case
                // returns earlier.
                Log.e("Advent", "User has " + (adsRemoved ? "REMOVED ADS" : "NOT REMOVED ADS"));

                Log.d("Advent", "Initial inventory query finished; enabling main UI.");
            }
        }
    };

    /**
     * Shared by both listeners. It only logs the outcome: coins are credited before consumption
     * starts, so a failed consume does not undo the credit.
     */
    IabHelper.OnConsumeFinishedListener consumeListener = new IabHelper.OnConsumeFinishedListener() {
        @Override
        public final void onConsumeFinished(IabResult result, Purchase purchase) {
            Log.e("Advent", "Consumption finished. Purchase: " + purchase + ", result: " + result);
            if (helper == null) {
                return;
            }

            if (result.isSuccess()) {
                Log.e("Advent", "Consumption successful. Provisioning.");
            }
            else {
                BillingManager.this.logError("Error while consuming: " + result);
            }

            Log.d("Advent", "End consumption flow.");
        }
    };

    /**
     * Receives the purchase-flow result. A failed result or a null purchase returns without
     * crediting. A SKU_ADS purchase is matched by its SKU, but the other packs are matched by the
     * packSize that the buy method set, not by the purchase's own SKU.
     */
    private IabHelper.OnIabPurchaseFinishedListener purchaseListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public final void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.e("Advent", "Query inventory was successful.");
            Log.e("Advent", "Purchase finished: " + result.getResponse() + ", purchase: " + purchase + ", purchase: " + purchase);
            if (helper == null) {
                return;
            }
            if (!result.isSuccess()) {
                BillingManager.this.logError("Error purchasing: " + result);
                return;
            }
            if (purchase == null) {
                return;
            }
            else if (purchase.getSku().equals(SKU_ADS)) {
                BillingManager.markAdsRemoved(BillingManager.this);
                try {
                    helper.consumeAsync(purchase, consumeListener);
                }
                catch (IabHelper.IabAsyncInProgressException e3) {
                    e3.printStackTrace();
                }
            }
            else if (packSize.equalsIgnoreCase("300")) {
                Log.d("Advent", "We have gas. Consuming it.");
                try {
                    BillingManager.markAdsRemoved(BillingManager.this);
                    helper.consumeAsync(purchase, consumeListener);
                    return;
                }
                catch (IabHelper.IabAsyncInProgressException e2) {
                    Log.e("Advent", "IabAsyncInProgressException:" + e2);
                    return;
                }
            }
            else if (packSize.equalsIgnoreCase("800")) {
                // Unlike the 300 and 2000 branches, this one does not return, so an 800 purchase
                // also reaches the success toast.
                try {
                    BillingManager.markAdsRemoved(BillingManager.this);
                    helper.consumeAsync(purchase, consumeListener);
                }
                catch (IabHelper.IabAsyncInProgressException e1) {
                    Log.e("Advent", "IabAsyncInProgressException:" + e1);
                }
                Log.e("Advent", "Query inventory was successful.");
            }
            else if (packSize.equalsIgnoreCase("2000")) {
                Log.d("Advent", "We have gas. Consuming it.");
                try {
                    BillingManager.markAdsRemoved(BillingManager.this);
                    helper.consumeAsync(purchase, consumeListener);
                    return;
                }
                catch (IabHelper.IabAsyncInProgressException e2) {
                    Log.e("Advent", "IabAsyncInProgressException:" + e2);
                    return;
                }
            }

            // Also reached when the SKU is not SKU_ADS and packSize matches none of the branches,
            // for example "100"; in that case no coins are credited.
            Log.e("Advent", "Purchase successful.");
            Toast.makeText(activity, "Purchase successful.", Toast.LENGTH_LONG).show();
        }
    };
    /**
     * Product ids for the 100, 300, 800 and 2000 packs, used by the buy methods and by both
     * listeners.
     */
    private static String SKU_ADS = "com.cydarix.adventcalendar2014.100goldpack";
    private static String SKU_ADS1 = "com.cydarix.adventcalendar2014.300goldpack";
    private static String SKU_ADS2 = "com.cydarix.adventcalendar2014.800goldpack";
    private static String SKU_ADS3 = "com.cydarix.adventcalendar2014.2000goldpack";
    /**
     * Static, so every instance shares the most recent successful query result; it stays null
     * until the first one arrives.
     */
    public static Inventory inventory;
    /**
     * Serves as the helper's context, hosts the receiver and is cast to IabBroadcastListener
     * during setup, so it must implement that interface.
     */
    Activity activity;

    public BillingManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Meant to be called from the activity's onActivityResult. The helper returns false for
     * requests it did not start, and nothing else happens here either way.
     */
    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("Advent", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        IabHelper currentHelper = this.helper;
        if (currentHelper != null) {
            if (!currentHelper.handleActivityResult(requestCode, resultCode, data)) {
                return;
            }

            Log.e("Advent", "onActivityResult handled by IABUtil.");
        }
    }

    /**
     * Must run before any buy or query call; until then helper is null, and those calls fail
     * inside their catch blocks.
     */
    public final void start() {
        Log.d("Advent", "Creating IAB helper.");
        this.helper = new IabHelper(this.activity);

        this.helper.enableDebugLogging(false);

        Log.d("Advent", "Starting setup.");
        this.helper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public final void onIabSetupFinished(IabResult result) {
                Log.d("Advent", "Setup finished.");
                if(!result.isSuccess()) {
                    Log.e("Advent", "Setup result. not suucess."+result.getMessage());
                }
                else {
                    // Setup completes asynchronously, so destroy() may already have cleared the
                    // helper.
                    if (helper == null) {
                        return;
                    }
                    else {
                        broadcastReceiver = new IabBroadcastReceiver((IabBroadcastReceiver.IabBroadcastListener) activity);
                        IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                        // On API 26 and above, registration goes through ReceiverCompat; older
                        // versions register directly on the activity.
                        if (Build.VERSION.SDK_INT >= 26) {
                            ReceiverCompat.registerReceiver(activity, broadcastReceiver, filter);
                        }
                        else {
                            activity.registerReceiver(broadcastReceiver, filter);
                        }
                        // IAB is fully set up. Now, let's get an inventory of stuff we own.
                        Log.e("Advent", "Setup successful. Querying.");


                        try {
                            // Any exception, including an async operation already in progress, is
                            // caught and only logged.
                            helper.queryInventoryAsync(queryListener);
                        }
                        catch (Exception e1) {
                            BillingManager.this.logError("Error querying inventory. Another async operation in progress.");
                        }
                    }
                }
            }
        });
    }

    /**
     * Call from the activity's teardown. If dispose throws, helper stays non-null and is logged,
     * and the receiver is still unregistered.
     */
    public final void destroy() {
        Log.d("Advent", "Destroying helper.");
        IabHelper currentHelper = this.helper;
        if (currentHelper != null) {
            try {
                currentHelper.dispose();
                this.helper = null;
            }
            catch (Exception e) {
                Log.e("Advent", "Error destroying helper: " + e.getMessage());
            }
        }

        IabBroadcastReceiver receiver = this.broadcastReceiver;

        if (receiver != null) {
            this.activity.unregisterReceiver(receiver);
        }
    }

    private  void logError(String msg) {
        Log.e("Advent", "**** TrivialDrive Error: " + msg);

    }

    /**
     * packSize is written before the runnable is posted, so purchaseListener reads "100" when the
     * result arrives. Exceptions, including a null helper or a busy helper, are only printed.
     */
    public final void buy100Pack() {
        packSize = "100";
        activity.runOnUiThread((Runnable) (new Runnable() {
            @Override
            public final void run() {
                try {
                    helper.launchPurchaseFlow(activity, BillingManager.SKU_ADS, purchaseListener, "REMOVE_ADSfsdd");
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }));
    }

    /**
     * Same as buy100Pack, using packSize "300" and SKU_ADS1.
     */
    public final void buy300Pack() {
        packSize = "300";
        activity.runOnUiThread((Runnable) (new Runnable() {
            @Override
            public final void run() {
                try {
                    helper.launchPurchaseFlow(activity, BillingManager.SKU_ADS1, purchaseListener, "REMOVE_ADSfsdd300");
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }));
    }

    /**
     * Same as buy100Pack, using packSize "800" and SKU_ADS2.
     */
    public final void buy800Pack() {
        packSize = "800";
        activity.runOnUiThread((Runnable) (new Runnable() {
            @Override
            public final void run() {
                try {
                    helper.launchPurchaseFlow(activity, BillingManager.SKU_ADS2, purchaseListener, "REMOVE_ADSfsdd800");
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        }));
    }

    /**
     * Same as buy100Pack, using packSize "2000" and SKU_ADS3.
     */
    public final void buy2000Pack() {
        packSize = "2000";
        activity.runOnUiThread((Runnable) (new Runnable() {
            @Override
            public final void run() {
                try {
                    helper.launchPurchaseFlow(activity, BillingManager.SKU_ADS3, purchaseListener, "REMOVE_ADSfsdd2000");
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        }));
    }

    /**
     * Re-queries the inventory after a purchase-update broadcast; queryListener then consumes any
     * owned pack for the current packSize. A null or busy helper ends up in the catch block.
     */
    public final void onBroadcastReceived() {
        Log.d("Advent", "Received broadcast notification. Querying inventory.");

        try {
            helper.queryInventoryAsync(queryListener);
        }

        catch (Exception e) {
            Log.e("Advent", "**** TrivialDrive Error: Error querying inventory. Another async operation in progress.");
        }
    }

    /**
     * Static, taking the manager explicitly, so the anonymous listeners can call it. It sets the
     * flag and passes packSize, still a string, to addCoins only when the activity is a
     * GoldPurchaseActivity.
     */
    static void markAdsRemoved(BillingManager manager) {
        manager.adsRemoved = true;
        Activity w = manager.activity;
        if(w instanceof GoldPurchaseActivity) {
            ((GoldPurchaseActivity) w).addCoins(manager.packSize);
        }
    }
}
