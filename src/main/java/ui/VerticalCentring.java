/*
 * Adds an actor's height over divisor to y; e.g. height 40, divisor 2 and y 80 give 100.
 */
package ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

/** Shared layout sum along y. */
public final class VerticalCentring {
    /** The actor's height over divisor plus y: with y as its y, the actor's centre y. */
    public static float centreY(Actor actor, float divisor, float y) {
        return actor.getHeight() / divisor + y;
    }
}
