// Stand-in for ConstraintLayout's keyframe spline of a motion (androidx.constraintlayout.motion.widget) under its shrunk name p.
package androidx.constraintlayout.motion.widget;

/** A keyframe spline of a motion attribute (shrunk name p): a is its value, b its slope at a position. */
public abstract class p {
    public abstract float a(float position);

    public abstract float b(float position);
}
