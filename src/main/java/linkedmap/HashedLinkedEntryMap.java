/*
 * A linked entry map that also indexes each node by key in a HashMap, so findNode, contains and
 * entryBefore answer with a hash lookup. put and remove keep the index in step with the linked
 * nodes.
 */
package linkedmap;

import java.util.HashMap;
import java.util.Map;

public final class HashedLinkedEntryMap<K, V> extends LinkedEntryMap<K, V> {
    private HashMap<K, Node<K, V>> index = new HashMap<>();

    public final boolean contains(K key) {
        return this.index.containsKey(key);
    }


    public final Map.Entry<K, V> entryBefore(K key) {
        // Checked first so that an absent key returns null instead of failing on prev.
        if (contains(key)) {
            return this.index.get(key).prev;
        }
        return null;
    }


    @Override
    public final V put(K key, V obj) {
        Node<K, V> node = findNode(key);
        // An existing key keeps its old value; put returns that value and appends nothing.
        if (node != null) {
            return node.value;
        }
        this.index.put(key, appendNode(key, obj));
        return null;
    }


    @Override
    public final V remove(K key) {
        V result = super.remove(key);
        this.index.remove(key);
        return result;
    }

    @Override
    protected final Node<K, V> findNode(K key) {
        return this.index.get(key);
    }
}
