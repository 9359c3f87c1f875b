package com.facebook.internal;

/**
 * App state shared by the Android screens and the game: the selected Santa costume (a), pet (b) and
 * snowfall (c), whether an interstitial is due after a result ("yes"/"no", d) and whether a door
 * was opened since the calendar last showed one (e).
 */
public final class w {
    public static String a = "red";
    public static String b = "robin";
    public static String c = "snow";
    public static String d = "no";
    public static boolean e = false;

    /** Reached only on the dispatchers' paths that end in a throw; there is nothing to do. */
    public static void a() {
    }

    public static void b() {
    }
}
