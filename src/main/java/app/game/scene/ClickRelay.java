package app.game.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Forwards every click to the BellsAnimation's shaker method and does nothing else.
 */
final class ClickRelay extends ClickListener {
    ClickRelay(BellsAnimation screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        screen.shaker();
    }

    final BellsAnimation screen;
}
