/*
 * Holds a target, a flag, an argument and an extra object for a later call, and the constructor
 * used fixes the mode. The l5 constructor sets mode 0, whose run() calls m2_2.a with the target,
 * the string argument, the flag and the z1_2 extra. The t9 constructor sets mode 1, whose run()
 * calls s9.a with the target, the flag, the s9 argument and the v9 extra. The casts in run() hold
 * because each mode is set only by its matching constructor.
 */
package app.executor;

import com.inmobi.media.l5;
import com.inmobi.media.m2_2;
import com.inmobi.media.s9;
import com.inmobi.media.t9;
import com.inmobi.media.v9;
import com.inmobi.media.z1_2;

public final class InvokeRunnable implements Runnable {
    public final boolean flag;
    public final Object target;
    public final int mode;
    public final Object argument;
    public final Object extra;

    public InvokeRunnable(l5 target, String argument, boolean flag, z1_2 extra) {
        this.mode = 0;
        this.target = target;
        this.argument = argument;
        this.flag = flag;
        this.extra = extra;
    }

    public InvokeRunnable(t9 target, boolean flag, s9 argument, v9 extra) {
        this.mode = 1;
        this.target = target;
        this.flag = flag;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                m2_2.a((l5) target, (String) argument, flag, (z1_2) extra);
                return;
            default:
                s9.a((t9) target, flag, (s9) argument, (v9) extra);
        }
    }
}
