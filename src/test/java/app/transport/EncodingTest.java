/*
 * Checks that Encoding.of gives values that are equal, with equal hash codes, exactly when their
 * names match, and that a null name throws NullPointerException.
 */
package app.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class EncodingTest {
    @Test
    public void encodingsAreEqualByName() {
        assertEquals(Encoding.of("proto"), Encoding.of("proto"));
        assertEquals(Encoding.of("proto").hashCode(), Encoding.of("proto").hashCode());
        assertNotEquals(Encoding.of("proto"), Encoding.of("json"));
        assertThrows(NullPointerException.class, () -> Encoding.of(null));
    }
}
