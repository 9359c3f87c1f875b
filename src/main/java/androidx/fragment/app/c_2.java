package androidx.fragment.app;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.HashMap;

/** Shared layout sum along y, and a one-entry result map. */
public final class c_2 {
    /** The actor's height over divisor plus value: with its y, the actor's centre y. */
    public static float c(Actor actor, float divisor, float value) {
        return actor.getHeight() / divisor + value;
    }

    public static HashMap<String, String> i(String key, String value) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(key, value);
        return map;
    }
}
