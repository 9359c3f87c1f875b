/*
 * Derives a selected-state tint list from an existing ColorStateList by doubling the alpha of
 * chosen colours.
 */
package ui.colors;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.StateSet;

import androidx.core.graphics.ColorUtils;

public final class SelectorColorStates {
    private static final int[] PRESSED_STATES = {android.R.attr.state_pressed};
    private static final int[] SELECTED_PRESSED_STATES = {android.R.attr.state_selected, android.R.attr.state_pressed};
    private static final int[] SELECTED_STATES = {android.R.attr.state_selected};

    /**
     * Entries are matched in order. The selected entry takes the colour the input gives for
     * selected-and-pressed, and the StateSet.NOTHING entry, listed last, catches every other state
     * with the input's pressed colour.
     */
    public static ColorStateList selectedTintList(ColorStateList colorStateList) {
        return new ColorStateList(new int[][]{SELECTED_STATES, StateSet.NOTHING}, new int[]{tintForState(colorStateList, SELECTED_PRESSED_STATES), tintForState(colorStateList, PRESSED_STATES)});
    }

    // doubles the alpha of the colour for the given states, capped at fully opaque
    private static int tintForState(ColorStateList colorStateList, int[] stateSet) {
        int color;
        if (colorStateList != null) {
            color = colorStateList.getColorForState(stateSet, colorStateList.getDefaultColor());
        } else {
            color = 0;
        }
        // For example, alpha 96 becomes 192, and alpha 200 would be 400 but is capped at 255; a
        // null list gives 0, which is fully transparent.
        return ColorUtils.setAlphaComponent(color, Math.min(Color.alpha(color) * 2, 255));
    }
}
