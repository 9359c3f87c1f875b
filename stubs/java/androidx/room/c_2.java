// Stand-in for Room's MultiInstanceInvalidationClient (androidx.room, shrunk name c_2); e gives its
// InvalidationTracker. The calls made to them are recorded in standin.Calls.
package androidx.room;

import standin.Calls;

public class c_2 {
    private final Tracker tracker = new Tracker();

    public Tracker e() {
        return tracker;
    }

    public static void a(c_2 target) {
        Calls.add("androidx.room.c_2.a", target);
    }

    public static void b(c_2 target) {
        Calls.add("androidx.room.c_2.b", target);
    }

    /** The InvalidationTracker: i tells its observers that these tables changed. */
    public static final class Tracker {
        public void i(String... tables) {
            Calls.add("androidx.room.c_2.Tracker.i", (Object) tables);
        }
    }
}
