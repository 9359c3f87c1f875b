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
        super(game, skin, 13, 2500);
        this.p0(15);
        this.q0(580);
        this.setTouchArea(0.0f, 0.0f, 222.0f, 420.0f);
        (this.baseImage = new Image(skin.p("door_13_base"))).p0(111.0f - this.baseImage.G() / 2.0f);
        this.v0(this.baseImage);
        (this.wheelActor = new DoorCartGroup(skin)).c0(this.wheelActor.G() / 2.0f, this.wheelActor.x() / 2.0f);
        this.wheelActor.q0(40);
        this.v0(this.wheelActor);
        (this.overlayImage = new Image(skin.p("door_number_overlay"))).d0(125.0f, 250.0f);
        this.v0(this.overlayImage);
        // overlayImage must exist before this call, because the bonus branch reads its width and
        // height.
        this.refreshNumber();
        this.n(new FerrisWheelClickListener(this));
        super.addClickHandler();
        super.refreshState();
        this.G0(this.numberImage, true);
        this.refreshNumber();
        // doorUnlocked comes from hasBonus in refreshState, so only a door already opened starts
        // with the wheel turning.
        if (this.doorUnlocked) {
            this.wheelActor.startWheelAnimation();
        }
    }

    /**
     * The number image shares the overlay offset (125, 250); the slash appears only with the
     * bonus.
     */
    private void refreshNumber() {
        if (this.game.hasBonus(this.doorId)) {
            (this.numberImage = new Image(this.skin.p("door_13_number_open"))).d0(125.0f, 250.0f);
            this.v0(this.numberImage);
            this.slashImage = new Image(this.skin.p("door_slash"));
            // centre the slash over the number overlay
            final float overlayWidth = this.overlayImage.H();
            final float overlayCenterX = androidx.fragment.app.m_2.l(this.overlayImage, 2.0f, overlayWidth);
            final float slashX = androidx.fragment.app.m_2.f(this.slashImage, 2.0f, overlayCenterX);
            final float overlayHeight = this.overlayImage.J();
            final float overlayCenterY = androidx.fragment.app.c_2.c(this.overlayImage, 2.0f, overlayHeight);
            android.support.v4.media.a_2.g(this.slashImage, 2.0f, overlayCenterY, this.slashImage, slashX);
            this.v0(this.slashImage);
        } else {
            (this.numberImage = new Image(this.skin.p("door_13_number_off"))).d0(125.0f, 250.0f);
            this.v0(this.numberImage);
        }
        if (!this.game.isDayUnlocked(this.doorId)) {
            this.numberImage.l(Actions.b(0.5f));
        }
    }
}
