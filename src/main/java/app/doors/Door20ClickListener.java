package app.doors;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.concurrent.TimeUnit;

final class Door20ClickListener
extends ClickListener {

    final Door20Scene scene;

    Door20ClickListener(Door20Scene door20Scene) {
        this.scene = door20Scene;
    }

    @Override
    public final void clicked(InputEvent event, float touchX, float touchY) {
        // Locked days, and taps during a running elf sequence, are ignored.
        if (!scene.game.isDayUnlocked(scene.doorId) || scene.busy) {
            return;
        }

        scene.busy = true;

        // The elf is added to the scene only here, on each accepted tap.
        scene.addActor(scene.elf);

        // One less than the roof's z-index, so the elf is drawn behind the roof.
        int elfZIndex = scene.roof.getZIndex() - 1;

        scene.elf.setZIndex(elfZIndex);

        // Door20ResetRunnable is the last step, so busy stays true until the whole sequence has
        // ended.
        scene.elf.addAction(
            Actions.sequence(
                Actions.alpha(1f),
                Actions.moveTo(0, 100, 0.2f, null),
                Actions.delay(1f),
                Actions.moveTo(0, 0, 0.2f, null),
                Actions.alpha(0f),
                Actions.run(new Door20ResetRunnable(scene))
            )
        );

        if (scene.soundOn) {
            // Each accepted tap schedules the sound on the doors' shared scheduler, 200 ms later.
            DoorBase.SCHEDULER.schedule(new RoofElfSoundTask(this), 200, TimeUnit.MILLISECONDS);
        }
    }
}
