package app.screens;

import app.game.scene.FrameAnimatedImage;
import app.game.scene.TappableSnowball;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import java.util.Random;

/**
 * Counts taps on one bounce slice for its owning BounceScreen and, when sound is on, plays a
 * random pop and a black poof animation centred on the touch point.
 */
final class SliceTouchListener extends InputListener{
	
	// A pointer to owner screen object
	final BounceScreen owner;	
	final TappableSnowball slice;
	
	// initialise oursleves
	SliceTouchListener(BounceScreen screen, TappableSnowball slice){
		super();
		owner = screen;
		this.slice = slice;
	}
	
	
	/**
	 * Returning true claims the touch so the empty touchDragged and touchUp receive it; tapCount
	 * rises on every press even with sound off, while the pop and poof appear only with sound on.
	 */
	@Override
    public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
    	
        if (owner.game.isSoundEnabled()) 
		{
			Random r = new Random();
			int Low = 0;
			int High = 4;
			// Result is drawn from 0 to 3, one index for each of the four pop sounds.
			int Result = r.nextInt(High-Low) + Low;
			owner.popSounds.get(Result).play(1.0f);
			
			TextureRegion frame0Region = owner.skin.getAtlas().findRegion("poof_black", 1);
			FrameAnimatedImage poof = new FrameAnimatedImage(owner.stage, owner.skin, "poof_black", 4);
			
			// Integer division halves the frame size, so a 65-pixel-wide frame gives an offset of
			// 32.
			float xp = frame0Region.getRegionWidth()/2;
			float yp = frame0Region.getRegionHeight()/2;
			
			// offset by 1/2 the image to make it appear in the centre in the pumpkin
			poof.placeAt(slice.getX() + x - xp, slice.getY() + y - yp);
			
			owner.stage.addActor(poof);
		}
        
        owner.tapCount ++;
        
		return true;
	}
		
	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) {
	}
	
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
	}

}
