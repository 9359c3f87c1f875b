/*
 * Builds a door actor with a front and a back skater image above the number overlay, and animates
 * both when the door opens. The constructor sets each skater's origin to the middle of its bottom
 * edge, so the rotations in onOpen pivot there, and it records each start position in fields.
 * onOpen runs one action sequence per skater: slide, tilt, pause, fade out, snap back to the
 * start, fade in, and then a SkaterResetTask.
 */
package app.doors;

import app.calendar.AdventCalendarGame;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public final class SkaterDoorActor extends DoorBase {

    Image numberImage;
    Image slashImage;
    private Image skaterFrontImage;
    /**
     * frontStartX, backStartX and backStartY hold where each skater starts and where onOpen
     * returns it; the front skater's start y is always 0.
     */
    protected float frontStartX;
    private Image skaterBackImage;
    protected float backStartX;
    protected float backStartY;
    Image numberOverlay;

    public SkaterDoorActor(AdventCalendarGame adventCalendarGame, Skin skin) {
        super(adventCalendarGame, skin, 17, 1500);

        setX(100.0F);
        setY(200.0F);
        setTouchArea(0.0F, 0.0F, 200.0F, 200.0F);
        skaterFrontImage = new Image(this.skin.getAtlas().findRegion("door_17_skater", 1));
        // The origin sits at the middle of the bottom edge, so rotateTo in onOpen tilts the image
        // about that point.
        skaterFrontImage.setOrigin(skaterFrontImage.getWidth() / 2.0F, 0.0F);
        frontStartX = 150.0F;
        skaterFrontImage.setPosition(frontStartX, 0.0F);
        addActor(skaterFrontImage);
        skaterBackImage = new Image(this.skin.getAtlas().findRegion("door_17_skater", 2));
        skaterBackImage.setOrigin(skaterBackImage.getWidth() / 2.0F, 0.0F);
        backStartX = -10.0F;
        backStartY = 110.0F;
        skaterBackImage.setPosition(backStartX, backStartY);
        addActor(skaterBackImage);
        numberOverlay = new Image(this.skin.getDrawable("door_number_overlay"));
        // The overlay and both number images sit at (100, -100), below the actor's origin.
        numberOverlay.setPosition(100.0F, -100.0F);
        addActor(numberOverlay);
        // Must run before removeActor below, which is given numberImage.
        updateNumberOverlay();
        addListener(new DoorTimedTapListener(this));
        addClickHandler();
        refreshState();
        // Only the number image from the next call, which is built after refreshState, remains.
        removeActor(numberImage, true);
        updateNumberOverlay();
    }

    /**
     * Door 17 overlay builder: a revealed door gets the open number plus a slash centred on the
     * overlay, any other door gets the off number, and a locked day is shown at half alpha.
     */
    private void updateNumberOverlay() {
        if (game.isDoorRevealed(doorId)) {
            numberImage = new Image(skin.getDrawable("door_17_number_open"));
            numberImage.setPosition(100.0F, -100.0F);
            addActor(numberImage);
            slashImage = new Image(skin.getDrawable("door_slash"));
            // position the slash relative to the number overlay
            float overlayX = numberOverlay.getX();
            float centerX = ui.HorizontalCentring.centreX(numberOverlay, 2.0F, overlayX);
            float slashX = ui.HorizontalCentring.leftToCentre(slashImage, 2.0F, centerX);
            float overlayY = numberOverlay.getY();
            float slashY = ui.VerticalCentring.centreY(numberOverlay, 2.0F, overlayY);
            ui.CentredPlacement.placeCentredOnY(slashImage, 2.0F, slashY, slashImage, slashX);
            addActor(slashImage);
        } else {
            numberImage = new Image(skin.getDrawable("door_17_number_off"));
            numberImage.setPosition(100.0F, -100.0F);
            addActor(numberImage);
        }
        if (!game.isDayUnlocked(doorId)) {
            numberImage.addAction(Actions.alpha(0.5F));
        }
    }

    /**
     * The front sequence takes 0.8 + 0.3 + 1 + 1 + 0.1 + 0.5 = 3.7 s and the back one takes 0.6 +
     * 0.2 + 1 + 1 + 0.1 + 0.5 = 3.4 s. Each runs its own SkaterResetTask, and the back one fires
     * 0.3 s before the front one.
     */
    protected final void onOpen() {
        // The parallel step restores position and rotation together while the image is fully faded
        // out, so the jump back is not seen.
        skaterFrontImage.addAction(Actions.sequence(
                Actions.moveTo(-100.0F, 0.0F, 0.8F, Interpolation.pow2In),
                Actions.rotateTo(75.0F, 0.3F, Interpolation.linear),
                Actions.delay(1.0F),
                Actions.fadeOut(1.0F),
                Actions.parallel(Actions.moveTo(frontStartX, 0.0F, 0.1F, null),
                Actions.rotateTo(0.0F, 0.1F, null)),
                Actions.fadeIn(0.5F),
                Actions.run(new SkaterResetTask(this))
        ));
        // The back skater instead slides right and up to (150, 60) and tilts the other way, to -60
        // degrees.
        skaterBackImage.addAction(Actions.sequence(
                Actions.moveTo(150.0F, 60.0F, 0.6F, Interpolation.pow2In),
                Actions.rotateTo(-60.0F, 0.2F, Interpolation.linear),
                Actions.delay(1.0F),
                Actions.fadeOut(1.0F),
                Actions.parallel(Actions.moveTo(backStartX, backStartY, 0.1F, null), Actions.rotateTo(0.0F, 0.1F, null)),
                Actions.fadeIn(0.5F),
                Actions.run(new SkaterResetTask(this))
        ));
    }
}
