package app.doors;

import app.calendar.AdventCalendarGame;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * Scene for door 3. The boy's start point is kept in boyX and boyY so animateBoy can put him back
 * after each run.
 */
public final class Door3Scene
    extends DoorBase {

    private Image boy;
    Image tree;
    private Image numberOverlay;
    private Image numberImage;
    private Image slashImage;

    protected float boyX;
    protected float boyY;

    public Door3Scene(AdventCalendarGame game, Skin skin) {
        super(game, skin, 3, 2000);

        this.p0(475);
        this.q0(170);
        this.setTouchArea(-50, 0, 250, 240);

        tree = new Image(this.skin.p("door_3_tree"));
        tree.c0(tree.G() / 2, 0);
        tree.d0(0, 0);

        boy = new Image(this.skin.p("door_3_boy"));
        // Half of the tree's G() plus H(), minus half the boy's G(), plus 10. A tree at 200 and 40
        // with a boy at 60 gives 120 - 30 + 10 = 100.
        boyX = (tree.G() + tree.H()) / 2 - boy.G() / 2 + 10;
        boyY = tree.J() + 50;
        boy.d0(boyX, boyY);
        boy.Z(1, 1, 1, 0);

        // Set after boyX and boyY are computed. An opened door passes 1f instead at the end of the
        // constructor.
        tree.g0(0.35f);

        this.v0(boy);
        this.v0(tree);

        numberOverlay = new Image(this.skin.p("door_number_overlay"));
        numberOverlay.d0(-80, 100);
        this.v0(numberOverlay);

        updateNumber();

        this.n(new Door3ClickListener(this));
        this.addClickHandler();
        this.refreshState();
        this.setIdleVisible(numberImage, true);

        updateNumber();

        if (doorUnlocked) {
            tree.g0(1f);
        }
    }

    private void updateNumber() {

        if (game.hasBonus(doorId)) {
            numberImage = new Image(skin.p("door_3_number_open"));
            numberImage.d0(-80, 100);
            this.v0(numberImage);

            slashImage = new Image(skin.p("door_slash"));
            // Place the slash relative to the number overlay
            float overlayX = numberOverlay.H();
            float overlayMidX = androidx.fragment.app.m_2.l(numberOverlay, 2.0f, overlayX);
            float slashX = androidx.fragment.app.m_2.f(slashImage, 2.0f, overlayMidX);
            float overlayY = numberOverlay.J();
            float overlayMidY = androidx.fragment.app.c_2.c(numberOverlay, 2.0f, overlayY);
            android.support.v4.media.a_2.g(slashImage, 2.0f, overlayMidY, slashImage, slashX);
            this.v0(slashImage);

        } else {
            numberImage = new Image(skin.p("door_3_number_off"));
            numberImage.d0(-80, 100);
            this.v0(numberImage);
        }

        if (!game.isDayUnlocked(doorId)) {
            numberImage.l(Actions.b(0.5f));
        }
    }

    /**
     * Reached directly on an opened day, or after the tree grows. Door3ResetRunnable runs last, so
     * busy stays set until the boy is back at boyX, boyY.
     */
    protected final void animateBoy() {
        boy.l(
            Actions.v(
                Actions.c(1, 0.1f, null),
                Actions.j(-170, 0, 1.5f, Interpolation.a),
                Actions.d(1),
                Actions.g(1),
                Actions.l(
                    Actions.k(boyX, boyY, 0.1f, null),
                    Actions.h(0.1f, Interpolation.a)
                ),
                Actions.p(new Door3ResetRunnable(this))
            )
        );
    }
}
