/*
 * Checks what VisibilityPropagation records for a view: its visibility, taken from what the
 * visibility transition already captured when that is present, and the centre of its on-screen
 * rectangle including translation. The abstract getStartDelay returns a fixed 0 only so that the
 * class can be instantiated.
 */
package transition2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import androidx.transition.Transition;
import androidx.transition.TransitionValues;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VisibilityPropagationTest {
    @Test
    public void capturesVisibilityAndCentre() {
        View view = new View(RuntimeEnvironment.getApplication());
        // For a view 51 by 20 px translated 10.4 to the right, centre x is the screen x plus 10
        // (from 10.4) plus 51 / 2 = 25, and centre y is the screen y plus 20 / 2 = 10.
        view.layout(0, 0, 51, 20);
        view.setTranslationX(10.4f);
        view.setVisibility(View.INVISIBLE);
        TransitionValues values = new TransitionValues();
        values.view = view;
        VisibilityPropagation propagation = new VisibilityPropagation() {
            @Override
            public long getStartDelay(ViewGroup sceneRoot, Transition transition, TransitionValues start, TransitionValues end) {
                return 0;
            }
        };
        propagation.captureValues(values);
        assertEquals(View.INVISIBLE, values.values.get("android:visibilityPropagation:visibility"));
        int[] onScreen = new int[2];
        view.getLocationOnScreen(onScreen);
        assertEquals(onScreen[0] + 10 + 25, VisibilityPropagation.getCenterX(values));
        assertEquals(onScreen[1] + 10, VisibilityPropagation.getCenterY(values));
        // Null values give -1 rather than throwing.
        assertEquals(-1, VisibilityPropagation.getCenterX(null));

        TransitionValues recorded = new TransitionValues();
        recorded.view = view;
        // A value already stored under the visibility transition's key wins over the view's own
        // INVISIBLE.
        recorded.values.put("android:visibility:visibility", View.GONE);
        propagation.captureValues(recorded);
        assertEquals(View.GONE, recorded.values.get("android:visibilityPropagation:visibility"));
        // The two keys come in a fixed order: visibility, then centre.
        assertArrayEquals(new String[] {"android:visibilityPropagation:visibility", "android:visibilityPropagation:center"},
                propagation.getPropagationProperties());
    }
}
