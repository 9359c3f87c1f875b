/*
 * Builds Lazy instances, defaulting to the synchronized implementation. create() picks the
 * implementation from a numeric mode after checking its arguments.
 */
package lazy;

import checks.EnumChecks;
import checks.NullChecks;
import functions.NoArgFunction;

public final class LazyFactory extends LazyBase {

    public static Lazy createDefault(NoArgFunction initializer) {
        NullChecks.checkParameter(initializer, "initializer");
        return new SynchronizedLazyImpl(initializer);
    }


    public static Lazy create(int mode, NoArgFunction initializer) {
        Lazy lazy;
        EnumChecks.checkNotNull(mode, "mode");
        NullChecks.checkParameter(initializer, "initializer");
        // mode 0 stands for a missing mode
        if (mode == 0) {
            // throw null raises a NullPointerException.
            throw null;
        }
        // The mode is 1-based: 1 gives synchronized, 2 gives safe publication and 3 gives unsafe.
        // For example, mode 2 becomes case 1, which gives SafePublicationLazyImpl; any value above
        // 3 or below 0 throws IllegalModeException.
        switch (mode - 1) {
            case 0:
                lazy = new SynchronizedLazyImpl(initializer);
                break;
            case 1:
                lazy = new SafePublicationLazyImpl(initializer);
                break;
            case 2:
                lazy = new UnsafeLazyImpl(initializer);
                break;
            default:
                throw new IllegalModeException();
        }
        return lazy;
    }
}
