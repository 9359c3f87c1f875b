/*
 * Two inverse sums along x: leftToCentre subtracts width over divisor from a centre, and centreX
 * adds it to a left x. With width 60 and divisor 2, leftToCentre at 100 gives 70, and centreX at
 * 70 gives 100.
 */
package ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

/** Shared layout sums along x. */
public final class HorizontalCentring {
    /** centreX less the actor's width over divisor: the x that centres the actor on centreX. */
    public static float leftToCentre(Actor actor, float divisor, float centreX) {
        return centreX - actor.getWidth() / divisor;
    }

    /** The actor's width over divisor plus x: with x as its x, the actor's centre x. */
    public static float centreX(Actor actor, float divisor, float x) {
        return actor.getWidth() / divisor + x;
    }
}
