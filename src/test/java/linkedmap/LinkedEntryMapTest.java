/*
 * Checks that LinkedEntryMap iterators keep going when entries are removed mid-walk, in either
 * direction, and that the hashed variant finds neighbours by key.
 */
package linkedmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class LinkedEntryMapTest {
    /**
     * Walks the iterator and, right after reaching removeAt, removes b and c from the map,
     * returning the keys the iterator actually yielded.
     */
    private static List<String> keys(Iterator<Map.Entry<String, Integer>> it, LinkedEntryMap<String, Integer> map, String removeAt) {
        List<String> seen = new ArrayList<>();
        while (it.hasNext()) {
            String key = it.next().getKey();
            seen.add(key);
            if (key.equals(removeAt)) {
                map.remove("b");
                map.remove("c");
            }
        }
        return seen;
    }

    @Test
    public void iteratorsSurviveRemoval() {
        LinkedEntryMap<String, Integer> map = new LinkedEntryMap<>();
        for (String k : new String[] {"a", "b", "c", "d"}) {
            map.put(k, k.charAt(0) - 'a');
        }
        // Putting an existing key returns the old value, 1, and keeps b's place, as the next walk
        // shows.
        assertEquals(1, (int) map.put("b", 9));
        // Forward: right after b, both b and c are removed, so the iterator skips c and goes on to
        // d.
        assertEquals("[a, b, d]", keys(map.iterator(), map, "b").toString());
        map.put("b", 1);
        map.put("c", 2);
        // b and c are appended again, giving a, d, b, c; walking back from c removes b and c, so
        // the iterator moves on to d and then a.
        assertEquals("[c, d, a]", keys(map.descendingIterator(), map, "c").toString());
        assertEquals("[a=0, d=3]", map.toString());
        assertEquals(2, map.size());
    }

    @Test
    public void lruCacheFindsEntriesThroughItsIndex() {
        HashedLinkedEntryMap<String, Integer> cache = new HashedLinkedEntryMap<>();
        cache.put("x", 1);
        cache.put("y", 2);
        // entryBefore gives the entry put just before the key, or null for the first one.
        assertEquals("x=1", cache.entryBefore("y").toString());
        assertNull(cache.entryBefore("x"));
        assertEquals(2, (int) cache.remove("y"));
        assertFalse(cache.contains("y"));
        // With y removed, x is the only entry and so also the tail.
        assertEquals("x=1", cache.getTail().toString());
    }
}
