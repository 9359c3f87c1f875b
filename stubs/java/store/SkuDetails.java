// Stand-in for the Play billing helper (TrivialDrive IabHelper): SkuDetails, a product's store listing.
package store;

public class SkuDetails {
    private final String sku;
    private final String price;

    /**
     * Takes sku and price directly, where the library parses JSON.
     */
    public SkuDetails(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public String toString() {
        return "SkuDetails:{\"productId\":\"" + sku + "\",\"price\":\"" + price + "\"}";
    }
}
