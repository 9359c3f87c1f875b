/*
 * Handles taps on the tree scene. Each accepted tap sets busy, which Door3ResetRunnable clears at
 * the end of the boy's sequence. An unopened door grows the tree first and then runs the boy, with
 * delayMillis set to 4000. An opened door, whose tree is already full size, runs the boy at once
 * with delayMillis set to 2000.
 */
package app.doors;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class Door3ClickListener
extends ClickListener {

    final Door3Scene scene;

    Door3ClickListener(Door3Scene door3Scene) {
        this.scene = door3Scene;
    }

    @Override
    public final void clicked(InputEvent event, float touchX, float touchY) {
        if (!scene.game.isDayUnlocked(scene.doorId) || scene.busy) {
            return;
        }

        scene.busy = true;

        // An unopened door's tree is still at the constructor's scale of 0.35.
        if (!scene.doorUnlocked) {
            scene.delayMillis = 4000;

            // Grow the tree in steps, then animate the boy
            SequenceAction grow = Actions.action(SequenceAction.class);
            // scaleTo sets absolute targets, so the tree steps from 0.35 to 0.5, 0.65, 0.8 and 1,
            // at 0.5 s each, for 2 s before the boy appears.
            grow.addAction(Actions.scaleTo(0.5f, 0.5f, 0.5f, Interpolation.pow3Out));
            grow.addAction(Actions.scaleTo(0.65f, 0.65f, 0.5f, Interpolation.pow3Out));
            grow.addAction(Actions.scaleTo(0.8f, 0.8f, 0.5f, Interpolation.pow3Out));
            grow.addAction(Actions.scaleTo(1f, 1f, 0.5f, Interpolation.pow3Out));
            grow.addAction(Actions.run(new Door3IntroRunnable(scene)));
            scene.tree.addAction(grow);
        } else {
            scene.delayMillis = 2000;
            scene.animateBoy();
        }
    }
}
