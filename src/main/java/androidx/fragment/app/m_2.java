package androidx.fragment.app;

import com.badlogic.gdx.scenes.scene2d.Actor;

/** Shared layout sums along x, and string joining. */
public final class m_2 {
    /** value less the actor's width over divisor: the x that centres the actor on value. */
    public static float f(Actor actor, float divisor, float value) {
        return value - actor.getWidth() / divisor;
    }

    /** The actor's width over divisor plus value: with its x, the actor's centre x. */
    public static float l(Actor actor, float divisor, float value) {
        return actor.getWidth() / divisor + value;
    }

    public static String h(StringBuilder builder, String text, String end) {
        builder.append(text);
        builder.append(end);
        return builder.toString();
    }
}
