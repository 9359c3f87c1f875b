/*
 * Turns a two-finger spread on the cracker into growth, and breaks the cracker open once it
 * reaches a set scale. touchDown and touchUp keep a count of fingers down in the screen's shared
 * fields and remember the first two pointers. touchDragged updates their points and compares the
 * new distance between them with the last one. When the scale reaches 1.2, the screen is marked
 * cracked, the cracker is removed and both halves are shown.
 */
package app.screens;

import app.game.scene.DraggableImage;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleByAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;

final class CrackerDragListener extends DragListener {

	final CrackScreen screen;
	final Image cracker;
	final Image bottomPiece;
	final Image topPiece;
	CrackerDragListener(CrackScreen crackScreen, Image theCracker,
      	DraggableImage bottom, DraggableImage top) {
    
		screen = crackScreen;
		cracker = theCracker;
		bottomPiece = bottom;
		topPiece = top;
	}

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int
    			pointer, int button){
    	// The first finger down becomes firstPointer; the second also sets the starting distance
    	// for the spread.
    	screen.touchCount++;
    	if (screen.touchCount==1){
    		screen.firstPointer = pointer;
    		screen.firstTouch.set(x, y, 0);
        }else if (screen.touchCount==2){
        	screen.secondPointer = pointer;
        	screen.secondTouch.set(x, y, 0);
        	screen.lastDistance = screen.firstTouch.dst(screen.secondTouch);
        }
    	return true;
    }
    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer,
    			int button){
    	if (screen.touchCount==1){
    		Vector3 touchPos = new Vector3(x, y, 0);
             }
    	screen.touchCount--;
    	if (screen.touchCount<0) screen.touchCount = 0;
    	// Reset to 0 so the next drag starts a fresh distance instead of comparing against an old
    	// one.
    	screen.lastDistance = 0;
    }
    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer){
    	if (pointer == screen.firstPointer)
          {
           screen.firstTouch.set(x, y, 0);
          }
          if (pointer == screen.secondPointer)
          {
        	  screen.secondTouch.set(x, y, 0);
          }
          screen.timerStarted = true;
          float currDistance = screen.firstTouch.dst(screen.secondTouch);
          // After a finger is lifted the distance is 0: this drag only takes the new distance
          if (screen.lastDistance == 0) screen.lastDistance = currDistance;
          float diff = currDistance / screen.lastDistance;
          // Only spreading fingers grows the cracker
          if (screen.lastDistance < currDistance){
        	  // Growth is a hundredth of the distance ratio, added to the scale. Spreading from
        	  // 200 to 210 gives a ratio of 1.05, which adds 0.0105, so about 19 such moves take
        	  // scale 1 to 1.2. Duration 0 applies it on the next act.
        	  diff = diff/100f ;
	    	  ScaleByAction scaleAction = Actions.action(ScaleByAction.class);
	    	  scaleAction.setAmount(diff, diff);
	    	  scaleAction.setDuration(0);
	    	  scaleAction.setInterpolation(null);
	    	  cracker.addAction(scaleAction);
         }
    	  screen.lastDistance = currDistance;
    	Gdx.app.log("Check", screen.lastScale
           + " : " + cracker.getScaleX());
           // removeHints runs once, guarded by hintsRemoved. The cracker is then removed and both
           // halves are made fully opaque.
           if (cracker.getScaleX()>=1.2f) {
              screen.cracked = true;
              if (!screen.hintsRemoved){
               screen.hintsRemoved = true;
               screen.removeHints();
              }
              if (screen.game.isSoundEnabled()){
            	  screen.splatSound.play(1.0f);
               }
              screen.stage.getRoot().removeActor(cracker);
              bottomPiece.setColor(1, 1, 1, 1);
              topPiece.setColor(1, 1, 1, 1);
            }
    }

}
