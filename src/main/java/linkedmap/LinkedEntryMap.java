package linkedmap;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class LinkedEntryMap<K, V> implements Iterable<Map.Entry<K, V>> {

    Node2<K, V> head;
    private Node2<K, V> tail;
    private WeakHashMap<RemovalListener<K, V>, Boolean> listeners = new WeakHashMap<>();
    private int size = 0;

    public final Map.Entry<K, V> getHead() {
        return head;
    }

    public final Map.Entry<K, V> getTail() {
        return tail;
    }

    public final SnapshotIterator snapshotIterator() {
        SnapshotIterator iterator = new SnapshotIterator();
        listeners.put(iterator, false);
        return iterator;
    }

    public final Iterator<Map.Entry<K, V>> descendingIterator() {
        DescendingIterator<K, V> iterator = new DescendingIterator<K, V>(tail, head);
        listeners.put(iterator, false);
        return iterator;
    }

    protected final Node2<K, V> appendNode(K k, V v) {
        Node2<K, V> n = new Node2<K, V>(k, v);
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

    protected Node2<K, V> findNode(K key) {
        for (Node2<K, V> node = head; node != null; node = node.next) {
            // Check if the current node's key matches the provided key
            if (node.key.equals(key)) {
                return node;
            }
        }
        // If no matching node is found, return null
        return null;
    }

    public V put(K k, V v) {
        Node2<K, V> node = findNode(k);
        if (node != null) {
            return node.value;
        }
        appendNode(k, v);
        return null;
    }

    public V remove(K k) {
        Node2<K, V> node = findNode(k);
        if (node == null) {
            return null;
        }
        else {
            size--;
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
            LinkedEntryMap linkedEntryMap = (LinkedEntryMap) obj;
            if (this.size != linkedEntryMap.size) {
                return false;
            }
            Iterator iterator = this.iterator();
            Iterator iterator2 = linkedEntryMap.iterator();
            while (iterator.hasNext() && iterator2.hasNext()) {
                Map.Entry next = (Map.Entry) iterator.next();
                Object next2 = iterator2.next();
                if ((next == null && next2 != null) || (next != null && !next.equals(next2))) {
                    return false;
                }
            }
            if ((iterator.hasNext() || iterator2.hasNext()) ? false : true) {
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
        void onRemoved(Node2<K, V> nodeToRemove);
    }

    private final class SnapshotIterator implements Iterator, RemovalListener<K, V> {
        private boolean notStarted = true;
        private Node2<K, V> current;

        SnapshotIterator() {
        }

        @Override
        public final void onRemoved(Node2<K, V> nodeToRemove) {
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

        DescendingIterator(Node2<K, V> head, Node2<K, V> tail) {
            super(head, tail);
        }


        @Override
        Node2<K, V> nextStep(Node2<K, V> current) {
            return current.prev;
        }

        @Override
        Node2<K, V> endStep(Node2<K, V> end) {
            return end.next;
        }
    }

    static final class AscendingIterator<K, V> extends BaseIterator<K, V> {
        AscendingIterator(Node2<K, V> head, Node2<K, V> tail) {
            super(head, tail);
        }

        @Override
        Node2<K, V> nextStep(Node2<K, V> current) {
            return current.next;
        }

        @Override
        Node2<K, V> endStep(Node2<K, V> node) {
            return node.prev;
        }
    }

    private abstract static class BaseIterator<K, V> implements Iterator, RemovalListener<K, V> {
        Node2<K, V> end;
        Node2<K, V> next;

        BaseIterator(Node2<K, V> head, Node2<K, V> tail) {
            end = tail;
            next = head;
        }

        @Override
        public final void onRemoved(Node2<K, V> nodeToRemove) {
            if (end == nodeToRemove && nodeToRemove == next) {
                next = end = null;
            }
            else {
                if (end == nodeToRemove) {
                    Node2<K, V> newEnd = endStep(end);
                    end = newEnd;
                }
                if (next == nodeToRemove) {
                    if (next == end) {
                        next = null;
                    }
                    else if (end != null) {
                        Node2<K, V> newNext = nextStep(next);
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
            Node2<K, V> current = next;
            if (current == end || end == null) {
                next = null;
            }
            else {
                Node2<K, V> newNext = nextStep(current);
                next = newNext;
            }
            return current;
        }

        abstract Node2<K, V> nextStep(Node2<K, V> current);

        abstract Node2<K, V> endStep(Node2<K, V> current);
    }


    final static class Node2<K, V> implements Map.Entry<K, V> {
        final K key;
        final V value;
        Node2<K, V> prev;
        Node2<K, V> next;


        Node2(K k, V v) {
            key = k;
            value = v;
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
        public final V setValue(V value2) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public final String toString() {
            return key + "=" + value;
        }

        @Override
        public final int hashCode() {
            return key.hashCode() ^ this.value.hashCode();
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof Node2) {
                Node2 o = (Node2) obj;
                return (this.key.equals(o.key) && this.value.equals(o.value));
            }
            return false;
        }
    }


}
