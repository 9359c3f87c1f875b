/*
 * An interface the game calls; the implementations decide how each request is served.
 */
package callbacks;

/**
 * Ad and screen requests that the game sends to the Android side.
 */
public interface Analytics {

    /**
     * Shows the interstitial when the present of the given day is the interstitial entry.
     */
    void showInterstitialCheck(int presentNumber);

    /**
     * Shows the interstitial when one is due after a result.
     */
    void showInterstitial();

    /**
     * Called by GrottoClickListener on every click.
     */
    void openSantaGrottoCostume();
}
