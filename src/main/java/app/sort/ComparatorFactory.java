/*
 * Static accessor that returns the shared ComparatorSource.INSTANCE as a raw Comparator.
 */
package app.sort;

import java.util.Comparator;

public final class ComparatorFactory  extends  ComparatorBase{
    public static Comparator comparator() {
        return ComparatorSource.INSTANCE;
    }
}
