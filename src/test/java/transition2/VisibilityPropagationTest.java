package transition2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;
import androidx.transition.s_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VisibilityPropagationTest {
    @Test
    public void capturesVisibilityAndCentre() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 51, 20);
        view.setTranslationX(10.4f);
        view.setVisibility(View.INVISIBLE);
        s_2 values = new s_2();
        values.b = view;
        VisibilityPropagation propagation = new VisibilityPropagation() { };
        propagation.I(values);
        assertEquals(View.INVISIBLE, values.a.get("android:visibilityPropagation:visibility"));
        int[] onScreen = new int[2];
        view.getLocationOnScreen(onScreen);
        assertEquals(onScreen[0] + 10 + 25, VisibilityPropagation.getCenterX(values));
        assertEquals(onScreen[1] + 10, VisibilityPropagation.getCenterY(values));
        assertEquals(-1, VisibilityPropagation.getCenterX(null));

        s_2 recorded = new s_2();
        recorded.b = view;
        recorded.a.put("android:visibility:visibility", View.GONE);
        propagation.I(recorded);
        assertEquals(View.GONE, recorded.a.get("android:visibilityPropagation:visibility"));
        assertArrayEquals(new String[] {"android:visibilityPropagation:visibility", "android:visibilityPropagation:center"},
                propagation.O());
    }
}
