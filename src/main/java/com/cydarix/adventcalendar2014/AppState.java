/*
 * Holds mutable static fields with their starting values. They are read and written directly from
 * any class, with no locking.
 */
package com.cydarix.adventcalendar2014;

/**
 * App state shared by the Android screens and the game: the selected Santa costume, pet and
 * snowfall, whether an interstitial is due after a result ("yes"/"no") and whether a door
 * was opened since the calendar last showed one.
 */
public final class AppState {
    public static String santaCostume = "red";
    public static String santaPet = "robin";
    public static String snowfall = "snow";
    public static String interstitialDue = "no";
    /**
     * TileAnimationEndTask sets this back to false when it runs the interstitial check.
     */
    public static boolean doorOpened = false;
}
