/*
 * On a tap on an unlocked day, starts the jiggle animation and plays the carol sound when sound is
 * on; with no busy flag, every such tap triggers both.
 */
package app.doors;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class Door5TapListener extends ClickListener {
    final Door5Actor door;

    Door5TapListener(Door5Actor door) {
        this.door = door;
    }

    @Override // com.badlogic.gdx.scenes.scene2d.utils.ClickListener
    public void clicked(InputEvent event, float x, float y) {
        if (door.game.isDayUnlocked(door.doorId)) {
            door.jiggleEffect.start();
            if (door.soundOn) {
                DoorBase.playSound("audio/carol_singers.mp3");
            }
        }
    }
}
