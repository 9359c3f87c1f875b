package app.doors;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.concurrent.TimeUnit;

final class SnowballClickListener extends ClickListener {

    final DoorSevenScene door;

    SnowballClickListener(DoorSevenScene doorSevenScene) {

        this.door = doorSevenScene;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        if (door.game.isDayUnlocked(door.doorId)) {
            door.flickerAnim.start();
            if (door.soundOn) {
                // A delayMillis below 1000 gives a negative delay, which the scheduler runs at
                // once. The flicker starts whether or not sound is on.
                DoorBase.SCHEDULER.schedule(new SnowballSoundTask(this), door.delayMillis - 1000, TimeUnit.MILLISECONDS);
            }
        }
    }
}
