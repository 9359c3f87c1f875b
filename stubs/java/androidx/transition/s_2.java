// Stand-in for androidx.transition's TransitionValues under its shrunk name s_2.
package androidx.transition;

import android.view.View;

import java.util.HashMap;

/**
 * The values recorded for one view in a transition (TransitionValues, shrunk name s_2): a holds
 * them by name, b is the view.
 */
public final class s_2 {
    public final HashMap a = new HashMap();
    public View b;
}
