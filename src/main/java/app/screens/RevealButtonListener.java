/*
 * On click, builds a new pressed-look reveal image, places it in the top-right button row, adds it
 * to the stage and then asks the game to open the reveal screen.
 */
package app.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.GameAssets;

final class RevealButtonListener extends ClickListener {
	
	final AdventScreen screen;
	
	RevealButtonListener(final AdventScreen screen){
		this.screen = screen;
	}
	
    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
        screen.revealButton = new Image(GameAssets.getInstance().skin.getDrawable("main_button_reveal_down"));
        // The x is the stage width minus the reveal, info and game center button widths, and the y
        // is the stage height minus the info button height.
        screen.revealButton.setPosition(screen.stage.getWidth() - screen.revealButton.getWidth() - screen.infoButton.getWidth() - screen.gameCenterButton.getWidth(), screen.stage.getHeight() - screen.infoButton.getHeight());
        screen.stage.addActor(screen.revealButton);
        screen.game.openRevealScreen();
    }
}
