package com.cydarix.adventcalendar2014;

import com.google.gson.annotations.SerializedName;

/**
 * A grotto store item. The grotto saves its items as JSON under "arrydata", so the fields keep
 * their stored names.
 */
public final class ProductItem {

    /**
     * Plain data holder. String fields stay null and flags stay false until set.
     */
    @SerializedName("name") private String imageName;
    private String id;
    private String title;
    private String category;
    @SerializedName("imageUrl") private String cost;
    private boolean purchased;
    private boolean available;

    /**
     * Gets the name of the item's drawable.
     *
     * @return image name
     */
    public final String getImageName() {
        return imageName;
    }

    /**
     * Gets id.
     *
     * @return id
     */
    public final String getId() {
        return id;
    }

    /**
     * Gets title.
     *
     * @return title
     */
    public final String getTitle() {
        return title;
    }

    /**
     * Gets category.
     *
     * @return category
     */
    public final String getCategory() {
        return category;
    }

    /**
     * Gets the cost in coins, as text.
     *
     * @return cost
     */
    public final String getCost() {
        return cost;
    }

    /**
     * Gets full id.
     *
     * @return full id
     */
    public final String getFullId() {
        // Joins category and id with an underscore: category "hats" and id "7" give "hats_7". An
        // unset part prints as "null".
        return category + "_" + id;
    }

    /**
     * Is purchased boolean.
     *
     * @return boolean
     */
    public final boolean isPurchased() {
        return purchased;
    }

    /**
     * Is available boolean.
     *
     * @return boolean
     */
    public final boolean isAvailable() {
        return available;
    }

    /**
     * Sets purchased.
     *
     * @param purchased purchased
     */
    public final void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    /**
     * Sets the name of the item's drawable.
     *
     * @param imageName image name
     */
    public final void setImageName(String imageName) {
        this.imageName = imageName;
    }

    /**
     * Sets id.
     *
     * @param id id
     */
    public final void setId(String id) {
        this.id = id;
    }

    /**
     * Sets title.
     *
     * @param title title
     */
    public final void setTitle(String title) {
        this.title = title;
    }

    /**
     * Sets category.
     *
     * @param category category
     */
    public final void setCategory(String category) {
        this.category = category;
    }

    /**
     * Sets available.
     *
     * @param available available
     */
    public final void setAvailable(boolean available) {
        this.available = available;
    }

    /**
     * Sets the cost in coins, as text.
     *
     * @param cost cost
     */
    public final void setCost(String cost) {
        this.cost = cost;
    }
}
