package app.doors;

import app.calendar.AdventCalendarGame;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * Door 17; the number matches the door_17 texture names used below.
 */
public final class SkaterDoorActor extends DoorBase {

    Image numberImage;
    Image slashImage;
    private Image skaterFrontImage;
    protected float frontStartX;
    private Image skaterBackImage;
    protected float backStartX;
    protected float backStartY;
    Image numberOverlay;

    public SkaterDoorActor(AdventCalendarGame adventCalendarGame, Skin skin) {
        super(adventCalendarGame, skin, 17, 1500);

        p0(100.0F);
        q0(200.0F);
        L0(0.0F, 0.0F, 200.0F, 200.0F);
        // The front and back skaters are regions 1 and 2 of the same door_17_skater set.
        skaterFrontImage = new Image(this.skin.o().c(1, "door_17_skater"));
        skaterFrontImage.c0(skaterFrontImage.G() / 2.0F, 0.0F);
        // The start coordinates live in fields so onOpen can pass the exact same values near the
        // end of each sequence.
        frontStartX = 150.0F;
        skaterFrontImage.d0(frontStartX, 0.0F);
        v0(skaterFrontImage);
        skaterBackImage = new Image(this.skin.o().c(2, "door_17_skater"));
        skaterBackImage.c0(skaterBackImage.G() / 2.0F, 0.0F);
        backStartX = -10.0F;
        backStartY = 110.0F;
        skaterBackImage.d0(backStartX, backStartY);
        v0(skaterBackImage);
        // The number images use the overlay's own coordinates (100, -100); keep them matched.
        numberOverlay = new Image(this.skin.p("door_number_overlay"));
        numberOverlay.d0(100.0F, -100.0F);
        v0(numberOverlay);
        // Must run before G0 below, which is given numberImage.
        updateNumberOverlay();
        n(new DoorTimedTapListener(this));
        addClickHandler();
        refreshState();
        G0(numberImage, true);
        // Runs again after refreshState. Each call builds fresh number images and replaces
        // numberImage.
        updateNumberOverlay();
    }

    /**
     * A door with a bonus gets the open number plus a slash; otherwise it gets the off number.
     */
    private void updateNumberOverlay() {
        if (game.hasBonus(doorId)) {
            numberImage = new Image(skin.p("door_17_number_open"));
            numberImage.d0(100.0F, -100.0F);
            v0(numberImage);
            slashImage = new Image(skin.p("door_slash"));
            // position the slash relative to the number overlay
            float overlayX = numberOverlay.H();
            float centerX = androidx.fragment.app.m_2.l(numberOverlay, 2.0F, overlayX);
            float slashX = androidx.fragment.app.m_2.f(slashImage, 2.0F, centerX);
            float overlayY = numberOverlay.J();
            float slashY = androidx.fragment.app.c_2.c(numberOverlay, 2.0F, overlayY);
            android.support.v4.media.a_2.g(slashImage, 2.0F, slashY, slashImage, slashX);
            v0(slashImage);
        } else {
            numberImage = new Image(skin.p("door_17_number_off"));
            numberImage.d0(100.0F, -100.0F);
            v0(numberImage);
        }
        // Only days not yet unlocked get the 0.5F action on the number.
        if (!game.isDayUnlocked(doorId)) {
            numberImage.l(Actions.b(0.5F));
        }
    }

    /**
     * The skaters run separate sequences, each ending with its own reset task. The back skater
     * returns to backStartX and backStartY; the front one keeps y at 0.
     */
    protected final void onOpen() {
        skaterFrontImage.l(Actions.v(
                Actions.k(-100.0F, 0.0F, 0.8F, Interpolation.d),
                Actions.o(75.0F, 0.3F, Interpolation.a),
                Actions.d(1.0F),
                Actions.g(1.0F),
                Actions.l(Actions.k(frontStartX, 0.0F, 0.1F, null),
                Actions.o(0.0F, 0.1F, null)),
                Actions.e(0.5F),
                Actions.p(new DoorResetTask(this))
        ));
        skaterBackImage.l(Actions.v(
                Actions.k(150.0F, 60.0F, 0.6F, Interpolation.d),
                Actions.o(-60.0F, 0.2F, Interpolation.a),
                Actions.d(1.0F),
                Actions.g(1.0F),
                Actions.l(Actions.k(backStartX, backStartY, 0.1F, null), Actions.o(0.0F, 0.1F, null)),
                Actions.e(0.5F),
                Actions.p(new DoorResetTask3(this))
        ));
    }
}
