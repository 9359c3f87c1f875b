package androidx.concurrent.futures;

import com.badlogic.gdx.scenes.scene2d.Actor;

/** Shared origin setting. */
public final class a_2 {
    /** Sets target's origin to (originX, measured's height over divisor). */
    public static void j(Actor measured, float divisor, Actor target, float originX) {
        target.setOrigin(originX, measured.getHeight() / divisor);
    }
}
