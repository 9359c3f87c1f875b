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

    /**
     * Door 12 with a 1000 ms delay; the snowball's starting offset and scale here must match the
     * reset step in throwSnowball.
     */
    public Door12Scene(final AdventCalendarGame game, final Skin skin) {
        super(game, skin, 12, 1000);
        this.p0(0);
        this.q0(50);
        this.setTouchArea(0.0f, 0.0f, 220.0f, 130.0f);
        this.kidsImage = new Image(skin.p("door_12_kids"));
        this.kidsImage.d0(0.0f, 0.0f);
        this.v0(this.kidsImage);
        this.snowballImage = new Image(skin.p("door_12_snowball"));
        androidx.concurrent.futures.a_2.j(this.snowballImage, 2.0f, this.snowballImage, this.snowballImage.G() / 2.0f);
        // The reset step in throwSnowball reuses this field, so the snowball returns to this same
        // offset.
        this.snowballOffset = -100.0f;
        this.snowballImage.d0(0.0f, -100.0f);
        this.snowballImage.g0(0.02f);
        this.v0(this.snowballImage);
        this.overlayImage = new Image(skin.p("door_number_overlay"));
        this.overlayImage.d0(-100.0f, 200.0f);
        this.v0(this.overlayImage);
        // overlayImage must exist before refreshNumber, which centres the slash on it when the
        // bonus is set.
        this.refreshNumber();
        this.n(new FrogClickListener(this));
        super.addClickHandler();
        super.refreshState();
        // This takes the first number image; the second refreshNumber then replaces the field.
        this.G0(this.numberImage, true);
        this.refreshNumber();
    }

    /**
     * The number image shares the overlay's offset (-100, 200); the slash is added only when
     * hasBonus is true.
     */
    private void refreshNumber() {
        if (this.game.hasBonus(this.doorId)) {
            (this.numberImage = new Image(this.skin.p("door_12_number_open"))).d0(-100.0f, 200.0f);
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
            (this.numberImage = new Image(this.skin.p("door_12_number_off"))).d0(-100.0f, 200.0f);
            this.v0(this.numberImage);
        }
        if (!this.game.isDayUnlocked(this.doorId)) {
            this.numberImage.l(Actions.b(0.5f));
        }
    }

    /**
     * Steps run in order: launch 0.5 s, impact 0.1 s, delay 1.5 s, reset 0.1 s. FrogUnlock runs
     * after about 2.2 s.
     */
    protected final void throwSnowball() {
        final ParallelAction launchAction = Actions.l(Actions.k(0.0f, 450.0f, 0.5f, Interpolation.a), Actions.q(2.0f, 2.0f, 0.5f, Interpolation.a));
        final ParallelAction impactAction = Actions.l(Actions.k(0.0f, -800.0f, 0.1f, Interpolation.a), Actions.q(2.5f, 2.5f, 0.1f, Interpolation.a));
        final DelayAction delay = Actions.d(1.5f);
        // The values snowballOffset and 0.02 repeat the constructor's starting values, so the next
        // throw starts from the same state.
        final ParallelAction resetAction = Actions.l(Actions.k(0.0f, this.snowballOffset, 0.1f, null), Actions.q(0.02f, 0.02f, 0.1f, null));
        final RunnableAction unlockAction = Actions.p(new FrogUnlock(this));
        final SequenceAction sequenceAction = Actions.a(SequenceAction.class);
        sequenceAction.h(launchAction);
        sequenceAction.h(impactAction);
        sequenceAction.h(delay);
        sequenceAction.h(resetAction);
        sequenceAction.h(unlockAction);
        this.snowballImage.l(sequenceAction);
    }
}
