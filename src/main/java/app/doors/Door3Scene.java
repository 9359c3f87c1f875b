/*
 * Builds a door scene with a tree that grows from its base and a boy who walks out from behind it.
 * The tree starts at scale 0.35, and the boy starts transparent at a position worked out from the
 * tree's bounds. Door3ClickListener grows the tree and then calls animateBoy, which returns the
 * boy to boyX and boyY and clears busy at its end. An already-opened door shows the tree at full
 * size from construction. The boy is added before the tree, so the tree is drawn over him.
 */
package app.doors;

import app.calendar.AdventCalendarGame;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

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

        this.setX(475);
        this.setY(170);
        this.setTouchArea(-50, 0, 250, 240);

        tree = new Image(this.skin.getDrawable("door_3_tree"));
        // Origin at the bottom centre, so scaling grows the tree upward from its base.
        tree.setOrigin(tree.getWidth() / 2, 0);
        tree.setPosition(0, 0);

        boy = new Image(this.skin.getDrawable("door_3_boy"));
        // Half of the tree's width plus x, minus half the boy's width, plus 10. A tree at 200 and
        // 40 with a boy at 60 gives 120 - 30 + 10 = 100.
        boyX = (tree.getWidth() + tree.getX()) / 2 - boy.getWidth() / 2 + 10;
        // 50 above the tree's y, so a tree at 0 puts the boy at 50.
        boyY = tree.getY() + 50;
        boy.setPosition(boyX, boyY);
        // Hidden until animateBoy fades him in.
        boy.setColor(1, 1, 1, 0);

        // Set after boyX is computed. getWidth does not change with scale, so the order does not
        // affect boyX.
        tree.setScale(0.35f);

        this.addActor(boy);
        this.addActor(tree);

        numberOverlay = new Image(this.skin.getDrawable("door_number_overlay"));
        numberOverlay.setPosition(-80, 100);
        this.addActor(numberOverlay);

        updateNumber();

        this.addListener(new Door3ClickListener(this));
        this.addClickHandler();
        this.refreshState();
        // Drops the number image built before refreshState; the next updateNumber rebuilds it.
        this.removeActor(numberImage, true);

        updateNumber();

        if (doorUnlocked) {
            // An opened door skips the growth and shows the tree at full size.
            tree.setScale(1f);
        }
    }

    /**
     * Builds a new numberImage at -80 and 100: the open image plus a slash when revealed,
     * otherwise the off image. It is dimmed while the day is locked.
     */
    private void updateNumber() {

        if (game.isDoorRevealed(doorId)) {
            numberImage = new Image(skin.getDrawable("door_3_number_open"));
            numberImage.setPosition(-80, 100);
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
            numberImage = new Image(skin.getDrawable("door_3_number_off"));
            numberImage.setPosition(-80, 100);
            this.addActor(numberImage);
        }

        if (!game.isDayUnlocked(doorId)) {
            numberImage.addAction(Actions.alpha(0.5f));
        }
    }

    /**
     * The boy fades in over 0.1 s, walks 170 left in 1.5 s, waits 1 s and fades out over 1 s. He
     * then jumps back to boyX and boyY while still transparent, and busy is cleared, about 3.7 s
     * after the start.
     */
    protected final void animateBoy() {
        boy.addAction(
            Actions.sequence(
                Actions.alpha(1, 0.1f, null),
                Actions.moveBy(-170, 0, 1.5f, Interpolation.linear),
                Actions.delay(1),
                Actions.fadeOut(1),
                Actions.parallel(
                    Actions.moveTo(boyX, boyY, 0.1f, null),
                    Actions.fadeOut(0.1f, Interpolation.linear)
                ),
                Actions.run(new Door3ResetRunnable(this))
            )
        );
    }
}
