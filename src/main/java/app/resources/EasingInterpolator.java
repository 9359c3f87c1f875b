/*
 * Base type for Android interpolators that also produce a value through computeValue(), which
 * takes no input.
 */
package app.resources;

import android.view.animation.Interpolator;

public abstract class EasingInterpolator implements Interpolator {
    public abstract float computeValue();
}
