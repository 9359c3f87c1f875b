/*
 * Builds a door scene made of a roof image and a number overlay. The elf image is made here but
 * not added; Door20ClickListener adds it on a tap and runs its pop-up sequence. The constructor
 * runs updateNumber, the listeners and refreshState, drops the first number image, and calls
 * updateNumber again. It then clears busy. elf, roof and the number fields are package-private so
 * the click listener can reach elf and roof.
 */
package app.doors;

import app.calendar.AdventCalendarGame;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public final class Door20Scene
extends DoorBase {

    Image elf;
    Image roof;

    Image numberImage;
    Image slashImage;
    Image numberOverlay;

    public Door20Scene(AdventCalendarGame game, Skin skin) {

        super(game, skin, 20, 1000);

        this.setX(355);
        this.setY(710);

        this.setTouchArea(100, 100, 166, 116);

        // The elf is only added when the roof is tapped
        elf = new Image(this.skin.getDrawable("door_20_elf"));
        // At 0,0, the same spot as the roof, which is where the elf's sequence returns it.
        elf.setPosition(0, 0);

        roof = new Image(this.skin.getDrawable("door_20_roof"));
        roof.setPosition(0, 0);
        this.addActor(roof);

        numberOverlay = new Image(this.skin.getDrawable("door_number_overlay"));
        numberOverlay.setPosition(-200, 100);
        this.addActor(numberOverlay);

        updateNumber();

        this.addListener(new Door20ClickListener(this));

        this.addClickHandler();
        this.refreshState();
        // Removes the image built before refreshState; the following call rebuilds it for the
        // current state.
        this.removeActor(numberImage, true);
        updateNumber();
        // Leaves the scene accepting taps once construction ends, whatever value busy had before.
        busy = false;
    }

    /**
     * Shows the open number with a slash when isDoorRevealed(doorId), otherwise the plain number.
     */
    private void updateNumber() {

        int dayId = doorId;

        if (game.isDoorRevealed(dayId)) {
            numberImage = new Image(skin.getDrawable("door_20_number_open"));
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

        } else {
            numberImage = new Image(skin.getDrawable("door_20_number_off"));
            numberImage.setPosition(-200, 100);
            this.addActor(numberImage);
        }

        // Dim the number while the day is still locked
        if (!game.isDayUnlocked(dayId)) {
            // With no duration, the alpha applies on the next act.
            numberImage.addAction(Actions.alpha(0.5f));
        }
    }
}
