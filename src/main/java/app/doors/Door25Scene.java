/*
 * Builds the door 25 scene from the player's choices: a sack, an optional pet picked by
 * AppState.santaPet, a Santa picked by AppState.santaCostume, a chimney and the number badge.
 * Children are added in that order, so later ones draw over earlier ones, and the chimney covers
 * the sack and Santa where they overlap. The constructor adds Door25ClickListener before
 * DoorBase's shared handler, refreshes state, rebuilds the number image, clears busy and resets
 * the sack. shakeSack is the animation that the listener starts.
 */
package app.doors;

import app.calendar.AdventCalendarGame;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public final class Door25Scene extends DoorBase {
    private Image chimneyImage;
    Image numberImage;
    Image overlayImage;
    private Image santaImage;
    private Image sackImage;
    Image slashImage;
    private Image petImage;

    public Door25Scene(final AdventCalendarGame game, final Skin skin) {
        // Door 25 uses a 2000 ms delay before CheckTimeTask; the tap area is 160 by 250.
        super(game, skin, 25, 2000);
        this.setX(508);
        this.setY(350);
        this.setTouchArea(0.0f, 0.0f, 160.0f, 250.0f);
        this.sackImage = new Image(skin.getDrawable("sack"));
        // The sack starts at (0, 200), the same place the constructor's last lines restore.
        this.sackImage.setPosition(0.0f, 200.0f);
        final Image sackImage = this.sackImage;
        ui.CentredOrigin.setOrigin(this.sackImage, 2.0f, sackImage, sackImage.getWidth() / 2.0f);
        this.addActor(this.sackImage);
        // Both setting lookups call equalsIgnoreCase on the AppState value, so that value must be
        // non-null. Matching ignores case, so "Dog" and "dog" both pick the dog picture.
        if (com.cydarix.adventcalendar2014.AppState.santaPet.equalsIgnoreCase("dog")) {
            this.petImage = new Image(skin.getDrawable("santadogpet"));
            this.petImage.setPosition(-130.0f, 150.0f);
            this.addActor(this.petImage);
        } else if (com.cydarix.adventcalendar2014.AppState.santaPet.equalsIgnoreCase("cat")) {
            this.petImage = new Image(skin.getDrawable("catsantapet"));
            this.petImage.setPosition(-130.0f, 150.0f);
            this.addActor(this.petImage);
        } else if (com.cydarix.adventcalendar2014.AppState.santaPet.equalsIgnoreCase("reindeer")) {
            this.petImage = new Image(skin.getDrawable("reindeerpet"));
            this.petImage.setPosition(-130.0f, 150.0f);
            this.addActor(this.petImage);
        } else if (com.cydarix.adventcalendar2014.AppState.santaPet.equalsIgnoreCase("robin")) {
            this.petImage = new Image(skin.getDrawable("robinpet"));
            this.petImage.setPosition(-130.0f, 150.0f);
            this.addActor(this.petImage);
        } else if (com.cydarix.adventcalendar2014.AppState.santaPet.equalsIgnoreCase("elf")) {
            this.petImage = new Image(skin.getDrawable("elfpet"));
            this.petImage.setPosition(-130.0f, 150.0f);
            this.addActor(this.petImage);
        }
        // With any other pet value no pet is added and petImage stays null; the costume choice
        // below works the same way for santaImage.
        if (com.cydarix.adventcalendar2014.AppState.santaCostume.equalsIgnoreCase("red")) {
            this.santaImage = new Image(skin.getDrawable("santa"));
            // Only the red Santa sits at x 120; every other costume image is placed at x 130.
            this.santaImage.setPosition(120.0f, 0.0f);
            this.addActor(this.santaImage);
        } else if (com.cydarix.adventcalendar2014.AppState.santaCostume.equalsIgnoreCase("green")) {
            this.santaImage = new Image(skin.getDrawable("green_santa_2x"));
            this.santaImage.setPosition(130.0f, 0.0f);
            this.addActor(this.santaImage);
        } else if (com.cydarix.adventcalendar2014.AppState.santaCostume.equalsIgnoreCase("punk")) {
            this.santaImage = new Image(skin.getDrawable("punk_santa_2x"));
            this.santaImage.setPosition(130.0f, 0.0f);
            this.addActor(this.santaImage);
        } else if (com.cydarix.adventcalendar2014.AppState.santaCostume.equalsIgnoreCase("summer")) {
            this.santaImage = new Image(skin.getDrawable("summer_santa_2x"));
            this.santaImage.setPosition(130.0f, 0.0f);
            this.addActor(this.santaImage);
        } else if (com.cydarix.adventcalendar2014.AppState.santaCostume.equalsIgnoreCase("yeti")) {
            this.santaImage = new Image(skin.getDrawable("yeti_img_2x"));
            this.santaImage.setPosition(130.0f, 0.0f);
            this.addActor(this.santaImage);
        } else if (com.cydarix.adventcalendar2014.AppState.santaCostume.equalsIgnoreCase("britain")) {
            this.santaImage = new Image(skin.getDrawable("britain_santa_2x"));
            this.santaImage.setPosition(130.0f, 0.0f);
            this.addActor(this.santaImage);
        } else if (com.cydarix.adventcalendar2014.AppState.santaCostume.equalsIgnoreCase("europe")) {
            this.santaImage = new Image(skin.getDrawable("europe_santa_2x"));
            this.santaImage.setPosition(130.0f, 0.0f);
            this.addActor(this.santaImage);
        } else if (com.cydarix.adventcalendar2014.AppState.santaCostume.equalsIgnoreCase("usa")) {
            this.santaImage = new Image(skin.getDrawable("usa_santa_2x"));
            this.santaImage.setPosition(130.0f, 0.0f);
            this.addActor(this.santaImage);
        }
        (this.chimneyImage = new Image(skin.getDrawable("chimney"))).setPosition(0.0f, 0.0f);
        // Grows the chimney by 15 percent from its bottom-left corner, since its origin stays at
        // the default (0, 0).
        this.chimneyImage.setScale(1.15f);
        this.addActor(this.chimneyImage);
        (this.overlayImage = new Image(skin.getDrawable("door_number_overlay"))).setPosition(0.0f, -100.0f);
        this.addActor(this.overlayImage);
        // Gives numberImage a value so it can be removed and rebuilt after refreshState.
        this.refreshNumber();
        this.addListener(new Door25ClickListener(this));
        super.addClickHandler();
        super.refreshState();
        this.removeActor(this.numberImage, true);
        this.refreshNumber();
        // busy starts false, so Door25ClickListener accepts the first tap on an unlocked day.
        this.busy = false;
        // Restores the sack to (0, 200) at scale 1, the state that shakeSack animates away from.
        this.sackImage.setPosition(0.0f, 200.0f);
        this.sackImage.setScale(1.0f);
    }

    /**
     * Being a static member, it reaches the private sackImage for Door25ClickListener. The sack
     * first squashes to half width over 0.5 s. Then, over another 0.5 s, it drops from y 200 to 0
     * while its height also shrinks to half. Nothing here returns it, so it stays small at (0, 0).
     */
    static void shakeSack(final Door25Scene scene) {
        scene.sackImage.addAction(Actions.sequence(Actions.scaleTo(0.5f, 1.0f, 0.5f, null), Actions.parallel(Actions.moveTo(0.0f, 0.0f, 0.5f, null), Actions.scaleTo(0.5f, 0.5f, 0.5f, null))));
    }

    private void refreshNumber() {
        if (this.game.isDoorRevealed(this.doorId)) {
            (this.numberImage = new Image(this.skin.getDrawable("door_25_number_open"))).setPosition(0.0f, -100.0f);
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
            (this.numberImage = new Image(this.skin.getDrawable("door_25_number_off"))).setPosition(0.0f, -100.0f);
            this.addActor(this.numberImage);
        }
        // A locked day dims the number to half opacity, whichever of the open or off images was
        // chosen.
        if (!this.game.isDayUnlocked(this.doorId)) {
            this.numberImage.addAction(Actions.alpha(0.5f));
        }
    }
}
