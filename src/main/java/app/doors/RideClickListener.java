/*
 * Handles door 14's ride on a tap on an unlocked day. It chooses by doorUnlocked and sets
 * delayMillis, which DoorBase's handler reads when it schedules CheckTimeTask.
 */
package app.doors;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class RideClickListener extends ClickListener {
    final Door14Scene scene;

    RideClickListener(final Door14Scene scene) {
        this.scene = scene;
    }

    @Override
    public final void clicked(InputEvent event, final float x, final float y) {
        if (!this.scene.game.isDayUnlocked(this.scene.doorId)) {
            return;
        }
        // If the door is not yet opened: delayMillis becomes 5000, and a 3 s run starts of
        // fade-in, main step, 2 s pause and alt step. Otherwise delayMillis becomes 2000 and the
        // alt door opens at once.
        if (!this.scene.doorUnlocked) {
            this.scene.delayMillis = 5000;
            this.scene.couple.addAction(Actions.sequence(Actions.fadeIn(1.0f, Interpolation.linear), Actions.run(new Door14MainRunnable(this.scene)), Actions.delay(2.0f), Actions.run(new Door14AltRunnable(this.scene))));
        } else {
            this.scene.delayMillis = 2000;
            this.scene.openAltDoor();
        }
    }
}
