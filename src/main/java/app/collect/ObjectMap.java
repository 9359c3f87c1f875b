package app.collect;

import java.util.LinkedHashMap;

/**
 * The map a JSON object is read into: its entries iterate in the order they were put.
 */
final class ObjectMap<K, V> extends LinkedHashMap<K, V> {
}
