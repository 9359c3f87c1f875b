package com.cydarix.adventcalendar2014;

/**
 * The type Product item.
 */
public final class ProductItem {

    /**
     * Plain data holder. String fields stay null and flags stay false until set.
     */
    private String name;
    private String id;
    private String title;
    private String category;
    private String imageUrl;
    private boolean purchased;
    private boolean available;

    /**
     * Gets name.
     *
     * @return name
     */
    public final String getName() {
        return name;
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
     * Gets image url.
     *
     * @return image url
     */
    public final String getImageUrl() {
        return imageUrl;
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
     * Sets name.
     *
     * @param name name
     */
    public final void setName(String name) {
        this.name = name;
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
     * Sets image url.
     *
     * @param imageUrl image url
     */
    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
