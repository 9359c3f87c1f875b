/*
 * Supplies a new, empty LinkedHashMap, which keeps insertion order, on every construct call.
 */
package app.collect;

import java.util.LinkedHashMap;

final class LinkedMapFactory implements ObjectConstructor<Object> {
    LinkedMapFactory() {
    }

    public Object construct() {
        return new LinkedHashMap();
    }
}
