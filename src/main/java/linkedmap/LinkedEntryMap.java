/*
 * An insertion-ordered doubly linked list of key/value nodes with map-like put and remove that
 * find keys by linear search. Every iterator registers as a weak key in listeners, and remove()
 * notifies all of them before unlinking a node, so live iterators step off the removed node
 * instead of following stale links. Iterators that are no longer referenced drop out of the
 * WeakHashMap by themselves.
 */
package linkedmap;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class LinkedEntryMap<K, V> implements Iterable<Map.Entry<K, V>> {

    /**
     * head and tail are both null when the list is empty and are set together on the first append.
     */
    Node<K, V> head;
    private Node<K, V> tail;
    /**
     * Only the keys matter; the Boolean value is never read. Weak keys keep finished iterators
     * from piling up.
     */
    private WeakHashMap<RemovalListener<K, V>, Boolean> listeners = new WeakHashMap<>();
    private int size = 0;

    public final Map.Entry<K, V> getHead() {
        return head;
    }

    public final Map.Entry<K, V> getTail() {
        return tail;
    }

    /**
     * Starts lazily at the current head and follows next links, so it also returns entries
     * appended after it was created.
     */
    public final SnapshotIterator snapshotIterator() {
        SnapshotIterator iterator = new SnapshotIterator();
        listeners.put(iterator, false);
        return iterator;
    }

    public final Iterator<Map.Entry<K, V>> descendingIterator() {
        // Passes tail as the start and head as the end, so BaseIterator walks backwards.
        DescendingIterator<K, V> iterator = new DescendingIterator<K, V>(tail, head);
        listeners.put(iterator, false);
        return iterator;
    }

    /**
     * Appends in constant time without checking for duplicates; put calls findNode first for that
     * reason.
     */
    protected final Node<K, V> appendNode(K key, V value) {
        Node<K, V> n = new Node<K, V>(key, value);
        size++;
        if (tail == null) {
            head = n;
            tail = n;
            return n;
        }
        tail.next = n;
        n.prev = tail;
        tail = n;
        return n;
    }

    /**
     * Takes linear time and compares with the stored key's equals, so a stored null key would
     * throw.
     */
    protected Node<K, V> findNode(K key) {
        for (Node<K, V> node = head; node != null; node = node.next) {
            // Check if the current node's key matches the provided key
            if (node.key.equals(key)) {
                return node;
            }
        }
        // If no matching node is found, return null
        return null;
    }

    /**
     * An existing key keeps its old value: the value is returned and not replaced, because node
     * values are final. For example, put("a",1) then put("a",2) returns 1, and the list still
     * holds a=1.
     */
    public V put(K k, V v) {
        Node<K, V> node = findNode(k);
        if (node != null) {
            return node.value;
        }
        appendNode(k, v);
        return null;
    }

    public V remove(K k) {
        Node<K, V> node = findNode(k);
        if (node == null) {
            return null;
        }
        else {
            size--;
            // Listeners run before the node is unlinked, so they can still read its prev and next.
            if (!listeners.isEmpty()) {
                for (RemovalListener<K, V> listener : listeners.keySet()) {
                    listener.onRemoved(node);
                }
            }
            if (node.prev != null) {
                node.prev.next = node.next;
            }
            else {
                head = node.next;
            }
            if (node.next != null) {
                node.next.prev = node.prev;
            }
            else {
                tail = node.prev;
            }
            // Clearing the links detaches the removed node, which notified iterators have already
            // stepped off.
            node.next = null;
            node.prev = null;
            return node.value;
        }
    }

    @Override
    public final Iterator<Map.Entry<K, V>> iterator() {
        AscendingIterator iterator = new AscendingIterator<K, V>(head, tail);
        listeners.put(iterator, false);
        return iterator;
    }

    @Override
    public final int hashCode() {
        // The sum of entry hashes, so it does not depend on order; like toString, each call
        // registers another iterator.
        int hashCode = 0;
        Iterator<Map.Entry<K, V>> iterator = this.iterator();
        while (iterator.hasNext()) {
            hashCode += iterator.next().hashCode();
        }
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LinkedEntryMap) {
            LinkedEntryMap other = (LinkedEntryMap) obj;
            // Entries are compared pairwise in order, so two lists holding the same entries in a
            // different order are not equal.
            if (this.size != other.size) {
                return false;
            }
            Iterator iterator = this.iterator();
            Iterator otherIterator = other.iterator();
            while (iterator.hasNext() && otherIterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                Object otherEntry = otherIterator.next();
                if ((entry == null && otherEntry != null) || (entry != null && !entry.equals(otherEntry))) {
                    return false;
                }
            }
            // True only when both iterators ran out together.
            if ((iterator.hasNext() || otherIterator.hasNext()) ? false : true) {
                return true;
            }
            return false;
        }
        return false;
    }

    public final int size() {
        return this.size;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("[");
        Iterator<Map.Entry<K, V>> iterator = this.iterator();
        while (iterator.hasNext()) {
            sb.append(iterator.next().toString());
            if (iterator.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    interface RemovalListener<K, V> {
        void onRemoved(Node<K, V> nodeToRemove);
    }

    /**
     * current is the last node returned; notStarted holds until the first next().
     */
    private final class SnapshotIterator implements Iterator, RemovalListener<K, V> {
        private boolean notStarted = true;
        private Node<K, V> current;

        SnapshotIterator() {
        }

        @Override
        public final void onRemoved(Node<K, V> nodeToRemove) {
            // Steps back so that next() resumes at the removed node's successor. For example, with
            // a,b,c and current b, removing b sets current to a, and next() returns c; removing
            // the head resets it to start at the new head.
            if (nodeToRemove == current) {
                current = nodeToRemove.prev;
                notStarted = (current == null);
            }
        }

        @Override
        public final boolean hasNext() {
            if (notStarted) {
                return head != null;
            }
            return current != null && current.next != null;
        }

        @Override
        public final Object next() {
            if (notStarted) {
                notStarted = false;
                current = head;
            }
            else {
                current = current != null ? current.next : null;
            }
            return current;
        }
    }

    private static final class DescendingIterator<K, V> extends BaseIterator<K, V> {

        DescendingIterator(Node<K, V> head, Node<K, V> tail) {
            super(head, tail);
        }


        @Override
        Node<K, V> nextStep(Node<K, V> current) {
            return current.prev;
        }

        @Override
        Node<K, V> endStep(Node<K, V> end) {
            return end.next;
        }
    }

    static final class AscendingIterator<K, V> extends BaseIterator<K, V> {
        AscendingIterator(Node<K, V> head, Node<K, V> tail) {
            super(head, tail);
        }

        @Override
        Node<K, V> nextStep(Node<K, V> current) {
            return current.next;
        }

        @Override
        Node<K, V> endStep(Node<K, V> node) {
            return node.prev;
        }
    }

    /**
     * next is the node to return next and end is the last node to return, fixed when the iterator
     * is created.
     */
    private abstract static class BaseIterator<K, V> implements Iterator, RemovalListener<K, V> {
        Node<K, V> end;
        Node<K, V> next;

        BaseIterator(Node<K, V> head, Node<K, V> tail) {
            end = tail;
            next = head;
        }

        @Override
        public final void onRemoved(Node<K, V> nodeToRemove) {
            // The only node still to be returned was removed, so the iterator is finished.
            if (end == nodeToRemove && nodeToRemove == next) {
                next = end = null;
            }
            else {
                // A removed end moves one step back toward the start. For example, ascending over
                // a,b,c with end c, removing c makes b the end.
                if (end == nodeToRemove) {
                    Node<K, V> newEnd = endStep(end);
                    end = newEnd;
                }
                if (next == nodeToRemove) {
                    if (next == end) {
                        next = null;
                    }
                    else if (end != null) {
                        Node<K, V> newNext = nextStep(next);
                        next = newNext;
                    }
                    else {
                        next = null;
                    }
                }
            }
        }

        @Override
        public final boolean hasNext() {
            return (next != null);
        }

        @Override
        public final Object next() {
            Node<K, V> current = next;
            // Iteration stops at end even if nodes were appended after it, so an iterator created
            // over a,b returns only a and b after c is appended.
            if (current == end || end == null) {
                next = null;
            }
            else {
                Node<K, V> newNext = nextStep(current);
                next = newNext;
            }
            return current;
        }

        abstract Node<K, V> nextStep(Node<K, V> current);

        abstract Node<K, V> endStep(Node<K, V> current);
    }


    /**
     * Key and value are final, so setValue throws and put cannot overwrite a value.
     */
    final static class Node<K, V> implements Map.Entry<K, V> {
        final K key;
        final V value;
        Node<K, V> prev;
        Node<K, V> next;


        Node(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public final K getKey() {
            return key;
        }

        @Override
        public final V getValue() {
            return this.value;
        }

        @Override
        public final V setValue(V value) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public final String toString() {
            return key + "=" + value;
        }

        @Override
        public final int hashCode() {
            // Requires a non-null key and value, as equals does.
            return key.hashCode() ^ this.value.hashCode();
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof Node) {
                Node o = (Node) obj;
                return (this.key.equals(o.key) && this.value.equals(o.value));
            }
            return false;
        }
    }


}
