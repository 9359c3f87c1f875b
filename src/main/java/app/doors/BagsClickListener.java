package app.doors;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class BagsClickListener
extends ClickListener {

    final BagsDoorScene scene;

    BagsClickListener(BagsDoorScene scene) {
        this.scene = scene;
    }

    @Override
    public final void l(float touchX, float touchY) {
        // Acts only on an unlocked day when idle. busy is set first, so repeated taps during the
        // drop are ignored.
        if (scene.game.isDayUnlocked(scene.doorId) && !scene.busy) {
            scene.busy = true;

            BagsDoorScene.hideClickCircles(scene);
            BagsDoorScene.runDropSequence(scene);

            if (scene.soundOn) {
                DoorBase.playSound("audio/man_drops_bags.mp3");
            }
        }
    }
}
