package app.doors;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SledTapListener extends ClickListener {
    final SledDoorActor owner;

    SledTapListener(SledDoorActor door) {
        this.owner = door;
    }

    @Override // com.badlogic.gdx.scenes.scene2d.utils.ClickListener
    public void clicked(InputEvent event, float x, float y) {
        if (this.owner.game.isDayUnlocked(this.owner.doorId)) {
            // busy is set before runSledAnimation so taps during the run are ignored;
            // SledResetTask clears it again.
            if (!this.owner.busy) {
                this.owner.busy = true;
                this.owner.onOpen();
                if (this.owner.soundOn) {
                    // The sound starts together with the animation, with no scheduled delay.
                    DoorBase.playSound("audio/childSledAndSkating.mp3");
                }
            }
        }
    }
}
