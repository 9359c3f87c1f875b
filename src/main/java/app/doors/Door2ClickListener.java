/*
 * Handles taps on door 2: a tap only counts when the game reports the door's day unlocked. It then
 * starts the scene's tree and, when sound is on, schedules a SnowballImpactTask on the shared
 * DoorBase.SCHEDULER. A tap on a locked day does nothing.
 */
package app.doors;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.concurrent.TimeUnit;

final class Door2ClickListener extends ClickListener {
    final Door2Scene scene;

    Door2ClickListener(final Door2Scene scene) {
        this.scene = scene;
    }

    @Override
    public final void clicked(InputEvent event, final float x, final float y) {
        if (this.scene.game.isDayUnlocked(this.scene.doorId)) {
            this.scene.tree.start();
            if (this.scene.soundOn) {
                // The sound delay equals the scene's delayMillis, the same delay DoorBase uses for
                // CheckTimeTask.
                DoorBase.SCHEDULER.schedule(new SnowballImpactTask(this), this.scene.delayMillis, TimeUnit.MILLISECONDS);
            }
        }
    }
}
