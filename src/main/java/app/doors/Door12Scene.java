/*
 * Builds the door 12 scene: a kids picture, a tiny snowball below it and the number badge, all
 * placed relative to the scene's position (0, 50). The constructor adds the scene's own click
 * listener before DoorBase's shared handler. It then calls refreshState and rebuilds the number
 * image, so the open or off image and the half-dimming match the refreshed state. throwSnowball
 * queues the snowball's flight, impact, pause and reset on the snowball actor, and ends by running
 * FrogUnlock.
 */
package app.doors;

import app.calendar.AdventCalendarGame;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public final class Door12Scene extends DoorBase {
    private Image kidsImage;
    Image numberImage;
    Image overlayImage;
    protected float snowballOffset;
    private Image snowballImage;
    Image slashImage;

    public Door12Scene(final AdventCalendarGame game, final Skin skin) {
        // Door 12 uses a 1000 ms delay: DoorBase's handler schedules CheckTimeTask that long after
        // a tap that starts the door on an unlocked day.
        super(game, skin, 12, 1000);
        this.setX(0);
        this.setY(50);
        // The tap area is 220 by 130, measured from the scene's own origin; setTouchArea also
        // reads isSoundOn into soundOn.
        this.setTouchArea(0.0f, 0.0f, 220.0f, 130.0f);
        this.kidsImage = new Image(skin.getDrawable("door_12_kids"));
        this.kidsImage.setPosition(0.0f, 0.0f);
        this.addActor(this.kidsImage);
        this.snowballImage = new Image(skin.getDrawable("door_12_snowball"));
        ui.CentredOrigin.setOrigin(this.snowballImage, 2.0f, this.snowballImage, this.snowballImage.getWidth() / 2.0f);
        // Kept as a field so the last move in throwSnowball returns the snowball to this start
        // height of -100, below the scene. At scale 0.02 it is barely visible there.
        this.snowballOffset = -100.0f;
        this.snowballImage.setPosition(0.0f, -100.0f);
        this.snowballImage.setScale(0.02f);
        this.addActor(this.snowballImage);
        this.overlayImage = new Image(skin.getDrawable("door_number_overlay"));
        this.overlayImage.setPosition(-100.0f, 200.0f);
        this.addActor(this.overlayImage);
        // This first call only gives numberImage a value; after refreshState that image is removed
        // and built again from the refreshed state.
        this.refreshNumber();
        this.addListener(new FrogClickListener(this));
        super.addClickHandler();
        super.refreshState();
        this.removeActor(this.numberImage, true);
        this.refreshNumber();
    }

    /**
     * The number image shares the overlay's offset (-100, 200); the slash is added only when
     * isDoorRevealed is true.
     */
    private void refreshNumber() {
        if (this.game.isDoorRevealed(this.doorId)) {
            (this.numberImage = new Image(this.skin.getDrawable("door_12_number_open"))).setPosition(-100.0f, 200.0f);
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
            (this.numberImage = new Image(this.skin.getDrawable("door_12_number_off"))).setPosition(-100.0f, 200.0f);
            this.addActor(this.numberImage);
        }
        // Checked apart from isDoorRevealed, so a locked day dims whichever number image was
        // chosen to half opacity.
        if (!this.game.isDayUnlocked(this.doorId)) {
            this.numberImage.addAction(Actions.alpha(0.5f));
        }
    }

    /**
     * Queues a 2.2 s sequence: 0.5 s up to y 450 while growing to scale 2, then 0.1 s down to y
     * -800 at scale 2.5, a 1.5 s pause, and 0.1 s back to (0, snowballOffset) at scale 0.02 before
     * FrogUnlock runs. A null interpolation on the reset gives a linear move.
     */
    protected final void throwSnowball() {
        final ParallelAction launchAction = Actions.parallel(Actions.moveTo(0.0f, 450.0f, 0.5f, Interpolation.linear), Actions.scaleTo(2.0f, 2.0f, 0.5f, Interpolation.linear));
        final ParallelAction impactAction = Actions.parallel(Actions.moveTo(0.0f, -800.0f, 0.1f, Interpolation.linear), Actions.scaleTo(2.5f, 2.5f, 0.1f, Interpolation.linear));
        final DelayAction delay = Actions.delay(1.5f);
        final ParallelAction resetAction = Actions.parallel(Actions.moveTo(0.0f, this.snowballOffset, 0.1f, null), Actions.scaleTo(0.02f, 0.02f, 0.1f, null));
        final RunnableAction unlockAction = Actions.run(new FrogUnlock(this));
        final SequenceAction sequenceAction = Actions.action(SequenceAction.class);
        sequenceAction.addAction(launchAction);
        sequenceAction.addAction(impactAction);
        sequenceAction.addAction(delay);
        sequenceAction.addAction(resetAction);
        sequenceAction.addAction(unlockAction);
        this.snowballImage.addAction(sequenceAction);
    }
}
