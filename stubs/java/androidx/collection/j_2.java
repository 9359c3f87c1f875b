// Stand-in for androidx.collection's SimpleArrayMap under its shrunk name j_2 (h is keyAt, k is valueAt).
package androidx.collection;

/** SimpleArrayMap under the short name the graph uses: h is keyAt, k is valueAt. */
public class j_2<K, V> extends SimpleArrayMap<K, V> {
    public K h(int index) {
        return keyAt(index);
    }

    public V k(int index) {
        return valueAt(index);
    }
}
