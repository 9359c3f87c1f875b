// Stand-in for Firebase components (com.google.firebase.components): Dependency (shrunk name n_2),
// h is required(type), j is setOf(type). It is kept with its component and not checked.
package c4;

public final class n_2 {
    public final Class<?> type;
    public final boolean set;

    private n_2(Class<?> type, boolean set) {
        this.type = type;
        this.set = set;
    }

    public static n_2 h(Class<?> type) {
        return new n_2(type, false);
    }

    public static n_2 j(Class<?> type) {
        return new n_2(type, true);
    }
}
