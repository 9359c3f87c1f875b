package app.doors;

import app.calendar.AdventCalendarGame;
import app.game.scene.AnimatedImage;
import app.game.scene.TimedAnimation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * Door: 5
 * Name: Carol singers
 */
public final class Door5Actor extends DoorBase {
    // components
    TimedAnimation jiggleEffect;
    private AnimatedImage swingEffect;
    private Image overlayImage;
    private Image numberImage;
    private Image slashImage;

    public Door5Actor(AdventCalendarGame calendarGame, Skin assetSkin) {
        super(calendarGame, assetSkin, 5, 3000);

        // door position
        setX(85f);
        setY(450f);

        // Size offsets
        setTouchArea(0f, -60f, 280f, 200f);

        // initialize components
        swingEffect = new AnimatedImage(game, skin, "door_5a", doorId,
                0f, 100f, 3, 0.5f);
        listeners.add(swingEffect);
        addActor(swingEffect);

        // jiggleEffect is package-visible because Door5TapListener calls start on it for every
        // tap.
        jiggleEffect = new TimedAnimation(skin, "door_5",
                185f, 0f, 3, 0.75f, false, true, 3000);
        addActor(jiggleEffect);

        // number overlay
        overlayImage = new Image(skin.getDrawable("door_number_overlay"));
        // overlayImage and numberImage share the offset (100, 125); move them together so the
        // number stays on the overlay.
        overlayImage.setPosition(100f, 125f);
        addActor(overlayImage);

        // number image
        updateNumber();

        // tap listener
        addListener(new Door5TapListener(this));

        // add door click listener
        addClickHandler();

        // initialize door state
        refreshState();

        // drop the number image added before the state refresh
        removeActor(numberImage, true);

        // finish setting up the number image
        updateNumber();
    }

    /*
    Load the number image for this day
     */
    private void updateNumber() {
        boolean bonus = game.isDoorRevealed(doorId);

        if (bonus) {
            // month bonus
            numberImage = new Image(skin.getDrawable("door_5_number_open"));
            numberImage.setPosition(100f, 125f);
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
            numberImage = new Image(skin.getDrawable("door_5_number_off"));
            numberImage.setPosition(100f, 125f);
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
}
