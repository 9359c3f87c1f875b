/*
 * Lets Analytics subclasses keep a fixed link to the GamesActivity that built them; the field is
 * final and only the package-private constructor sets it.
 */
package com.cydarix.adventcalendar2014;

import callbacks.Analytics;

/**
 * The game's Analytics bridge as GamesActivity makes it: it keeps the activity whose interstitial
 * GamesInterstitialRunnable shows.
 */
public abstract class GamesInterstitialOwner implements Analytics {

    public final GamesActivity activity;

    GamesInterstitialOwner(GamesActivity activity) {
        this.activity = activity;
    }
}
