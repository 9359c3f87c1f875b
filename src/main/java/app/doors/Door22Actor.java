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
                    skin.o().c(i, doorName));
        }
        frameImageA = new Image(frameDrawables[0]);
        frameImageA.d0(0f, 0f);
        frameImageB = new Image(frameDrawables[1]);
        frameImageB.d0(0f, 0f);
        frameImageC = new Image(frameDrawables[2]);
        frameImageC.d0(0f, 0f);

        // The frames are added in A, C, B order, not in index order.
        v0(frameImageA);
        v0(frameImageC);
        v0(frameImageB);

        frameImageA.l(Actions.g(0f));
        frameImageB.l(Actions.g(0f));
        frameImageC.l(Actions.g(0f));

        // star animation image
        starImage = new Image(skin.p("shooting_star"));
        // Only positioned here; flyStar adds starImage on each tap.
        starImage.d0(-100f, 100f);

        // number overlay
        overlayImage = new Image(skin.p("door_number_overlay"));
        // overlayImage and numberImage share the offset (0, 100); change them together so the
        // number stays on the overlay.
        overlayImage.d0(0f, 100f);
        v0(overlayImage);

        // number image
        updateNumber();

        // tap listener
        n(new Door22TapListener(this));

        // add door click listener
        addClickHandler();

        // initialize door state
        refreshState();

        // drop the number image added before the state refresh
        G0(numberImage, true);

        // finish setting up the number image
        updateNumber();

        busy = false;
        // Same start point as above, (-100, 100); flyStar's first step takes it to (500, 100) over
        // 0.5.
        starImage.d0(-100f, 100f);
        starImage.l(Actions.e(1f));
        G0(starImage, true);
    }

    /*
    Fly the shooting star across, then start cycling the frame images.
     */
    static void flyStar(Door22Actor door) {
        // The star flies first, then Door22RevealTask starts the cycle: slideFirst, slideSecond,
        // slideThird, and back to slideFirst.
        door.v0(door.starImage);
        door.starImage.l(Actions.s(
                Actions.k(500f, 100f, 0.5f, null),
                Actions.g(0f),

                Actions.p(new Door22RevealTask(door))));
    }

    /**
     * Reached from both Door22RevealTask and Door22ThirdSlideTask; the next step waits until
     * frameImageB's sequence finishes.
     */
    static void slideFirst(Door22Actor door) {
        door.frameImageA.l(Actions.u(
                Actions.g(1f)));
        door.frameImageB.l(Actions.s(
                Actions.g(0f),
                Actions.e(1f),

                Actions.p(new Door22SlideTask(door))));
    }

    /*
    Move door images with alpha transitions.
     */
    static void slideSecond(Door22Actor door) {
        // Same pattern one frame on: B, then C, with Door22ShiftTask waiting for C's sequence to
        // finish.
        door.frameImageB.l(Actions.u(
                Actions.g(1f)));
        door.frameImageC.l(Actions.s(
                Actions.g(0f),
                Actions.e(1f),

                Actions.p(new Door22ShiftTask(door))));
    }

    /**
     * Last step of the cycle: C, then A, with Door22ThirdSlideTask leading back to slideFirst.
     */
    static void slideThird(Door22Actor door) {
        door.frameImageC.l(Actions.u(
                Actions.g(1f)));
        door.frameImageA.l(Actions.s(
                Actions.g(0f),
                Actions.e(1f),

                Actions.p(new Door22ThirdSlideTask(door))));
    }

    /*
    Load the number image for this day
     */
    private void updateNumber() {
        AdventCalendarGame daGame = game;
        boolean b = daGame.hasBonus(doorId);

        if (b) {
            // month bonus
            numberImage = new Image(skin.p("door_22_number_open"));
            numberImage.d0(0f, 100f);
            v0(numberImage);

            // slash, centered on the number overlay
            slashImage = new Image(skin.p("door_slash"));
            // Centres the slash on the overlay: the overlay's first value, plus half its second,
            // minus half the slash's.
            slashImage.d0(
                    overlayImage.H() + overlayImage.G() / 2f - slashImage.G() / 2f,
                    overlayImage.J() + overlayImage.x() / 2f - slashImage.x() / 2f);
            v0(slashImage);
        } else {
            // no bonus
            numberImage = new Image(skin.p("door_22_number_off"));
            numberImage.d0(0f, 100f);
            v0(numberImage);
        }

        // exit early if day is unlocked
        if (daGame.isDayUnlocked(doorId)) {
            // Unlocked days return before the 0.5 fade, so only a locked day fades its number.
            return;
        }

        // fade out the number
        numberImage.l(Actions.b(0.5f));
    }
}
