package app.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Acts only once owner.instructionPanel.dismissed is true. puddingTapped makes the owner's render
 * spawn the slices.
 */
final class PuddingClickListener extends ClickListener{
	
	final BounceScreen owner;
	
	PuddingClickListener(BounceScreen screen){
		super();
		owner = screen;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y){
		if (owner.instructionPanel.dismissed)
		{
			if(owner.game.isSoundEnabled()) owner.splatSound.play(1.0f);
				
			owner.stage.getRoot().removeActor(owner.pudding);
			
			owner.puddingTapped = true;
			
			// start the timer
			owner.timerStarted = true;
		}
	}

}
