// Stand-in for Firebase components (com.google.firebase.components): Component (shrunk name b_2),
// c is builder(type), j is intoSetBuilder(type); its Builder a_2 takes a dependency with b, the
// factory with f, and builds with d.
package c4;

import java.util.ArrayList;
import java.util.List;

public final class b_2<T> {
    final Class<T> type;
    final boolean intoSet;
    final List<n_2> dependencies;
    final f_2 factory;

    private b_2(Class<T> type, boolean intoSet, List<n_2> dependencies, f_2 factory) {
        this.type = type;
        this.intoSet = intoSet;
        this.dependencies = dependencies;
        this.factory = factory;
    }

    public static <T> a_2<T> c(Class<T> type) {
        return new a_2<>(type, false);
    }

    public static <T> a_2<T> j(Class<T> type) {
        return new a_2<>(type, true);
    }

    public static final class a_2<T> {
        private final Class<T> type;
        private final boolean intoSet;
        private final List<n_2> dependencies = new ArrayList<>();
        private f_2 factory;

        a_2(Class<T> type, boolean intoSet) {
            this.type = type;
            this.intoSet = intoSet;
        }

        public a_2<T> b(n_2 dependency) {
            dependencies.add(dependency);
            return this;
        }

        public a_2<T> f(f_2 factory) {
            this.factory = factory;
            return this;
        }

        public b_2<T> d() {
            return new b_2<>(type, intoSet, dependencies, factory);
        }
    }
}
