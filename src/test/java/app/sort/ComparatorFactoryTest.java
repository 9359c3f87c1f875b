/*
 * Checks that ComparatorFactory's comparator sorts strings in natural alphabetical order and that
 * every call returns the same comparator instance.
 */
package app.sort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class ComparatorFactoryTest {
    @Test
    public void sortsInNaturalOrder() {
        List<String> names = new ArrayList<>(List.of("pop", "bounce", "fly"));
        names.sort(ComparatorFactory.comparator());
        assertEquals(List.of("bounce", "fly", "pop"), names);
        assertSame(ComparatorFactory.comparator(), ComparatorFactory.comparator());
    }
}
