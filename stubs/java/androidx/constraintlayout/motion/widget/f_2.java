// Stand-in for ConstraintLayout's oscillator curve of a motion (androidx.constraintlayout.motion.widget) under its shrunk name f_2.
package androidx.constraintlayout.motion.widget;

/** An oscillating attribute curve of a motion (shrunk name f_2): b is its slope at a position. */
public abstract class f_2 {
    public abstract double b(float position);
}
