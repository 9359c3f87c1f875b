/*
 * A singleton comparator reached through INSTANCE; the private constructor keeps any other
 * instance from being made.
 */
package app.sort;

import java.util.Comparator;

/**
 * Natural order: compares with the first value's compareTo.
 */
final class ComparatorSource implements Comparator<Comparable<Object>> {
    static final ComparatorSource INSTANCE = new ComparatorSource();

    private ComparatorSource() {
    }

    @Override
    public int compare(Comparable<Object> a, Comparable<Object> b) {
        // Throws NullPointerException when a is null.
        return a.compareTo(b);
    }
}
