/*
 * Builds a door scene from stacked layers: the main door animation, a hidden door body, the
 * alternate door animation, a hidden couple image, the number overlay and the number image. The
 * constructor runs in a fixed order: updateNumber, the listeners, refreshState, removal of the
 * first number image, updateNumber again, then the opened-door check. openMainDoor and openAltDoor
 * only start their animations and are reached through Door14MainRunnable and Door14AltRunnable.
 * Later children are drawn over earlier ones, so the order of addActor calls sets the layering.
 */
package app.doors;

import app.calendar.AdventCalendarGame;
import app.game.scene.TimedAnimation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public final class Door14Scene
extends DoorBase {

    private TimedAnimation mainDoor;
    private TimedAnimation altDoor;
    private Image doorBody;
    Image couple;
    Image numberOverlay;
    Image numberImage;
    Image slashImage;

    public Door14Scene(AdventCalendarGame game, Skin skin) {

        super(game, skin, 14, 5000);
        
        this.setX(230);
        this.setY(50);
        
        this.setTouchArea(0, 0, 330, 450);
        
        mainDoor = new TimedAnimation(this.skin, "door_14", 0, 0, 4, 0.5f, true, true, 6000);
        this.addActor(mainDoor);
        
        doorBody = new Image(this.skin.getAtlas().findRegion("door_14", 3));
        // Starts with an alpha of 0, as couple does. Both switch to 1 only when
        // doorUnlocked holds at the end of the constructor.
        doorBody.setColor(1, 1, 1, 0);
        this.addActor(doorBody);
        
        altDoor = new TimedAnimation(this.skin, "door_14a", 20, 0, 10, 0.2f, false, true, 3000);
        this.addActor(altDoor);
        
        couple = new Image(this.skin.getDrawable("door_14_couple"));
        couple.setPosition(0, 0);
        couple.setColor(1, 1, 1, 0);
        this.addActor(couple);
        
        numberOverlay = new Image(this.skin.getDrawable("door_number_overlay"));
        numberOverlay.setPosition(250, 50);
        this.addActor(numberOverlay);
        
        // Gives numberImage a value before removeActor below reads it.
        updateNumber();
        
        this.addListener(new RideClickListener(this));
        this.addClickHandler();
        this.refreshState();
        // Drops the image built before refreshState, so the one from the next updateNumber
        // reflects the state after it.
        this.removeActor(numberImage, true);
        
        updateNumber();
        
        // Checked after refreshState and the second updateNumber. An already-opened door drops
        // mainDoor and sets the alpha of doorBody and couple to 1.
        if (doorUnlocked) {
            this.removeActor(mainDoor, true);
            doorBody.setColor(1, 1, 1, 1);
            couple.setColor(1, 1, 1, 1);
        }
    }
    
    /**
     * Builds a new numberImage on each call: the open image plus a slash when the door is
     * revealed, otherwise the off image. Both are placed at the overlay's position, 250 and 50.
     */
    private void updateNumber() {
        
        if (game.isDoorRevealed(doorId)) {
            numberImage = new Image(skin.getDrawable("door_14_number_open"));
            numberImage.setPosition(250, 50);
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
            numberImage = new Image(skin.getDrawable("door_14_number_off"));
            numberImage.setPosition(250, 50);
            this.addActor(numberImage);
        }
        
        if (!game.isDayUnlocked(doorId)) {
            // An alpha action with no duration sets the value on the actor's next act, so a locked
            // day's number shows at half opacity at once.
            numberImage.addAction(Actions.alpha(0.5f));
        }
    }

    /**
     * Reached through Door14AltRunnable.
     */
    protected final void openAltDoor() {
        altDoor.start();
    }
    
    /**
     * Reached through Door14MainRunnable.
     */
    protected final void openMainDoor() {
        mainDoor.start();
    }
}
