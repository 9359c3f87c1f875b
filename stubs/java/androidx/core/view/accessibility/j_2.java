// Stand-in for androidx.transition's TransitionPropagation (shrunk into androidx.core.view.accessibility as j_2).
package androidx.core.view.accessibility;

import androidx.transition.s_2;

/**
 * How a transition spreads over the views (TransitionPropagation, shrunk name j_2): I records a
 * view's values, O names the values it records.
 */
public abstract class j_2 {
    public abstract void I(s_2 transitionValues);

    public abstract String[] O();
}
