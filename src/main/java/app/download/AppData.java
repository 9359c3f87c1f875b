/*
 * A plain mutable holder with public fields and only a no-argument constructor. Every field starts
 * at its Java default (null, 0 or false) until it is set.
 */
package app.download;

/**
 * One present: the featured app of a day as the server describes it and the prefs keep it
 * ("appPref" + day). failed and errorMessage tell of a load that went wrong.
 */
public final class AppData {
    public int presentNumber;
    public String appId;
    public String title;
    public String developer;
    public String description;
    public String whyWeLikeIt;
    public double originalPrice;
    public double currentPrice;
    public String iconUrl;
    public double userRating;
    public int ratingCount;
    public String link;
    public String[] screenshots;
    public String[] landscapeScreenshots;
    /**
     * Starts as false, so a new instance reads as not failed.
     */
    public boolean failed;
    public String errorMessage;

    public AppData() {
    }
}
