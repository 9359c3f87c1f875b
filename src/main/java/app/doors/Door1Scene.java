package app.doors;

import app.calendar.AdventCalendarGame;
import app.game.scene.AnimatedImage;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * Scene for door 1. The wreath's resting spot is computed once here and kept in wreathX and
 * wreathY, so the intro sequence can put the wreath back there.
 */
public final class Door1Scene
extends DoorBase {

    private AnimatedImage secondDoor;
    
    Image wreath;
    private float wreathX;
    private float wreathY;

    private Image numberImage;
    private Image slashImage;
    private AnimatedImage door;
    private Image numberOverlay;

    public Door1Scene(AdventCalendarGame game, Skin skin) {

        super(game, skin, 1, 3000);
        
        this.setX(375);
        this.setY(450);
        
        this.setTouchArea(0, 0, 300, 200);
        
        door = new AnimatedImage(this.game, this.skin, "door_1", doorId, 0, 0, 4, 0.5f);
        listeners.add(door);
        this.addActor(door);
        
        secondDoor = new AnimatedImage(this.game, this.skin, "door_1a", doorId, 142, 92, 4, 0.5f);
        listeners.add(secondDoor);

        this.addActor(secondDoor);
        
        wreath = new Image(this.skin.getDrawable("door_1_wreath"));

        // Resting position of the wreath, derived from the door's bounds
        float doorX = this.door.getX();
        float doorMid = (this.door.getWidth() + doorX) / 2;
        wreathX = ui.HorizontalCentring.leftToCentre(wreath, 2.0f, doorMid);
        float doorY = this.door.getY();
        // wreathY sits 15 above the sum of the door's y and height. With y at 40 and height at
        // 200, it is 255.
        wreathY = this.door.getHeight() + doorY + 15;

        float halfWidth = wreath.getWidth() / 2;
        ui.CentredOrigin.setOrigin(wreath, 2.0f, wreath, halfWidth);

        wreath.setPosition(wreathX, wreathY);
        this.addActor(wreath);
        
        numberOverlay = new Image(this.skin.getDrawable("door_number_overlay"));
        numberOverlay.setPosition(-200, 100);
        this.addActor(numberOverlay);
        
        // This must run before removeActor below, which reads numberImage. The field stays null
        // until updateNumber assigns it.
        updateNumber();
        
        this.addListener(new WreathClickListener(this));
        
        this.addClickHandler();
        this.refreshState();
        this.removeActor(numberImage, true);
        
        updateNumber();
    }
    
    /**
     * Uses the open image plus a slash when the day has its bonus, and the off image otherwise.
     * Each call makes a new numberImage and adds it to the scene.
     */
    private void updateNumber() {
        
        if (game.isDoorRevealed(doorId)) {
            numberImage = new Image(skin.getDrawable("door_1_number_open"));
            numberImage.setPosition(-200, 100);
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
            
        }
        else {
            numberImage = new Image(skin.getDrawable("door_1_number_off"));
            numberImage.setPosition(-200, 100);
            this.addActor(numberImage);
        }            
    }

    protected final SequenceAction createIntroSequence() {
        Action moveDown = Actions.moveBy(0f, -180f, 0.8f, Interpolation.pow3);

        // Both inner actions take 2.2 s, so they finish together before the delay starts.
        Action moveAndRotate = Actions.parallel(
            Actions.moveBy(50f, 0f, 2.2f, Interpolation.linear),
            Actions.rotateBy(-180f, 2.2f, Interpolation.linear));

        Action delay = Actions.delay(0.5f);

        Action fade = Actions.fadeOut(1.0f, Interpolation.linear);

        // Return to the wreath's resting position at the end
        ParallelAction wreathFx = Actions.action(
            ParallelAction.class);
        // All three share a 0.1 s duration, so this step takes 0.1 s.
        wreathFx.addAction(Actions.moveTo(wreathX, wreathY, 0.1f, null));
        wreathFx.addAction(Actions.rotateTo(0f, 0.1f, null));
        wreathFx.addAction(Actions.fadeIn(0.1f));

        // The runnable is the final step, so it runs only after the wreath reset has completed.
        return Actions.sequence(
                       moveDown,
                       moveAndRotate,
                       delay,
                       fade,
                       wreathFx,
                       Actions.run(new ResetBusyRunnable(this))
        );
    }
}
