/*
 * Checks that BottomNavMenu marks each added item as exclusively checkable, rejects a sixth item
 * with IllegalArgumentException without changing its size, and refuses submenus; a null
 * constructor argument is enough for these calls.
 */
package bottomnav.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BottomNavMenuTest {
    @Test
    public void holdsAtMostFiveExclusiveItemsAndNoSubMenus() {
        BottomNavMenu menu = new BottomNavMenu(null);
        for (int i = 0; i < 5; i++) {
            assertTrue(menu.addInternal(0, i, i, "tab" + i).exclusiveCheckable);
        }
        assertEquals(5, menu.size());
        assertThrows(IllegalArgumentException.class, () -> menu.addInternal(0, 5, 5, "tab5"));
        assertEquals(5, menu.size());
        assertThrows(UnsupportedOperationException.class, () -> menu.addSubMenu(0, 6, 6, "more"));
    }
}
