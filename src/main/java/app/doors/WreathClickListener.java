/*
 * Handles taps on door 1's wreath: a tap only counts when the scene's day is unlocked. It then
 * marks the scene busy and adds a new intro sequence from createIntroSequence. When sound is on,
 * it also queues a BoingSoundTask on the shared DoorBase.SCHEDULER.
 */
package app.doors;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.concurrent.TimeUnit;

final class WreathClickListener extends ClickListener {
    final Door1Scene scene;

    WreathClickListener(final Door1Scene scene) {
        this.scene = scene;
    }

    @Override
    public final void clicked(InputEvent event, final float x, final float y) {
        // Sets busy without first checking it, so repeated taps restart the intro sequence on the
        // wreath.
        if (this.scene.game.isDayUnlocked(this.scene.doorId)) {
            this.scene.busy = true;
            // createIntroSequence is called on every tap, so each tap adds a new action to the
            // wreath.
            this.scene.wreath.addAction(this.scene.createIntroSequence());
            if (this.scene.soundOn) {
                // The boing sound plays 800 ms after the tap, on the scheduler thread.
                DoorBase.SCHEDULER.schedule(new BoingSoundTask(this), 800L, TimeUnit.MILLISECONDS);
            }
        }
    }
}
