package app.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Its only effect on a click is a call to game.openRevealScreen() on the screen's game.
 */
final class ContinueClickListener extends ClickListener {
    final AdventScreen screen;

    ContinueClickListener(AdventScreen adventScreen) {
        this.screen = adventScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        screen.game.openRevealScreen();
    }
}
