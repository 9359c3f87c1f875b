/*
 * Holds the nested Source interface; the outer class has no members of its own.
 */
package sources;

public final class SourceHost {

    /**
     * Values that can be turned into a flow, emitted in iteration order.
     */
    public interface Source<T> extends Iterable<T> {
    }
}
