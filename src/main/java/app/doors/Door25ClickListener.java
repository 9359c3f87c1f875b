/*
 * Handles a tap on door 25. On an unlocked day with busy clear, it sets busy, starts the sack
 * animation and plays the eating sound if soundOn is set; nothing here clears busy.
 */
package app.doors;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class Door25ClickListener extends ClickListener {
    final Door25Scene scene;

    Door25ClickListener(final Door25Scene scene) {
        this.scene = scene;
    }

    @Override
    public final void clicked(InputEvent event, final float x, final float y) {
        if (scene.game.isDayUnlocked(scene.doorId) && !scene.busy) {
            scene.busy = true;
            Door25Scene.shakeSack(scene);
            if (scene.soundOn) {
                DoorBase.playSound("audio/Eat1.ogg");
            }
        }
    }
}
