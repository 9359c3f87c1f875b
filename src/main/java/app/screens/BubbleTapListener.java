/*
 * Reacts to a tap on one of CrackScreen's spawned pieces. It adds one to the screen's tapCount,
 * plays a pop sound picked at random, and adds a four-frame "poof_black" animation to the stage,
 * centred on the touch.
 */
package app.screens;

import app.game.scene.FrameAnimatedImage;
import app.game.scene.TappableSnowball;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import java.util.Random;

final class BubbleTapListener extends InputListener {

	final CrackScreen screen;

	final TappableSnowball sprite;

	BubbleTapListener(CrackScreen crackScreen, TappableSnowball piece) {
		
		screen = crackScreen;
		sprite = piece;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int
			pointer, int button){
		// CrackScreen.render reads tapCount and marks the round ready at ten taps.
		screen.tapCount++;
		    	Random r = new Random();
		    	int Low = 0;
		    	int High = 4;
		    	// nextInt(4) gives 0 to 3, one index into the four sounds CrackScreen.show puts in
		    	// popSounds.
		    	int Result = r.nextInt(High-Low) + Low;
		    	screen.popSounds.get(Result).play(1.0f);
		    	TextureRegion poofRegion = screen.skin.getAtlas().findRegion("poof_black", 1);
		    	// x and y are relative to the piece, so the piece's position is added and half the
		    	// size of frame 1 is taken off.
		    	int width = poofRegion.getRegionWidth();
		    	int height = poofRegion.getRegionHeight();
		    	FrameAnimatedImage popAnim = new
		    			FrameAnimatedImage(screen.stage, screen.skin,"poof_black", 4);
		    	// Centre the poof on the touched point
		    	popAnim.placeAt(x + sprite.getX() - (width/2), y +
		    			sprite.getY() - (height/2));
		    	screen.stage.addActor(popAnim);
		return true;
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int
			pointer){
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button){
	}

}
