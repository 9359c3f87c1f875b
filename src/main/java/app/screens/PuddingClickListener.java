package app.screens;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Acts only once owner.bottomBar.I is true. puddingTapped makes the owner's render spawn the
 * slices.
 */
final class PuddingClickListener extends ClickListener{
	
	final BounceScreen owner;
	
	PuddingClickListener(BounceScreen screen){
		super();
		owner = screen;
	}
	
	@Override
	public void l(float x, float y){
		if (owner.bottomBar.I)
		{
			if(owner.game.canShowAd()) owner.splatSound.s(1.0f);
				
			owner.stage.Z().F0(owner.pudding);
			
			owner.puddingTapped = true;
			
			// start the timer
			owner.paused = true;
		}
	}

}
