/*
 * Builds a door scene whose flickerImage keeps flickering in bursts once the door is tapped or
 * already opened. startFlicker runs scheduleFlicker once. That waits a random pause on a Timer,
 * picks a burst length and hands off to Door15FlickerTask. The last tick of a burst calls
 * scheduleFlicker again, so the loop never ends. flickCount, flickerTotal, frames and flickerImage
 * are package-private so the tick task can read and write them.
 */
package app.doors;

import app.calendar.AdventCalendarGame;
import app.game.scene.TimedAnimation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public final class Door15Scene
extends DoorBase {

    private TimedAnimation door;
    private Image guy;
    Image flickerImage;
    Image numberImage;
    Image slashImage;
    /**
     * Tick count within the current burst, reset to 0 when a burst ends.
     */
    int flickCount;
    /**
     * Ticks in the current burst, picked anew before each burst.
     */
    int flickerTotal;
    private boolean started;
    private String frameName;
    TextureRegionDrawable[] frames;
    Image numberOverlay;

    public Door15Scene(AdventCalendarGame game, Skin skin) {

        super(game, skin, 15, 2000);
        
        this.flickCount = 0;
        this.started = false;
        this.frameName = "door_15a";
        
        this.setX(440);
        this.setY(480);
        
        this.setTouchArea(0, 0, 340, 200);
        
        door = new TimedAnimation(this.skin, "door_15", 25, 0, 3, 0.6f, false, true, 3000);
        this.addActor(door);
        
        guy = new Image(this.skin.getDrawable("door_15_guy"));
        guy.setPosition(290, 70);
        this.addActor(guy);
        
        // Two frames taken from region frameName at indices 0 and 1; the tick task alternates
        // between them.
        frames = new TextureRegionDrawable[2];
        for (int i = 0; i < 2; i++) {
            frames[i] = new TextureRegionDrawable(this.skin.getAtlas().findRegion(this.frameName, i));
        }
        
        flickerImage = new Image(frames[0]);
        flickerImage.setPosition(245, 28);
        this.addActor(flickerImage);
        
        numberOverlay = new Image(this.skin.getDrawable("door_number_overlay"));
        numberOverlay.setPosition(100, 300);
        this.addActor(numberOverlay);
        
        updateNumber();
        
        this.addListener(new Door15ClickListener(this));
        this.addClickHandler();
        this.refreshState();
        // Drops the number image built before refreshState; the next updateNumber builds it again
        // for the current state.
        this.removeActor(numberImage, true);
        
        updateNumber();
        
        // An already-opened door starts flickering as soon as the scene is built, without a tap
        // and without starting the door animation.
        if (doorUnlocked) {
            startFlicker();
        }
    }
    
    /**
     * Builds a new numberImage on each call, at the overlay's position, 100 and 300. A revealed
     * door gets the open image plus a slash; otherwise it gets the off image, dimmed to half
     * opacity while the day is locked.
     */
    private void updateNumber() {
        
        if (game.isDoorRevealed(doorId)) {
            numberImage = new Image(skin.getDrawable("door_15_number_open"));
            numberImage.setPosition(100, 300);
            this.addActor(numberImage);
            
            slashImage = new Image(skin.getDrawable("door_slash"));
            // Place the slash relative to the number overlay
            float overlayX = numberOverlay.getX();
            float overlayMidX = ui.HorizontalCentring.centreX(numberOverlay, 2.0f, overlayX);
            float slashX = ui.HorizontalCentring.leftToCentre(slashImage, 2.0f, overlayMidX);
            float overlayY = numberOverlay.getY();
            float overlayMidY = ui.VerticalCentring.centreY(numberOverlay, 2.0f, overlayY);
            ui.CentredPlacement.placeCentredOnY(slashImage, 2.0f, overlayMidY, slashImage, slashX);
            this.addActor(slashImage);
            
        } else {
            numberImage = new Image(skin.getDrawable("door_15_number_off"));
            numberImage.setPosition(100, 300);
            this.addActor(numberImage);
        }
        
        if (!game.isDayUnlocked(doorId)) {
            numberImage.addAction(Actions.alpha(0.5f));
        }
    }
    
    protected final void openDoor() {
        door.start();
    }
    
    /**
     * Shows frames[1] during the pause, then starts a new burst after a random delay. It is called
     * by startFlicker and at the end of every burst.
     */
    public final void scheduleFlicker() {
        flickerImage.setDrawable(frames[1]);
        
        // nextInt(2000) gives 0 to 1999, so the pause runs from 2000 to 3999 ms.
        final int delay = (new Random().nextInt(2000)) + 2000;
        
        // A new Timer for each pause, cancelled by its own task once it fires.
        final Timer timer = new Timer();
        
        timer.schedule(new TimerTask() {

            @Override
            public final void run() {
                // nextInt(14) gives 0 to 13, so a burst has 6 to 19 ticks.
                flickerTotal = (new Random()).nextInt(14) + 6;
                timer.cancel();
                
                Timer tickTimer = new Timer();
                // The first tick follows 50 ms after the pause, matching the gap between later
                // ticks.
                tickTimer.schedule(new Door15FlickerTask(Door15Scene.this, tickTimer), 50);
            
            }
        }, delay);
    }
    
    public final void startFlicker() {
        // started is never reset, so each scene instance runs only one flicker loop.
        if (started) {
            return;
        }
        
        started = true;
        scheduleFlicker();
    }
}
