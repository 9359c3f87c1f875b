/*
 * Checks IntArrays' id helpers: ids are counted from one, asking beyond the available count
 * throws, and zero is treated as no value.
 */
package app.resources;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IntArraysTest {
    @Test
    public void idsAreCountedFromOneAndZeroIsNoValue() {
        // copyOf(3) yields the ids 1, 2, 3, and a count of 17 runs past the ids it holds.
        assertArrayEquals(new int[] {1, 2, 3}, IntArrays.copyOf(3));
        assertThrows(IndexOutOfBoundsException.class, () -> IntArrays.copyOf(17));
        assertEquals(4, IntArrays.minusOne(5));
        assertTrue(IntArrays.isEqual(2, 2));
        // Zero does not compare as an ordinary id; it throws instead of returning true.
        assertThrows(NullPointerException.class, () -> IntArrays.isEqual(0, 0));
    }
}
