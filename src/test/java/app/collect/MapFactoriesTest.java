/*
 * Checks each map factory by the order in which keys come back and by what its maps accept.
 */
package app.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;

import java.util.Map;
import org.junit.Test;

public class MapFactoriesTest {
    @SuppressWarnings("unchecked")
    private static String keysAfterPutting(ObjectConstructor<Object> factory) {
        // Puts b before a, so a sorted map lists [a, b] and an insertion-ordered one lists [b, a].
        Map<String, Integer> map = (Map<String, Integer>) factory.construct();
        map.put("b", 1);
        map.put("a", 2);
        return map.keySet().toString();
    }

    @Test
    public void eachFactoryMakesANewMapOfItsKind() {
        assertEquals("[a, b]", keysAfterPutting(new SortedMapFactory()));
        assertEquals("[b, a]", keysAfterPutting(new LinkedMapFactory()));
        assertEquals("[b, a]", keysAfterPutting(new ObjectMapFactory()));
        ConcurrentMapFactory concurrent = new ConcurrentMapFactory();
        // The concurrent factory's maps reject a null value with NullPointerException.
        assertThrows(NullPointerException.class, () -> ((Map<Object, Object>) concurrent.construct()).put("k", null));
        // Two construct calls must return distinct maps, not one shared instance.
        assertNotSame(concurrent.construct(), concurrent.construct());
    }
}
