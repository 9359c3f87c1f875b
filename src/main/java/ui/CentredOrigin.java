/*
 * Sets one actor's origin from another actor's height; e.g. height 40 over divisor 2 gives origin
 * y 20.
 */
package ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

/** Shared origin setting. */
public final class CentredOrigin {
    /** Sets target's origin to (originX, measured's height over divisor). */
    public static void setOrigin(Actor measured, float divisor, Actor target, float originX) {
        target.setOrigin(originX, measured.getHeight() / divisor);
    }
}
