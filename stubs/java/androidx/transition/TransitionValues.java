// Stand-in for androidx.transition's TransitionValues.
package androidx.transition;

import android.view.View;

import java.util.HashMap;

/**
 * The values recorded for one view in a transition: values holds them by name, view is the view.
 */
public final class TransitionValues {
    public final HashMap values = new HashMap();
    public View view;
}
