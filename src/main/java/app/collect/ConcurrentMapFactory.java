/*
 * Supplies a new, empty ConcurrentHashMap each time construct is called, typed only as Object.
 */
package app.collect;

import java.util.concurrent.ConcurrentHashMap;

final class ConcurrentMapFactory implements ObjectConstructor<Object> {
    ConcurrentMapFactory() {
    }

    public Object construct() {
        return new ConcurrentHashMap();
    }
}
