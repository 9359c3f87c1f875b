/*
 * Supplies a new, empty TreeMap on every construct call; its keys sort by natural ordering.
 */
package app.collect;

import java.util.TreeMap;

final class SortedMapFactory implements ObjectConstructor<Object> {
    SortedMapFactory() {
    }

    public Object construct() {
        return new TreeMap();
    }
}
