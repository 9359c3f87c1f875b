/*
 * Handles taps when the day is unlocked: it starts the door animation, plays a sound if sound is
 * on, then calls startFlicker. There is no busy check, so every tap calls openDoor, but
 * startFlicker ignores every call after its first.
 */
package app.doors;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class Door15ClickListener
extends ClickListener {

    final Door15Scene scene;

    Door15ClickListener(Door15Scene door15Scene) {
        this.scene = door15Scene;
    }

    @Override
    public final void clicked(InputEvent event, float touchX, float touchY) {
        if (scene.game.isDayUnlocked(scene.doorId)) {
            scene.openDoor();

            if (scene.soundOn) {
                DoorBase.playSound("audio/clairedelun.mp3");
            }

            scene.startFlicker();
        }
    }
}
