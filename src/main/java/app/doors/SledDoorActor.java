/*
 * Builds a door actor showing a sled and the number overlay. Opening sends the sled sliding away
 * and then quietly returns it to its start. The constructor places the actor at (0, 300), builds
 * the overlay twice around refreshState, and attaches SledTapListener plus the inherited click
 * handler. onOpen chains the slide, the return and a final SledResetTask in one action sequence.
 */
package app.doors;

import app.calendar.AdventCalendarGame;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public final class SledDoorActor extends DoorBase
{

    Image numberImage;
    Image slashImage;
    private Image sledImage;
    Image numberOverlay;

    public SledDoorActor(AdventCalendarGame adventCalendarGame, Skin skin)
    {
        super(adventCalendarGame, skin, 6, 2000);
        setX(0.0F);
        setY(300F);
        setTouchArea(-10F, -60F, 280F, 200F);
        sledImage = new Image(this.skin.getDrawable("door_6_sled"));
        sledImage.setPosition(0.0F, 0.0F);
        addActor(sledImage);
        numberOverlay = new Image(this.skin.getDrawable("door_number_overlay"));
        numberOverlay.setPosition(100F, -200F);
        addActor(numberOverlay);
        // Must run before removeActor below, which is given numberImage.
        updateNumberOverlay();
        addListener(new SledTapListener(this));
        addClickHandler();
        refreshState();
        // The number image from the first call is removed here, so only the one from the second
        // call survives.
        removeActor(numberImage, true);
        updateNumberOverlay();
    }

    /**
     * Door 6 version: the number sits at (100, -200), a revealed door also gets a slash centred on
     * the overlay, and a locked day is drawn at half alpha.
     */
    private void updateNumberOverlay()
    {
        if (game.isDoorRevealed(doorId))
        {
            numberImage = new Image(skin.getDrawable("door_6_number_open"));
            numberImage.setPosition(100F, -200F);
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
        } else
        {
            numberImage = new Image(skin.getDrawable("door_6_number_off"));
            numberImage.setPosition(100F, -200F);
            addActor(numberImage);
        }
        if (!game.isDayUnlocked(doorId))
        {
            numberImage.addAction(Actions.alpha(0.5F));
        }
    }

    /**
     * Timeline: a 2 s slide to (250, -370) with pow2 easing, a 1 s hold, a 0.1 s fade out, a 0.1 s
     * move back to (0, 0) while invisible and a 0.5 s fade in, so SledResetTask runs 3.7 s after
     * opening.
     */
    protected final void onOpen()
    {
        sledImage.addAction(Actions.sequence(
                Actions.moveTo(250F, -370F, 2.0F, Interpolation.pow2),
                Actions.delay(1.0F),
                Actions.fadeOut(0.1F),
                Actions.moveTo(0.0F, 0.0F, 0.1F, null),
                Actions.fadeIn(0.5F),
                Actions.run(new SledResetTask(this))));
    }
}
