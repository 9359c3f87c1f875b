/*
 * Starts door 13's ferris wheel on every tap on an unlocked day, with no busy check, and plays its
 * sound when soundOn is set.
 */
package app.doors;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class FerrisWheelClickListener extends ClickListener {
    final Door13Scene scene;

    FerrisWheelClickListener(final Door13Scene scene) {
        this.scene = scene;
    }

    @Override
    public final void clicked(InputEvent event, final float x, final float y) {
        if (this.scene.game.isDayUnlocked(this.scene.doorId)) {
            this.scene.wheelActor.runCartActions();
            // Turns to -90 degrees over 2.5 s, holds for 0.5 s, then snaps back to 0 in 0.1 s: 3.1
            // s in all.
            this.scene.wheelActor.addAction(Actions.sequence(Actions.rotateTo(-90.0f, 2.5f, null), Actions.delay(0.5f), Actions.rotateTo(0.0f, 0.1f, null)));
            this.scene.wheelActor.startWheelAnimation();
            if (this.scene.soundOn) {
                DoorBase.playSound("audio/ferriswheel.mp3");
            }
        }
    }
}
