/*
 * Positions an actor so that part of another actor's height sits on a given y; e.g. height 40,
 * divisor 2 and centreY 100 give y 80.
 */
package ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

/** Shared centred placement. */
public final class CentredPlacement {
    /** Places target at x, with measured's height over divisor centred on centreY. */
    public static void placeCentredOnY(Actor measured, float divisor, float centreY, Actor target, float x) {
        target.setPosition(x, centreY - measured.getHeight() / divisor);
    }
}
