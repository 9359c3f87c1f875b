// Stand-in for androidx.transition's TransitionPropagation.
package androidx.transition;

/**
 * How a transition spreads over the views: captureValues records a view's values,
 * getPropagationProperties names the values it records.
 */
public abstract class TransitionPropagation {
    public abstract void captureValues(TransitionValues transitionValues);

    public abstract String[] getPropagationProperties();
}
