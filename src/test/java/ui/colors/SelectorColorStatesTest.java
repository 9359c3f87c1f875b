/*
 * Checks that selectedTintList derives tints from the source's pressed colours with their alpha
 * doubled and capped at 0xFF, and that a null source still gives a list, whose default colour is
 * 0.
 */
package ui.colors;

import static org.junit.Assert.assertEquals;

import android.content.res.ColorStateList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectorColorStatesTest {
    @Test
    public void selectedAndPressedTintsDoubleTheirAlpha() {
        ColorStateList source = new ColorStateList(
                new int[][] {{android.R.attr.state_selected, android.R.attr.state_pressed}, {android.R.attr.state_pressed}, {}},
                new int[] {0xC8112233, 0x30445566, 0xFF000000});
        ColorStateList tints = SelectorColorStates.selectedTintList(source);
        // The selected-and-pressed colour has alpha 0xC8 = 200; doubled that is 400, capped at
        // 255, giving 0xFF112233.
        assertEquals(0xFF112233, tints.getColorForState(new int[] {android.R.attr.state_selected}, 0));
        // An empty state set gets the pressed-only colour: alpha 0x30 = 48 doubles to 96 = 0x60.
        assertEquals(0x60445566, tints.getColorForState(new int[0], 0));
        assertEquals(0, SelectorColorStates.selectedTintList(null).getDefaultColor());
    }
}
