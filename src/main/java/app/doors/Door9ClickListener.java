/*
 * Runs door 9's ladder wobble on a tap. On an unlocked day with busy clear, it sets busy, queues
 * the ladder actions ending in UnlockRunnable, and hands the wobble sound to the shared scheduler
 * when soundOn is set.
 */
package app.doors;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.concurrent.TimeUnit;

final class Door9ClickListener extends ClickListener {
    final Door9Scene scene;

    Door9ClickListener(final Door9Scene scene) {
        this.scene = scene;
    }

    @Override
    public final void clicked(InputEvent event, final float x, final float y) {
        if (this.scene.game.isDayUnlocked(this.scene.doorId) && !this.scene.busy) {
            this.scene.busy = true;
            final Actor ladderImage = this.scene.ladderImage;
            final Interpolation interpolation = Interpolation.linear;
            // Each repeat turns -2.5, +5 and -2.5 degrees in 0.4 s and ends level. Five repeats
            // take 2 s, followed by a 1 s pause, so busy clears about 3 s after the tap.
            ladderImage.addAction(Actions.sequence(Actions.repeat(5, Actions.sequence(Actions.rotateBy(-2.5f, 0.1f, interpolation), Actions.rotateBy(5.0f, 0.2f, interpolation), Actions.rotateBy(-2.5f, 0.1f, interpolation))), Actions.delay(1.0f), Actions.run(new UnlockRunnable(this.scene))));
            if (this.scene.soundOn) {
                // With a zero delay the sound starts at once, but on the scheduler thread rather
                // than the thread running the actions.
                DoorBase.SCHEDULER.schedule(new WobbleSoundTask(this), 0L, TimeUnit.MILLISECONDS);
            }
        }
    }
}
