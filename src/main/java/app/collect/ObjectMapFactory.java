/*
 * Returns a new ObjectMap from every construct call, typed only as Object.
 */
package app.collect;

final class ObjectMapFactory implements ObjectConstructor<Object> {
    ObjectMapFactory() {
    }

    public Object construct() {
        return new ObjectMap();
    }
}
