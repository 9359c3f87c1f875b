package app.doors;

import app.calendar.AdventCalendarGame;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Door: 22
 * Name: Stars
 */
public final class Door22Actor extends DoorBase {
    private String doorName = "door_22";

    // components
    private Image starImage;
    /**
     * Holds the three frames taken from skin region indices 0 to 2; frameImageA to C use indices
     * 0, 1 and 2.
     */
    private TextureRegionDrawable[] frameDrawables;
    private Image frameImageA;
    private Image frameImageB;
    private Image frameImageC;
    Image overlayImage;
    Image numberImage;
    Image slashImage;

    public Door22Actor(AdventCalendarGame calendarGame, Skin assetSkin) {
        super(calendarGame, assetSkin, 22, 2000);

        // door position
        setX(10f);
        setY(650f);

        // Size offsets
        setTouchArea(0f, 0f, 160f, 250f);

        // setup frame images
        frameDrawables = new TextureRegionDrawable[3];

        // The bound 3 must match the array size and the three frame images built below.
        for (int i = 0; i < 3; i++) {
            frameDrawables[i] = new TextureRegionDrawable(
                    skin.getAtlas().findRegion(doorName, i));
        }
        frameImageA = new Image(frameDrawables[0]);
        frameImageA.setPosition(0f, 0f);
        frameImageB = new Image(frameDrawables[1]);
        frameImageB.setPosition(0f, 0f);
        frameImageC = new Image(frameDrawables[2]);
        frameImageC.setPosition(0f, 0f);

        // The frames are added in A, C, B order, not in index order.
        addActor(frameImageA);
        addActor(frameImageC);
        addActor(frameImageB);

        frameImageA.addAction(Actions.fadeOut(0f));
        frameImageB.addAction(Actions.fadeOut(0f));
        frameImageC.addAction(Actions.fadeOut(0f));

        // star animation image
        starImage = new Image(skin.getDrawable("shooting_star"));
        // Only positioned here; flyStar adds starImage on each tap.
        starImage.setPosition(-100f, 100f);

        // number overlay
        overlayImage = new Image(skin.getDrawable("door_number_overlay"));
        // overlayImage and numberImage share the offset (0, 100); change them together so the
        // number stays on the overlay.
        overlayImage.setPosition(0f, 100f);
        addActor(overlayImage);

        // number image
        updateNumber();

        // tap listener
        addListener(new Door22TapListener(this));

        // add door click listener
        addClickHandler();

        // initialize door state
        refreshState();

        // drop the number image added before the state refresh
        removeActor(numberImage, true);

        // finish setting up the number image
        updateNumber();

        busy = false;
        // Same start point as above, (-100, 100); flyStar's first step takes it to (500, 100) over
        // 0.5.
        starImage.setPosition(-100f, 100f);
        starImage.addAction(Actions.fadeIn(1f));
        removeActor(starImage, true);
    }

    /*
    Fly the shooting star across, then start cycling the frame images.
     */
    static void flyStar(Door22Actor door) {
        // The star flies first, then Door22FirstSlideTask starts the cycle: slideFirst, slideSecond,
        // slideThird, and back to slideFirst.
        door.addActor(door.starImage);
        door.starImage.addAction(Actions.sequence(
                Actions.moveTo(500f, 100f, 0.5f, null),
                Actions.fadeOut(0f),

                Actions.run(new Door22FirstSlideTask(door))));
    }

    /**
     * Reached through Door22FirstSlideTask, at the start and after each slideThird; the next step waits until
     * frameImageB's sequence finishes.
     */
    static void slideFirst(Door22Actor door) {
        door.frameImageA.addAction(Actions.sequence(
                Actions.fadeOut(1f)));
        door.frameImageB.addAction(Actions.sequence(
                Actions.fadeOut(0f),
                Actions.fadeIn(1f),

                Actions.run(new Door22SlideTask(door))));
    }

    /*
    Move door images with alpha transitions.
     */
    static void slideSecond(Door22Actor door) {
        // Same pattern one frame on: B, then C, with Door22ShiftTask waiting for C's sequence to
        // finish.
        door.frameImageB.addAction(Actions.sequence(
                Actions.fadeOut(1f)));
        door.frameImageC.addAction(Actions.sequence(
                Actions.fadeOut(0f),
                Actions.fadeIn(1f),

                Actions.run(new Door22ShiftTask(door))));
    }

    /**
     * Last step of the cycle: C, then A, with Door22FirstSlideTask leading back to slideFirst.
     */
    static void slideThird(Door22Actor door) {
        door.frameImageC.addAction(Actions.sequence(
                Actions.fadeOut(1f)));
        door.frameImageA.addAction(Actions.sequence(
                Actions.fadeOut(0f),
                Actions.fadeIn(1f),

                Actions.run(new Door22FirstSlideTask(door))));
    }

    /*
    Load the number image for this day
     */
    private void updateNumber() {
        boolean bonus = game.isDoorRevealed(doorId);

        if (bonus) {
            // month bonus
            numberImage = new Image(skin.getDrawable("door_22_number_open"));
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
            numberImage = new Image(skin.getDrawable("door_22_number_off"));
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
}
