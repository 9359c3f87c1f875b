package app.doors;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.concurrent.TimeUnit;

/**
 * Tap handler for door 4; taps do nothing until the day is unlocked.
 */
final class Door4TapListener extends ClickListener {
    final Door4Actor door;

    Door4TapListener(Door4Actor d) {
        this.door = d;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // exit early if this day isn't unlocked
        if (!door.game.isDayUnlocked(door.doorId)) {
            return;
        }

        // Door not opened yet: run the door image action first, then open it.
        if (!door.doorUnlocked) {
            // The first opening waits 3000 ms and later taps 2000 ms; the sound is scheduled 500
            // ms earlier, at 2500 or 1500 ms.
            door.delayMillis = 3000;
            float fadeDuration = 2f;
            Actor actor = door.doorImage;
            // Door4ResetTask runs once the door image action ends and calls openDoor.
            Runnable task = new Door4ResetTask(door);
            actor.addAction(Actions.sequence(
                    Actions.fadeIn(fadeDuration, Interpolation.linear),
                    Actions.run(task)));
        } else {
            door.delayMillis = 2000;
            // Open the door right away.
            door.openDoor();
        }
        // schedule the sound effect
        if (door.soundOn) {
            // The doors' shared scheduler; the sound task runs on its thread, not the
            // render thread.
            DoorBase.SCHEDULER.schedule(
                    new Door4SoundTask(this),
                    door.delayMillis - 500, TimeUnit.MILLISECONDS);
        }
    }
}
