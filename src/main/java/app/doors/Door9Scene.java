/*
 * Builds the door 9 scene: an AnimatedImage at (0, 140), a ladder picture at x 275 and the number
 * badge at (80, -50). The AnimatedImage is kept in listeners, so DoorBase switches it to match
 * doorUnlocked. The constructor adds Door9ClickListener before the shared handler, then refreshes
 * state and rebuilds the number image from it.
 */
package app.doors;

import app.calendar.AdventCalendarGame;
import app.game.scene.AnimatedImage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public final class Door9Scene extends DoorBase {
    private AnimatedImage ladderAnimation;
    Image ladderImage;
    protected float ladderX;
    Image numberImage;
    Image overlayImage;
    Image slashImage;

    public Door9Scene(final AdventCalendarGame game, final Skin skin) {
        // Door 9 with a 3000 ms delay; the tap area is 388 by 180.
        super(game, skin, 9, 3000);
        this.setX(30);
        this.setY(410);
        this.setTouchArea(0.0f, 0.0f, 388.0f, 180.0f);
        this.ladderAnimation = new AnimatedImage(this.game, this.skin, "door_9", this.doorId, 0.0f, 140.0f, 3, 0.5f);
        // Registered as a Toggleable, so refreshState and the tap handler call setState on it with
        // doorUnlocked.
        this.listeners.add(this.ladderAnimation);
        this.addActor(this.ladderAnimation);
        (this.ladderImage = new Image(skin.getDrawable("door_9_ladders"))).setOrigin(0.0f, 0.0f);
        // The origin set just above at (0, 0) makes the click listener's rotations pivot on the
        // ladder's bottom-left corner. ladderX keeps the ladder's x of 275 from the scene's left
        // edge.
        this.ladderX = 275.0f;
        this.ladderImage.setPosition(this.ladderX, 0.0f);
        this.addActor(this.ladderImage);
        (this.overlayImage = new Image(skin.getDrawable("door_number_overlay"))).setPosition(80.0f, -50.0f);
        this.addActor(this.overlayImage);
        // Only gives numberImage a value, so the removal after refreshState has an image to take
        // away.
        this.refreshNumber();
        this.addListener(new Door9ClickListener(this));
        super.addClickHandler();
        super.refreshState();
        this.removeActor(this.numberImage, true);
        this.refreshNumber();
    }

    /**
     * The number image sits at the overlay offset (80, -50); the slash is added only when isDoorRevealed
     * is true.
     */
    private void refreshNumber() {
        if (this.game.isDoorRevealed(this.doorId)) {
            (this.numberImage = new Image(this.skin.getDrawable("door_9_number_open"))).setPosition(80.0f, -50.0f);
            this.addActor(this.numberImage);
            this.slashImage = new Image(this.skin.getDrawable("door_slash"));
            // centre the slash over the number overlay
            final float overlayWidth = this.overlayImage.getX();
            // overlayWidth carries the overlay's x position and overlayHeight its y position; both
            // are passed with 2.0f to the ui helpers.
            final float overlayCenterX = ui.HorizontalCentring.centreX(this.overlayImage, 2.0f, overlayWidth);
            final float slashX = ui.HorizontalCentring.leftToCentre(this.slashImage, 2.0f, overlayCenterX);
            final float overlayHeight = this.overlayImage.getY();
            final float overlayCenterY = ui.VerticalCentring.centreY(this.overlayImage, 2.0f, overlayHeight);
            ui.CentredPlacement.placeCentredOnY(this.slashImage, 2.0f, overlayCenterY, this.slashImage, slashX);
            this.addActor(this.slashImage);
        } else {
            (this.numberImage = new Image(this.skin.getDrawable("door_9_number_off"))).setPosition(80.0f, -50.0f);
            this.addActor(this.numberImage);
        }
        // Checked apart from isDoorRevealed: a locked day halves the opacity of the chosen number
        // image.
        if (!this.game.isDayUnlocked(this.doorId)) {
            this.numberImage.addAction(Actions.alpha(0.5f));
        }
    }
}
