// Stand-in for androidx.core's Pools.SimplePool under its shrunk name e (a is acquire, b is release).
package androidx.core.util;

/** Pools.SimplePool under the short name the graph uses: a is acquire, b is release. */
public class e<T> extends Pools.SimplePool<T> {
    public e(int maxPoolSize) {
        super(maxPoolSize);
    }

    public T a() {
        return acquire();
    }

    public boolean b(T instance) {
        return release(instance);
    }
}
