// Not a stand-in itself: the log that the SDK stand-ins write the calls made to them into, so tests
// can read which SDK routine ran and with what.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Calls {
    /** One entry a call: "package.Class.method", then the arguments. */
    public static final List<List<Object>> log = new ArrayList<>();

    public static void add(String call, Object... args) {
        List<Object> entry = new ArrayList<>();
        entry.add(call);
        entry.addAll(Arrays.asList(args));
        log.add(entry);
    }
}
