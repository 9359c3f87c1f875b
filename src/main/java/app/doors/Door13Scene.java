/*
 * Builds the door 13 scene: a base image centred in the 222-wide tap area, a DoorCartGroup wheel
 * above it and the number badge at (125, 250). The constructor adds FerrisWheelClickListener
 * before DoorBase's shared handler, refreshes state and rebuilds the number image from that state.
 * It starts the wheel turning when the door was already revealed.
 */
package app.doors;

import app.calendar.AdventCalendarGame;
import app.game.scene.DoorCartGroup;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public final class Door13Scene extends DoorBase {
    protected Image baseImage;
    Image numberImage;
    Image overlayImage;
    Image slashImage;
    protected DoorCartGroup wheelActor;

    public Door13Scene(final AdventCalendarGame game, final Skin skin) {
        // Door 13 uses a 2500 ms delay before DoorBase's handler runs CheckTimeTask.
        super(game, skin, 13, 2500);
        this.setX(15);
        this.setY(580);
        // The tap area is 222 wide. The base image on the next line is centred in it, because 111
        // is half that width and half the image's width is subtracted from it.
        this.setTouchArea(0.0f, 0.0f, 222.0f, 420.0f);
        (this.baseImage = new Image(skin.getDrawable("door_13_base"))).setX(111.0f - this.baseImage.getWidth() / 2.0f);
        this.addActor(this.baseImage);
        (this.wheelActor = new DoorCartGroup(skin)).setOrigin(this.wheelActor.getWidth() / 2.0f, this.wheelActor.getHeight() / 2.0f);
        // The wheel's origin, set just above at the group's centre, makes the rotation in
        // FerrisWheelClickListener pivot about its middle. The wheel sits 40 above the scene's
        // bottom.
        this.wheelActor.setY(40);
        this.addActor(this.wheelActor);
        (this.overlayImage = new Image(skin.getDrawable("door_number_overlay"))).setPosition(125.0f, 250.0f);
        this.addActor(this.overlayImage);
        // Run once so numberImage exists for the removal below; the second run reflects the result
        // of refreshState.
        this.refreshNumber();
        this.addListener(new FerrisWheelClickListener(this));
        super.addClickHandler();
        super.refreshState();
        this.removeActor(this.numberImage, true);
        this.refreshNumber();
        // doorUnlocked comes from isDoorRevealed in refreshState, so only a door already opened starts
        // with the wheel turning.
        if (this.doorUnlocked) {
            this.wheelActor.startWheelAnimation();
        }
    }

    private void refreshNumber() {
        if (this.game.isDoorRevealed(this.doorId)) {
            (this.numberImage = new Image(this.skin.getDrawable("door_13_number_open"))).setPosition(125.0f, 250.0f);
            this.addActor(this.numberImage);
            this.slashImage = new Image(this.skin.getDrawable("door_slash"));
            // centre the slash over the number overlay
            final float overlayWidth = this.overlayImage.getX();
            final float overlayCenterX = ui.HorizontalCentring.centreX(this.overlayImage, 2.0f, overlayWidth);
            final float slashX = ui.HorizontalCentring.leftToCentre(this.slashImage, 2.0f, overlayCenterX);
            final float overlayHeight = this.overlayImage.getY();
            final float overlayCenterY = ui.VerticalCentring.centreY(this.overlayImage, 2.0f, overlayHeight);
            ui.CentredPlacement.placeCentredOnY(this.slashImage, 2.0f, overlayCenterY, this.slashImage, slashX);
            this.addActor(this.slashImage);
        } else {
            (this.numberImage = new Image(this.skin.getDrawable("door_13_number_off"))).setPosition(125.0f, 250.0f);
            this.addActor(this.numberImage);
        }
        // A locked day sets the number to half opacity, whether or not the door is revealed.
        if (!this.game.isDayUnlocked(this.doorId)) {
            this.numberImage.addAction(Actions.alpha(0.5f));
        }
    }
}
