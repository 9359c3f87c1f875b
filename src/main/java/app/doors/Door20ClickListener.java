package app.doors;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.Timer;

final class Door20ClickListener
extends ClickListener {

    final Door20Scene scene;

    Door20ClickListener(Door20Scene door20Scene) {
        this.scene = door20Scene;
    }

    @Override
    public final void l(float touchX, float touchY) {
        // Locked days, and taps during a running elf sequence, are ignored.
        if (!scene.game.isDayUnlocked(scene.doorId) || scene.busy) {
            return;
        }

        scene.busy = true;

        // The elf is passed to v0 only here, on each accepted tap.
        scene.v0(scene.elf);

        // One less than roof.L(), used as the argument to elf.r0.
        int pos = scene.roof.L() - 1;

        scene.elf.r0(pos);

        // Door20ResetRunnable is the last step, so busy stays true until the whole sequence has
        // ended.
        scene.elf.l(
            Actions.v(
                Actions.b(1f),
                Actions.k(0, 100, 0.2f, null),
                Actions.d(1f),
                Actions.k(0, 0, 0.2f, null),
                Actions.b(0f),
                Actions.p(new Door20ResetRunnable(scene))
            )
        );

        if (scene.soundOn) {
            // Each accepted tap schedules the sound on a new Timer, 200 ms later.
            new Timer().schedule(new ElfSoundTask2(this), 200);
        }
    }
}
