package app.doors;

import app.calendar.AdventCalendarGame;
import app.game.scene.AnimatedImage;
import app.game.scene.TimedAnimation;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Door: 21
 * Name: bells
 */
public final class Door21Actor extends DoorBase {
    private String doorName = "door_21";
    private String doorTextureName = "door_21a";

    // components
    private Image doorImage;
    private AnimatedImage flapEffect;
    private TimedAnimation bellEffect;
    private Image bellImage;
    Image numberOverlay;
    Image numberImage;
    Image slashImage;

    /**
     * Both updateNumber calls bracket refreshState, and the first number image is dropped in
     * between, so only the second one remains.
     */
    public Door21Actor(AdventCalendarGame calendarGame, Skin assetSkin) {
        super(calendarGame, assetSkin, 21, 1000);

        // door position
        setX(138f);
        setY(385f);

        // Size offsets
        setTouchArea(0f, 0f, 160f, 250f);

        // door
        doorImage = new Image(
                new TextureRegionDrawable(
                        skin.getAtlas().findRegion(doorTextureName, 0)));
        // Same offset (0, -200) as bellEffect, so the ringing animation sits where the closed door
        // image was before openDoor removes it.
        doorImage.setPosition(0f, -200f);
        addActor(doorImage);

        // flap animation
        flapEffect = new AnimatedImage(game, skin, doorName, doorId,
                120f, 10f, 3, 0.5f);
        listeners.add(flapEffect);
        addActor(flapEffect);

        // bell animation
        bellEffect = new TimedAnimation(skin, doorTextureName,
                0f, -200f, 4, 0.1f, true, true, 3000);
        addActor(bellEffect);

        // bell
        bellImage = new Image(skin.getDrawable("door_21_bell"));
        bellImage.setOrigin(bellImage.getWidth()/2f, bellImage.getHeight());
        bellImage.setPosition(190, 70);
        addActor(bellImage);

        // number overlay
        numberOverlay = new Image(skin.getDrawable("door_number_overlay"));
        // numberOverlay and numberImage share the offset (0, 100); change them together or the
        // number and slash drift off the overlay.
        numberOverlay.setPosition(0f, 100f);
        addActor(numberOverlay);

        // number image
        updateNumber();

        // listeners
        addListener(new BagsClickListener(this));

        // add door click listener
        addClickHandler();

        // initialize door state
        refreshState();

        // drop the number image added before the state refresh
        removeActor(numberImage, true);

        // finish setting up the number image
        updateNumber();

        // reset the bell and bring the door image to the front
        busy = false;
        bellImage.setRotation(0f);
        // Keep this after every other addActor call in the constructor; the comment above relies on
        // doorImage being added last.
        addActor(doorImage);
    }

    /*
    Open the bell door.
     */
    static void openDoor(Door21Actor door) {
        // remove the closed door image
        door.removeActor(door.doorImage, true);

        // start the bell ringing effect
        door.addActor(door.bellEffect);
        door.bellEffect.start();
    }

    /*
    Shake the bell left and right a few times.
     */
    static void ringBell(Door21Actor door) {
        // Ten alternating calls, -20 then +20, each 0.1 long: 1.0 in total, ending on a +20 step.
        float angle = 20;
        float duration = 0.1f;
        door.bellImage.addAction(Actions.sequence(
                Actions.rotateTo(-angle, duration, Interpolation.linear),
                Actions.rotateTo(angle, duration, Interpolation.linear),
                Actions.rotateTo(-angle, duration, Interpolation.linear),
                Actions.rotateTo(angle, duration, Interpolation.linear),
                Actions.rotateTo(-angle, duration, Interpolation.linear),
                Actions.rotateTo(angle, duration, Interpolation.linear),
                Actions.rotateTo(-angle, duration, Interpolation.linear),
                Actions.rotateTo(angle, duration, Interpolation.linear),
                Actions.rotateTo(-angle, duration, Interpolation.linear),
                Actions.rotateTo(angle, duration, Interpolation.linear))
        );
    }

    /*
    Load the number image for this day
     */
    private void updateNumber() {
        boolean bonus = game.isDoorRevealed(doorId);

        if (bonus) {
            // month bonus
            numberImage = new Image(skin.getDrawable("door_21_number_open"));
            numberImage.setPosition(0f, 100f);
            addActor(numberImage);

            // slash, centered on the number overlay
            slashImage = new Image(skin.getDrawable("door_slash"));
            // Each axis takes the overlay's first value, adds half its second and subtracts half
            // the slash's matching value, e.g. 0 + 80/2 - 20/2 = 30.
            slashImage.setPosition(
                    numberOverlay.getX() + numberOverlay.getWidth() / 2f - slashImage.getWidth() / 2f,
                    numberOverlay.getY() + numberOverlay.getHeight() / 2f - slashImage.getHeight() / 2f);
            addActor(slashImage);
        } else {
            // no bonus
            numberImage = new Image(skin.getDrawable("door_21_number_off"));
            numberImage.setPosition(0f, 100f);
            addActor(numberImage);
        }

        // exit early if day is unlocked
        if (game.isDayUnlocked(doorId)) {
            // Unlocked days return here, so only a locked day gets the 0.5 fade on its number.
            return;
        }

        // fade out the number
        numberImage.addAction(Actions.alpha(0.5f));
    }
}
