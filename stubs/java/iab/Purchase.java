// Stand-in for the Play billing helper (TrivialDrive IabHelper): Purchase.
package iab;

public class Purchase {
    private final String itemType;
    private final String sku;
    private final String developerPayload;

    /**
     * Takes the sku directly, where the library parses it from the purchase JSON.
     */
    public Purchase(String itemType, String sku, String developerPayload) {
        this.itemType = itemType;
        this.sku = sku;
        this.developerPayload = developerPayload;
    }

    public String getSku() {
        return sku;
    }

    @Override
    public String toString() {
        return "PurchaseInfo(type:" + itemType + "):{\"productId\":\"" + sku + "\",\"developerPayload\":\"" + developerPayload + "\"}";
    }
}
