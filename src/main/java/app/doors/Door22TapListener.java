/*
 * On a tap on an unlocked day, starts the shooting star and then the frame cycle through flyStar,
 * and plays a whoosh when sound is on.
 */
package app.doors;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class Door22TapListener extends ClickListener {
    final Door22Actor owner;

    Door22TapListener(Door22Actor door) {
        this.owner = door;
    }

    @Override // com.badlogic.gdx.scenes.scene2d.utils.ClickListener
    public void clicked(InputEvent event, float x, float y) {
        if (this.owner.game.isDayUnlocked(this.owner.doorId)) {
            if (!this.owner.busy) {
                // Marked busy before the star flies, so later taps are ignored while busy stays
                // true.
                this.owner.busy = true;
                Door22Actor.flyStar(this.owner);
                if (this.owner.soundOn) {
                    DoorBase.playSound("audio/flick_woosh.mp3");
                }
            }
        }
    }
}
