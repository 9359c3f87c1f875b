package app.doors;

import app.calendar.AdventCalendarGame;
import app.game.scene.TimedAnimation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * Door: 4
 */
public final class Door4Actor extends DoorBase {
    // components
    Image doorImage;
    /**
     * Built in the constructor for every state, but added only when the door opens or is already
     * open.
     */
    private TimedAnimation flapEffect;
    private Image overlayImage;
    private Image numberImage;
    private Image slashImage;

    /**
     * doorImage is added only while the door is still closed; an opened door shows flapEffect
     * instead.
     */
    public Door4Actor(AdventCalendarGame calendarGame, Skin assetSkin) {
        super(calendarGame, assetSkin, 4, 2000);

        // door position
        setX(70f);
        setY(260f);

        // Size offsets
        setTouchArea(-30f, 0f, 120f, 130f);

        // initialize effects
        flapEffect = new TimedAnimation(skin, "door_4",
                0f, 0f, 8, 0.1f, true, true, 3000);

        // door image, starts fully transparent
        doorImage = new Image(skin.getAtlas().findRegion("door_4", 0));
        doorImage.setPosition(0f, 0f);
        doorImage.setColor(1f, 1f, 1f, 0f);

        // number overlay
        overlayImage = new Image(skin.getDrawable("door_number_overlay"));
        // overlayImage and numberImage share the offset (-80, -200); move them together so the
        // number stays on the overlay.
        overlayImage.setPosition(-80f, -200f);
        addActor(overlayImage);

        // number image
        updateNumber();

        // tap listener
        addListener(new Door4TapListener(this));

        // add door click listener
        addClickHandler();

        // initialize door state
        refreshState();

        // drop the number image added before the state refresh
        removeActor(numberImage, true);

        // finish setting up the number image
        updateNumber();

        // add the appropriate image based on door state
        if (doorUnlocked) {
            // Added here without start(); start is only called from openDoor.
            addActor(flapEffect);
            removeActor(doorImage, true);
        } else {
            addActor(doorImage);
        }
    }

    /**
     * Load the number image for this day
     */
    final void updateNumber() {
        boolean bonus = game.isDoorRevealed(doorId);

        if (bonus) {
            // month bonus
            numberImage = new Image(skin.getDrawable("door_4_number_open"));
            numberImage.setPosition(-80f, -200f);
            addActor(numberImage);

            // slash, centered on the number overlay
            slashImage = new Image(skin.getDrawable("door_slash"));
            // Centres the slash on the overlay: the overlay's first value, plus half its second,
            // minus half the slash's.
            slashImage.setPosition(
                    overlayImage.getX() + overlayImage.getWidth() / 2f - slashImage.getWidth() / 2f,
                    overlayImage.getY() + overlayImage.getHeight() / 2f - slashImage.getHeight() / 2f);
            addActor(slashImage);
        } else {
            // no bonus
            numberImage = new Image(skin.getDrawable("door_4_number_off"));
            numberImage.setPosition(-80f, -200f);
            addActor(numberImage);
        }

        // exit early if day is unlocked
        if (game.isDayUnlocked(doorId)) {
            // Unlocked days return before the 0.5 fade, so only a locked day fades its number.
            return;
        }

        // fade out the number
        numberImage.addAction(Actions.alpha(0.5f));
    }

    /**
     * Open the door.
     */
    protected final void openDoor() {
        // remove the closed door image
        removeActor(doorImage, true);

        // start the flap effect
        addActor(flapEffect);
        // openDoor is reached either straight from Door4TapListener or through Door4ResetTask;
        // start() runs only after the effect is added.
        flapEffect.start();
    }
}
