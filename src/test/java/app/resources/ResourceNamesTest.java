/*
 * Checks ResourceNames under Robolectric: a view or MotionLayout id is turned into its bare entry
 * name, while missing or unknown ids fall back to fixed markers. It also checks that
 * callerLocation reports the file and line that call it.
 */
package app.resources;

import static org.junit.Assert.assertEquals;

import android.view.View;
import androidx.constraintlayout.motion.widget.MotionLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceNamesTest {
    @Test
    public void namesResourcesAndFallsBackForUnknownIds() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setId(android.R.id.text1);
        // A registered platform id gives just its entry name, without package or type.
        assertEquals("text1", ResourceNames.getViewResourceName(view));
        view.setId(View.NO_ID);
        // NO_ID becomes "UNKNOWN", while an id with no resource at all is shown as "?" followed by
        // its number.
        assertEquals("UNKNOWN", ResourceNames.getViewResourceName(view));
        assertEquals("UNKNOWN", ResourceNames.getResourceName(-1, view.getContext()));
        assertEquals("?12345", ResourceNames.getResourceName(12345, view.getContext()));
        MotionLayout motion = new MotionLayout(view.getContext());
        assertEquals("text1", ResourceNames.getLayoutResourceName(motion, android.R.id.text1));
        // The MotionLayout variant reports −1 as "UNDEFINED" rather than "UNKNOWN".
        assertEquals("UNDEFINED", ResourceNames.getLayoutResourceName(motion, -1));
        // callerLocation sits on the continuation line, one below the Throwable that takes its
        // line number, hence the + 1.
        assertEquals(".(ResourceNamesTest.java:" + (new Throwable().getStackTrace()[0].getLineNumber() + 1) + ")",
                ResourceNames.callerLocation());
    }
}
