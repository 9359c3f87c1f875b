/*
 * Runnable that carries an n6_2 target and two strings. Mode 0 passes them to n6_2.c and any other
 * mode passes them to n6_2.e, both times in the order target, first, second.
 */
package app.executor;

import com.inmobi.media.n6_2;

public final class StringPairRunnable implements Runnable {
    public final n6_2 target;
    public final String first;
    public final String second;
    public final int mode;

    public StringPairRunnable(n6_2 target, String first, String second, int mode) {
        this.mode = mode;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                n6_2.c(target, first, second);
                return;
            default:
                n6_2.e(target, first, second);
        }
    }
}
