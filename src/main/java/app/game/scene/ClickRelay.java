/*
 * Passes each click on the actor it listens to on to the shared BellsAnimation by calling its
 * shaker method.
 */
package app.game.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ClickRelay extends ClickListener {
    ClickRelay(BellsAnimation bells) {
        this.bells = bells;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        bells.shaker();
    }

    final BellsAnimation bells;
}
