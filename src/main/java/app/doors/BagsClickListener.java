/*
 * Handles taps on a door scene: when the day is unlocked and the scene is not busy, it marks the
 * scene busy, calls Door21Actor's openDoor and ringBell, and plays a sound if sound is on.
 */
package app.doors;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class BagsClickListener
extends ClickListener {

    final Door21Actor scene;

    BagsClickListener(Door21Actor scene) {
        this.scene = scene;
    }

    @Override
    public final void clicked(InputEvent event, float touchX, float touchY) {
        if (scene.game.isDayUnlocked(scene.doorId) && !scene.busy) {
            // Set before the calls so further taps are ignored; nothing here clears it.
            scene.busy = true;

            Door21Actor.openDoor(scene);
            Door21Actor.ringBell(scene);

            if (scene.soundOn) {
                DoorBase.playSound("audio/man_drops_bags.mp3");
            }
        }
    }
}
