package app.doors;

import app.calendar.AdventCalendarGame;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * Door 6, matching the door_6 texture names.
 */
public final class SledDoorActor extends DoorBase
{

    Image numberImage;
    Image slashImage;
    private Image sledImage;
    Image numberOverlay;

    public SledDoorActor(AdventCalendarGame adventCalendarGame, Skin skin)
    {
        super(adventCalendarGame, skin, 6, 2000);
        p0(0.0F);
        q0(300F);
        L0(-10F, -60F, 280F, 200F);
        sledImage = new Image(this.skin.p("door_6_sled"));
        // onOpen's sequence passes these same (0, 0) coordinates before its reset task; keep the
        // two matched.
        sledImage.d0(0.0F, 0.0F);
        v0(sledImage);
        numberOverlay = new Image(this.skin.p("door_number_overlay"));
        // The number images use these same coordinates (100, -200).
        numberOverlay.d0(100F, -200F);
        v0(numberOverlay);
        // Must run before G0 below, which is given numberImage.
        updateNumberOverlay();
        n(new SledTapListener(this));
        addClickHandler();
        refreshState();
        G0(numberImage, true);
        // Runs again after refreshState. Each call builds fresh number images and replaces
        // numberImage.
        updateNumberOverlay();
    }

    private void updateNumberOverlay()
    {
        if (game.hasBonus(doorId))
        {
            numberImage = new Image(skin.p("door_6_number_open"));
            numberImage.d0(100F, -200F);
            v0(numberImage);
            slashImage = new Image(skin.p("door_slash"));
            // position the slash relative to the number overlay
            float overlayX = numberOverlay.H();
            float centerX = androidx.fragment.app.m_2.l(numberOverlay, 2.0F, overlayX);
            float slashX = androidx.fragment.app.m_2.f(slashImage, 2.0F, centerX);
            float overlayY = numberOverlay.J();
            float slashY = androidx.fragment.app.c_2.c(numberOverlay, 2.0F, overlayY);
            android.support.v4.media.a_2.g(slashImage, 2.0F, slashY, slashImage, slashX);
            v0(slashImage);
        } else
        {
            numberImage = new Image(skin.p("door_6_number_off"));
            numberImage.d0(100F, -200F);
            v0(numberImage);
        }
        // Only days not yet unlocked get the 0.5F action on the number.
        if (!game.isDayUnlocked(doorId))
        {
            numberImage.l(Actions.b(0.5F));
        }
    }

    protected final void onOpen()
    {
        sledImage.l(Actions.v(
                Actions.k(250F, -370F, 2.0F, Interpolation.c),
                Actions.d(1.0F),
                Actions.g(0.1F),
                Actions.k(0.0F, 0.0F, 0.1F, null),
                Actions.e(0.5F),
                Actions.p(new DoorResetTask2(this))));
    }
}
