// Stand-in for the Play billing helper (TrivialDrive IabHelper). Nothing is paid: a purchase flow
// answers "user canceled" unless a test granted the sku with grantForTest. Results are delivered
// on the main thread, after the call returns, as the real helper does.
package iab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;
    public static final String ITEM_TYPE_INAPP = "inapp";

    /** Skus a test has granted and that are not consumed yet. */
    private static final Set<String> owned = ConcurrentHashMap.newKeySet();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean disposed;

    /**
     * Takes only a Context and ignores it, where the library's constructor also takes the app's
     * public key.
     */
    public IabHelper(Context context) {
    }

    /** Test hook: the user owns sku from now on, until it is consumed. */
    public static void grantForTest(String sku) {
        owned.add(sku);
    }

    public void enableDebugLogging(boolean enable) {
    }

    /**
     * Always reports success without binding any billing service.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        post(new Runnable() {
            public void run() {
                listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
            }
        });
    }

    /**
     * Never throws IabAsyncInProgressException, even while another operation is pending.
     */
    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        final Inventory inventory = new Inventory();
        for (String sku : owned) {
            inventory.purchaseMap.put(sku, new Purchase(ITEM_TYPE_INAPP, sku, ""));
        }
        post(new Runnable() {
            public void run() {
                listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
            }
        });
    }

    public void launchPurchaseFlow(Activity act, String sku, OnIabPurchaseFinishedListener listener, String extraData)
            throws IabAsyncInProgressException {
        launchPurchaseFlow(act, sku, ITEM_TYPE_INAPP, 10001, listener, extraData);
    }

    /**
     * Never starts the store's purchase activity, as the library does, so the answer depends only
     * on the granted skus.
     */
    public void launchPurchaseFlow(Activity act, final String sku, final String itemType, int requestCode,
            final OnIabPurchaseFinishedListener listener, final String extraData) throws IabAsyncInProgressException {
        post(new Runnable() {
            public void run() {
                if (owned.contains(sku)) {
                    listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"),
                            new Purchase(itemType, sku, extraData));
                } else {
                    listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "User canceled."), null);
                }
            }
        });
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) throws IabAsyncInProgressException {
        post(new Runnable() {
            public void run() {
                if (purchase != null && owned.remove(purchase.getSku())) {
                    listener.onConsumeFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku()), purchase);
                } else {
                    listener.onConsumeFinished(new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Item not owned"), purchase);
                }
            }
        });
    }

    /** Purchase flows here never start an activity, so no result is ever ours. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * Calls made after dispose are still accepted and their results dropped, where the library
     * throws IllegalStateException.
     */
    public void dispose() {
        disposed = true;
    }

    private void post(final Runnable result) {
        handler.post(new Runnable() {
            public void run() {
                if (!disposed) {
                    result.run();
                }
            }
        });
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(IabResult result, Purchase purchase);
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }
}
