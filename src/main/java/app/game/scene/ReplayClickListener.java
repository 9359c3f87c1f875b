/*
 * On a click, plays ResultScreen's press pulse on the replay button and then runs a
 * RestartRunnable built from this listener.
 */
package app.game.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ReplayClickListener extends ClickListener {
    ReplayClickListener(ResultScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // Actions.sequence runs the restart only after the 0.04 s pulse has finished, so the press
        // feedback shows before the restart step begins.
        screen.replayButton.addAction(Actions.sequence(ResultScreen.createPulseAction(screen), Actions.run(new RestartRunnable(this))));
    }

    final ResultScreen screen;
}
