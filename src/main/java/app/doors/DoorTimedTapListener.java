package app.doors;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.concurrent.TimeUnit;

final class DoorTimedTapListener extends ClickListener {
    final SkaterDoorActor owner;

    DoorTimedTapListener(SkaterDoorActor door) {
        this.owner = door;
    }

    @Override // com.badlogic.gdx.scenes.scene2d.utils.ClickListener
    public void clicked(InputEvent event, float x, float y) {
        // busy stays true after this tap until a reset task clears it, so taps during the
        // animation are dropped.
        if (this.owner.game.isDayUnlocked(this.owner.doorId) && !this.owner.busy) {
            this.owner.busy = true;
            this.owner.onOpen();
            if (this.owner.soundOn) {
                // The sound lags the animation start by 1000 ms and runs on the doors' shared scheduler for
                // each tap.
                DoorBase.SCHEDULER.schedule(new SledSoundTask(this), 1000, TimeUnit.MILLISECONDS);
            }
        }
    }
}
