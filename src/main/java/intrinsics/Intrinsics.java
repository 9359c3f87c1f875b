/*
 * A static entry point that hands the null check to NullChecks.checkParameter and adds nothing
 * itself.
 */
package intrinsics;

import checks.NullChecks;

public final class Intrinsics {

    /**
     * Throws NullPointerException naming the parameter when value is null.
     */
    public static void checkNotNullParameter(Object value, String name) {
        NullChecks.checkParameter(value, name);
    }
}
