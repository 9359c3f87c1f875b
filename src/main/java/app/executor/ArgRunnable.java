/*
 * Holds a target, a boolean flag and an optional argument for later execution, and the constructor
 * used decides which static method run() calls. Mode 0 sets the argument to null, so k4_2.a always
 * gets null for its ce parameter next to the k4_2 target and the flag. Mode 1 passes the n6_2
 * target, the flag and the string argument to n6_2.b.
 */
package app.executor;

import com.inmobi.media.ce;
import com.inmobi.media.k4_2;
import com.inmobi.media.n6_2;

public final class ArgRunnable implements Runnable {
    public final boolean flag;
    public final Object target;
    public final Object argument;
    public final int mode;

    public ArgRunnable(k4_2 target, boolean flag) {
        this.mode = 0;
        this.target = target;
        this.argument = null;
        this.flag = flag;
    }

    public ArgRunnable(n6_2 target, boolean flag, String argument) {
        this.mode = 1;
        this.target = target;
        this.flag = flag;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                k4_2.a((k4_2) target, (ce) argument, flag);
                return;
            default:
                n6_2.b((n6_2) target, flag, (String) argument);
        }
    }
}
