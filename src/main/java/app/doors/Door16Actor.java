package app.doors;

import app.calendar.AdventCalendarGame;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * Door: 16
 * Name: Skater
 */
public final class Door16Actor extends DoorBase {
    /**
     * Rest position of the skater, restored at the end of runSkaterAnimation; it is not the loop's
     * base point (0, 100).
     */
    protected float skaterX;
    protected float skaterY;

    // components
    private Image skaterImage;
    Image overlayImage;
    Image numberImage;
    Image slashImage;

    public Door16Actor(AdventCalendarGame calendarGame, Skin assetSkin) {
        super(calendarGame, assetSkin, 16, 2000);

        // door position
        setX(50f);
        setY(310f);

        // Size offsets
        setTouchArea(0f, 0f, 200f, 200f);

        // skater image
        skaterImage = new Image(skin.getDrawable("door_16_skater"));
        skaterImage.setOrigin(skaterImage.getWidth()/2f, 0f);
        // (-10, 110) is the rest spot. The loop starts and ends at (0, 100), so the final step has
        // to move the skater back here.
        skaterX = -10f;
        skaterY = 110f;
        skaterImage.setPosition(skaterX, skaterY);
        addActor(skaterImage);

        // number overlay
        overlayImage = new Image(skin.getDrawable("door_number_overlay"));
        // overlayImage and numberImage share the offset (0, 100); change them together so the
        // number stays on the overlay.
        overlayImage.setPosition(0f, 100f);
        addActor(overlayImage);

        // number image
        updateNumber();

        // tap listener
        addListener(new Door16TapListener(this));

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
            numberImage = new Image(skin.getDrawable("door_16_number_open"));
            numberImage.setPosition(0f, 100f);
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
            numberImage = new Image(skin.getDrawable("door_16_number_off"));
            numberImage.setPosition(0f, 100f);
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

    /*
    Skate the skater around a loop, then put it back at its start position.
     */
    protected final void runSkaterAnimation() {
        // With base (0, 100), dX 53 and dY 10, the loop passes (-53, 90), (-106, 80), (-159, 80),
        // (-212, 90), (-265, 100), (-212, 125), (-159, 140), (-106, 140), (-53, 125) and ends at
        // (0, 100).
        float deltaX = 53f;
        float deltaY = 10f;
        // Ten legs of 0.2 each make 2.0 for the loop itself.
        float duration = 0.2f;
        Interpolation interpolation = Interpolation.linear;
        float baseX = 0f;
        float baseY = 100f;

        // Door16ResetTask must stay the last action; without it busy stays true and
        // Door16TapListener ignores every later tap.
        this.skaterImage.addAction(Actions.sequence(
                Actions.moveTo(baseX - deltaX, baseY - deltaY, duration, interpolation),
                Actions.moveTo(baseX - deltaX*2f, baseY - deltaY*2f, duration, interpolation),
                Actions.moveTo(baseX - deltaX*3f, baseY - deltaY*2f, duration, interpolation),
                Actions.moveTo(baseX - deltaX*4f, baseY - deltaY, duration, interpolation),
                Actions.moveTo(baseX - deltaX*5f, baseY, duration, interpolation),
                Actions.moveTo(baseX - deltaX*4f, baseY + deltaY*2.5f, duration, interpolation),
                Actions.moveTo(baseX - deltaX*3f, baseY + deltaY*4f, duration, interpolation),
                Actions.moveTo(baseX - deltaX*2f, baseY + deltaY*4f, duration, interpolation),
                Actions.moveTo(baseX - deltaX, baseY + deltaY*2.5f, duration, interpolation),
                Actions.moveTo(baseX, baseY, duration, interpolation),

                Actions.moveTo(baseX, baseY, 1f, interpolation), // pause
                Actions.delay(1f),

                // return to the start position
                Actions.parallel(
                        Actions.moveTo(skaterX, skaterY, 0.1f, null),
                        Actions.rotateTo(0f, 0.1f, null)
                ),

                // allow the next tap
                Actions.run(new Door16ResetTask(this))
        ));
    }
}
