package app.doors;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.Timer;
import java.util.concurrent.TimeUnit;

final class SnowballClickListener extends ClickListener {

    final DoorSevenScene door;

    SnowballClickListener(DoorSevenScene doorSevenScene) {

        this.door = doorSevenScene;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        DoorSevenScene doorSevenScene = door;
        if (doorSevenScene.game.isDayUnlocked(doorSevenScene.doorId)) {
            doorSevenScene.flickerAnim.start();
            if (doorSevenScene.soundOn) {
                // A delayMillis below 1000 gives a negative delay, which the scheduler runs at
                // once. The flicker starts whether or not sound is on.
                DoorBase.SCHEDULER.schedule(new SnowballSoundTask(this), doorSevenScene.delayMillis - 1000, TimeUnit.MILLISECONDS);
            }
        }
    }
}
