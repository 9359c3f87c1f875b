/*
 * Builds a door actor whose snowman fades in on the first opening and whose timed animation plays
 * on each open. The constructor adds the TimedAnimation, a fully transparent snowman image and the
 * number overlay, and makes the snowman opaque if the door is already unlocked. onOpen only starts
 * the animation; SnowmanDoorClickListener decides whether the fade-in comes first.
 */
package app.doors;

import app.calendar.AdventCalendarGame;
import app.game.scene.TimedAnimation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public final class SnowmanDoorActor extends DoorBase {

    Image numberImage;
    Image slashImage;
    private TimedAnimation snowmanAnimation;
    /**
     * SnowmanDoorClickListener fades this image in on a door not yet unlocked.
     */
    Image snowmanImage;
    Image numberOverlay;

    public SnowmanDoorActor(AdventCalendarGame game, Skin skin) {
        super(game, skin, 10, 3000);
        setX(140F);
        setY(250F);
        setTouchArea(0.0F, 0.0F, 210F, 250F);
        snowmanAnimation = new TimedAnimation(this.skin, "door_10", 20F, 200F, 4, 0.6F, false, true, 3000);
        addActor(snowmanAnimation);
        snowmanImage = new Image(this.skin.getDrawable("door_10_snowman"));
        snowmanImage.setPosition(120F, 75F);
        // The alpha starts at 0 and is raised to 1 below only when the door is already
        // unlocked.
        snowmanImage.setColor(1.0F, 1.0F, 1.0F, 0.0F);
        addActor(snowmanImage);
        numberOverlay = new Image(this.skin.getDrawable("door_number_overlay"));
        // The overlay and both number images sit at (-100, -150), left of and below the actor's
        // origin.
        numberOverlay.setPosition(-100F, -150F);
        addActor(numberOverlay);
        // Must run before removeActor below, which is given numberImage.
        updateNumberOverlay();
        addListener(new SnowmanDoorClickListener(this));
        addClickHandler();
        refreshState();
        // Removes the first number image, keeping only the one rebuilt after refreshState.
        removeActor(numberImage, true);
        updateNumberOverlay();
        // A door that was opened earlier shows the snowman at full alpha straight away and skips
        // the fade that the click listener would run.
        if (doorUnlocked) {
            snowmanImage.setColor(1.0F, 1.0F, 1.0F, 1.0F);
            addActor(snowmanImage);
        }
    }

    /**
     * Door 10 overlay: a revealed door gets the open number plus a centred slash, any other door
     * gets the off number, both at (-100, -150), and it stays at half alpha while the day is
     * locked.
     */
    private void updateNumberOverlay() {
        if (game.isDoorRevealed(doorId)) {
            numberImage = new Image(skin.getDrawable("door_10_number_open"));
            numberImage.setPosition(-100F, -150F);
            addActor(numberImage);
            slashImage = new Image(skin.getDrawable("door_slash"));
            // position the slash relative to the number overlay
            float overlayX = numberOverlay.getX();
            float centerX = ui.HorizontalCentring.centreX(numberOverlay, 2.0F, overlayX);
            float slashX = ui.HorizontalCentring.leftToCentre(slashImage, 2.0F, centerX);
            float overlayY = numberOverlay.getY();
            float slashY = ui.VerticalCentring.centreY(numberOverlay, 2.0F, overlayY);
            ui.CentredPlacement.placeCentredOnY(slashImage, 2.0F, slashY, slashImage, slashX);
            addActor(slashImage);
        } else {
            numberImage = new Image(skin.getDrawable("door_10_number_off"));
            numberImage.setPosition(-100F, -150F);
            addActor(numberImage);
        }
        if (!game.isDayUnlocked(doorId)) {
            numberImage.addAction(Actions.alpha(0.5F));
        }
    }

    /**
     * Called directly for an unlocked door, or through SnowmanResetRunnable after the 2 s fade-in.
     */
    protected final void onOpen() {
        snowmanAnimation.start();
    }

}
