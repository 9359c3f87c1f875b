package app.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import game.GameAssets;

/**
 * Swaps the grotto button image while pressed. When the flag is true, the drawables without
 * "_active" are used, and when false the "_active" ones.
 */
final class GrottoButtonListener extends InputListener {
	
	final AdventScreen screen;
	final boolean useActiveVariant;
	
	GrottoButtonListener(final AdventScreen screen, final boolean useActiveVariant){
		this.screen = screen;
		this.useActiveVariant = useActiveVariant;
	}
	
    @Override
    public final boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
        this.screen.grottoButton.setDrawable(GameAssets.getInstance().skin.getDrawable(this.useActiveVariant ? "main_button_grotto_down" : "main_button_grotto_active_down"));
        return true;
    }
    
    @Override
    public final void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
        this.screen.grottoButton.setDrawable(GameAssets.getInstance().skin.getDrawable(this.useActiveVariant ? "main_button_grotto_off" : "main_button_grotto_active"));
    }
}
