package androidx.work.impl;

/** The time reference (System.nanoTime) of the last logged start-up step. */
public final class c_2 {
    private static long last;

    public static long h() {
        return last;
    }

    public static void l(long time) {
        last = time;
    }
}
