/*
 * Builds the door 19 scene: a closed picture with a fully transparent opened picture stacked on
 * it, an AnimatedImage above them, and a number badge below at (0, -100). The AnimatedImage goes
 * into listeners, so refreshState and DoorBase's tap handler switch it to match doorUnlocked. The
 * constructor adds WipeClickListener before the shared handler, refreshes state, rebuilds the
 * number image and clears busy.
 */
package app.doors;

import app.calendar.AdventCalendarGame;
import app.game.scene.AnimatedImage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public final class Door19Scene extends DoorBase {
    private AnimatedImage animatedDoor;
    private Image closedImage;
    Image numberImage;
    Image openedImage;
    Image overlayImage;
    Image slashImage;

    public Door19Scene(final AdventCalendarGame game, final Skin skin) {
        // Door 19 uses a 2000 ms delay before CheckTimeTask; the tap area is 166 by 116.
        super(game, skin, 19, 2000);
        this.setX(10);
        this.setY(305);
        this.setTouchArea(0.0f, 0.0f, 166.0f, 116.0f);
        this.closedImage = new Image(skin.getDrawable("door_19_closed"));
        this.closedImage.setPosition(0.0f, 0.0f);
        this.openedImage = new Image(skin.getDrawable("door_19_opened"));
        this.openedImage.setPosition(0.0f, 0.0f);
        // Alpha 0 hides the opened picture. It is added after the closed one, so it is drawn above
        // it.
        this.openedImage.setColor(1.0f, 1.0f, 1.0f, 0.0f);
        this.addActor(this.closedImage);
        this.addActor(this.openedImage);

        this.animatedDoor = new AnimatedImage(
                this.game, this.skin, "door_1a", this.doorId,
                0.0f, 110.0f, 4, 0.5f
        );
        // Registered as a Toggleable: DoorBase calls setState on it with doorUnlocked on every
        // refreshState and on each tap that starts the door.
        this.listeners.add(this.animatedDoor);
        this.addActor(this.animatedDoor);

        this.overlayImage = new Image(skin.getDrawable("door_number_overlay"));
        this.overlayImage.setPosition(0.0f, -100.0f);
        this.addActor(this.overlayImage);
        this.refreshNumber();

        this.addListener(new WipeClickListener(this));
        super.addClickHandler();
        super.refreshState();

        // Drops the number image made before refreshState, so the rebuild below uses the refreshed
        // door and day state.
        this.removeActor(this.numberImage, true);
        this.refreshNumber();

        this.busy = false;
    }

    /**
     * Picks the open or off number image from isDoorRevealed and adds the slash only when the bonus is
     * set. It is placed at the same offset as the overlay (0, -100).
     */
    private void refreshNumber() {
        if (this.game.isDoorRevealed(this.doorId)) {
            this.numberImage = new Image(this.skin.getDrawable("door_19_number_open"));
            this.numberImage.setPosition(0.0f, -100.0f);
            this.addActor(this.numberImage);
            this.slashImage = new Image(this.skin.getDrawable("door_slash"));
            // centre the slash over the number overlay
            final float overlayWidth = this.overlayImage.getX();
            // overlayWidth holds the overlay's x position and overlayHeight its y position; the ui
            // helpers take each of them together with 2.0f.
            final float overlayCenterX = ui.HorizontalCentring.centreX(this.overlayImage, 2.0f, overlayWidth);
            final float slashX = ui.HorizontalCentring.leftToCentre(this.slashImage, 2.0f, overlayCenterX);
            final float overlayHeight = this.overlayImage.getY();
            final float overlayCenterY = ui.VerticalCentring.centreY(this.overlayImage, 2.0f, overlayHeight);
            ui.CentredPlacement.placeCentredOnY(this.slashImage, 2.0f, overlayCenterY, this.slashImage, slashX);
            this.addActor(this.slashImage);
        } else {
            this.numberImage = new Image(this.skin.getDrawable("door_19_number_off"));
            this.numberImage.setPosition(0.0f, -100.0f);
            this.addActor(this.numberImage);
        }

        // isDoorRevealed and isDayUnlocked are checked separately, so a bonus door on a locked day gets
        // both the slash and this action.
        if (!this.game.isDayUnlocked(this.doorId)) {
            this.numberImage.addAction(Actions.alpha(0.5f));
        }
    }
}
