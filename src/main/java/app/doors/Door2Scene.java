/*
 * Builds a door scene with a DoorImage as its main actor and a tree animation that
 * Door2ClickListener can reach through the package-private tree field. The main actor is both
 * added to the listeners collection and added as a child. The constructor builds the number image,
 * attaches listeners, runs refreshState, removes the first number image and builds it again.
 * updateNumber is package-private, so code in this package can rebuild the number later.
 */
package app.doors;

import app.calendar.AdventCalendarGame;
import app.game.scene.DoorImage;
import app.game.scene.TimedAnimation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public final class Door2Scene
extends DoorBase {

    private Image numberImage;
    private Image slashImage;
    private DoorImage mainActor;
    TimedAnimation tree;
    private Image numberOverlay;

    public Door2Scene(AdventCalendarGame game, Skin skin) {

        super(game, skin, 2, 1000);

        this.setX(165);
        this.setY(183);

        this.setTouchArea(0, 0, 200, 220);

        mainActor = new DoorImage(this.game, this.skin, this.doorId);
        // Kept in the listeners collection as well as added as a child.
        listeners.add(mainActor);
        this.addActor(mainActor);

        tree = new TimedAnimation(this.skin, "door_2_tree", 20, -15, 11, 0.1f, false, false, 0);
        this.addActor(tree);

        numberOverlay = new Image(this.skin.getDrawable("door_number_overlay"));
        numberOverlay.setPosition(-100, 115);
        this.addActor(numberOverlay);

        updateNumber();
        
        this.addListener(new Door2ClickListener(this));

        this.addClickHandler();
        this.refreshState();
        // Removes the number image built before refreshState; the next updateNumber replaces it
        // for the current state.
        this.removeActor(numberImage, true);

        updateNumber();
    }

    /**
     * Package-private, unlike the private versions in the other door scenes, so other classes in
     * this package can call it. Each call creates and adds a new number image.
     */
    final void updateNumber() {

        // A revealed door gets the open image plus a slash centred on the overlay, and any other
        // door gets the off image. Both sit at -100 and 115.
        if (game.isDoorRevealed(doorId)) {

            numberImage = new Image(skin.getDrawable("door_2_number_open"));
            numberImage.setPosition(-100, 115);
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
            numberImage = new Image(skin.getDrawable("door_2_number_off"));
            numberImage.setPosition(-100, 115);
            this.addActor(numberImage);
        }
        
        if (!game.isDayUnlocked(doorId)) {
            // Locked days show the number at half opacity from the next act.
            numberImage.addAction(Actions.alpha(0.5f));
        }
    }
}
