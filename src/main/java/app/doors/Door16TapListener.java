/*
 * On a tap on an unlocked day, starts the skater animation and plays the skating sound when sound
 * is on, ignoring taps while busy is set.
 */
package app.doors;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class Door16TapListener extends ClickListener {
    final Door16Actor owner;

    Door16TapListener(Door16Actor door) {
        this.owner = door;
    }

    @Override // com.badlogic.gdx.scenes.scene2d.utils.ClickListener
    public void clicked(InputEvent event, float x, float y) {
        if (this.owner.game.isDayUnlocked(this.owner.doorId)) {
            if (!this.owner.busy) {
                // Set before the animation starts; Door16ResetTask clears it, so taps during the
                // run do nothing.
                this.owner.busy = true;
                this.owner.runSkaterAnimation();
                if (this.owner.soundOn) {
                    DoorBase.playSound("audio/childSledAndSkating.mp3");
                }
            }
        }
    }
}
