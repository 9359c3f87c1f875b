// Stand-in for the Play billing helper (TrivialDrive IabHelper): Inventory, what the user owns.
package iab;

import java.util.HashMap;
import java.util.Map;

import store.SkuDetails;

/**
 * Lacks the library's hasPurchase, hasDetails and erasePurchase.
 */
public class Inventory {
    final Map<String, SkuDetails> skuMap = new HashMap<>();
    final Map<String, Purchase> purchaseMap = new HashMap<>();

    public Purchase getPurchase(String sku) {
        return purchaseMap.get(sku);
    }

    /** Details are only there for skus queried with details; queryInventoryAsync asks for none. */
    public SkuDetails getSkuDetails(String sku) {
        return skuMap.get(sku);
    }
}
