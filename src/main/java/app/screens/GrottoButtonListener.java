package app.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import game.GameAssets;

/**
 * Swaps the grotto button image while pressed. Once the daily free coin has been claimed, the
 * drawables without "_active" are used, and before that the "_active" ones.
 */
final class GrottoButtonListener extends InputListener {
	
	final AdventScreen screen;
	final boolean freeCoinClaimed;
	
	GrottoButtonListener(final AdventScreen screen, final boolean freeCoinClaimed){
		this.screen = screen;
		this.freeCoinClaimed = freeCoinClaimed;
	}
	
    @Override
    public final boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
        this.screen.grottoButton.setDrawable(GameAssets.getInstance().skin.getDrawable(this.freeCoinClaimed ? "main_button_grotto_down" : "main_button_grotto_active_down"));
        return true;
    }
    
    @Override
    public final void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
        this.screen.grottoButton.setDrawable(GameAssets.getInstance().skin.getDrawable(this.freeCoinClaimed ? "main_button_grotto_off" : "main_button_grotto_active"));
    }
}
