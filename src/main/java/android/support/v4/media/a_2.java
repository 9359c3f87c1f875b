package android.support.v4.media;

import com.badlogic.gdx.scenes.scene2d.Actor;

/** Shared string joining and centred placement. */
public final class a_2 {
    public static String d(String prefix, int number) {
        return prefix + number;
    }

    /** Places target at x, with measured's height over divisor centred on centerY. */
    public static void g(Actor measured, float divisor, float centerY, Actor target, float x) {
        target.setPosition(x, centerY - measured.getHeight() / divisor);
    }

    /** Fails with a NullPointerException when value is null. */
    public static void h(Object value) {
        value.getClass();
    }
}
