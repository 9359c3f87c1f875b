package app.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;

import java.util.Vector;

import app.calendar.AdventCalendarGame;
import app.game.scene.ResultScreen;
import app.game.scene.ToggleImage;

/**
 * The level is done when every dot has been touched by the 45x45 touchArea that follows the
 * finger.
 */
public final class TraceLevel extends BaseScreen
{
    private Image background;
    private Image snowman;
    private Image snow;
    private Skin skin11;
    private TextureAtlas atlas11;
    private Sound popSound;

    private int markedCount = 0;
    private Rectangle touchArea;
    /**
     * One point is appended per accepted touch, and nothing in this class removes entries.
     */
    private Vector<Vector3> touchPoints = new Vector<Vector3>();

    // Dots:
    private Array<ToggleImage> dots;
    private ToggleImage dot1;
    private ToggleImage dot2;
    private ToggleImage dot3;
    private ToggleImage dot4;
    private ToggleImage dot5;
    private ToggleImage dot6;
    private ToggleImage dot7;
    private ToggleImage dot8;
    private ToggleImage dot9;
    private ToggleImage dot10;
    private ToggleImage dot11;
    private ToggleImage dot12;
    private ToggleImage dot13;
    private ToggleImage dot14;
    private ToggleImage dot15;
    private ToggleImage dot16;

    public TraceLevel(final AdventCalendarGame game)
    {
        super(game);
    }

    @Override
    public final void render(final float delta)
    {
        super.render(delta);

        stage.L(delta);
        Gdx.f.glClearColor(0, 0, 0, 1);
        Gdx.f.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.S();

        // Ask if:
        // 1) level is completed
        // 2) calendar screen isn't visible
        // Request result screen
        if (!ready) {
            Rectangle dotArea;
            // Calculate touches:
            for (int i = 0; i < dots.b; i++) {
                if (!dots.get(i).isActive()) {
                    final Actor dot = dots.get(i);
                    dotArea = new Rectangle(dot.H(), dot.J(), dot.G(), dot.x());

                    // touchArea keeps its last position after the finger lifts, because touchUp is
                    // empty. The inactive-only check keeps this from counting a dot twice.
                    if (dotArea.b(touchArea)) {
                        Gdx.a.b("AdventCalendar2014", "Touching mark: " + i);
                        dots.get(i).setActive(true);
                        popSound.b();
                        markedCount++;
                    }
                }
            }

            // Update game elapsed:
            if (paused) {
                elapsed += delta;
                GameTimer.setTime(elapsed);
            }

            // Special effects for level completeness:
            if (markedCount >= dots.b) {
                ready = true;
                snowman.l(Actions.e(2));
                for(int i = 0; i < dots.b; i++)
                dots.get(i).l(Actions.g(2));
            }
        }

        // Show result panel:
        if (ready && calendarPanel == null) {
            // ResultScreen is created once, guarded by the null check, and receives 2000 where the
            // other levels pass 500.
            this.calendarPanel = new ResultScreen(skin, stage, game, elapsed, 2000);
        }
    }

    @Override
    public final void disposeAssets()
    {
        super.disposeAssets();
        AdventCalendarGame.assets.X("graphics/atlases/g_trace.atlas");

        if (skin11 != null) {
            skin11.a();
            skin11 = null;
        }
        if (atlas11 != null) {
            atlas11.a();
            atlas11 = null;
        }
    }

    @Override
    public final void show()
    {
        // Load assets:
        FileHandle skinFile = this.skinFile;

        if (atlas11 == null)
            atlas11 = new TextureAtlas();
        if (AdventCalendarGame.assets.Q("graphics/atlases/g_trace.atlas"))
            atlas11 = AdventCalendarGame.assets.o(TextureAtlas.class, "graphics/atlases/g_trace.atlas");
        skin11 = new Skin(skinFile, atlas11);

        // Load sound:
        popSound = Gdx.c.c(Gdx.e.f("audio/pop3.ogg"));

        // Init background:
        final TextureRegion backgroundRegion = skin.o().c(1, "background");
        background = new Image(backgroundRegion);
        background.p0(0);
        background.q0(0);
        float ratioXBackground = stage.a0() / backgroundRegion.c();
        float ratioYBackground = stage.X() / backgroundRegion.b();

        background.h0(ratioXBackground, ratioYBackground);
        
        stage.M(background);

        // Snow background:
        TextureRegion snowReg = skin11.o().e("trace_snow");
        snow = new Image(snowReg);
        snow.p0(0);
        snow.q0(0);
        float ratioXSnow = stage.a0() / snowReg.c();
        snow.h0(ratioXSnow, ratioXSnow);

        stage.M(snow);

        // Snowman drawable:
        Drawable snowmanDraw = skin11.p("trace_snowman");
        snowman = new Image(snowmanDraw);
        snowman.p0(stage.a0() / 2 - snowman.G() / 2);
        snowman.q0(stage.X() / 2 - snowman.x() / 2);
        stage.M(snowman);

        snowman.l(Actions.g(0.1f));

        // Init touch area:
        touchArea = new Rectangle();
        // The starting corner (0, 0) lies left of and below every dot coordinate, whose smallest
        // values are x = 50 and y = 225.
        touchArea.a = 0;
        touchArea.b = 0;
        touchArea.c = 45;
        touchArea.d = 45;

        // Init Dots:
        dots = new Array<ToggleImage>();
        dots.c = true;

        // Center:
        int centerX = 335;
        int centerY = 975;
        Drawable disabledDraw = skin11.p("dot_off");
        Drawable enabledDraw = skin11.p("dot_on");
        dot1 = new ToggleImage(disabledDraw, enabledDraw, centerX, centerY);
        dots.a(dot1);
        stage.M(dot1);

        dot2 = new ToggleImage(disabledDraw, enabledDraw, centerX - 135, centerY - 100);
        dots.a(dot2);
        stage.M(dot2);

        dot3 = new ToggleImage(disabledDraw, enabledDraw, centerX - 135, centerY - 225);
        dots.a(dot3);
        stage.M(dot3);

        dot4 = new ToggleImage(disabledDraw, enabledDraw, centerX - 235, centerY - 325);
        dots.a(dot4);
        stage.M(dot4);

        dot5 = new ToggleImage(disabledDraw, enabledDraw, centerX - 285, centerY - 450);
        dots.a(dot5);
        stage.M(dot5);

        dot6 = new ToggleImage(disabledDraw, enabledDraw, centerX - 285, centerY - 575);
        dots.a(dot6);
        stage.M(dot6);

        dot7 = new ToggleImage(disabledDraw, enabledDraw, centerX - 220, centerY - 675);
        dots.a(dot7);
        stage.M(dot7);

        dot8 = new ToggleImage(disabledDraw, enabledDraw, centerX - 105, centerY - 735);
        dots.a(dot8);
        stage.M(dot8);

        dot9 = new ToggleImage(disabledDraw, enabledDraw, centerX, centerY - 750);
        dots.a(dot9);
        stage.M(dot9);

        dot10 = new ToggleImage(disabledDraw, enabledDraw, centerX + 85, centerY - 735);
        dots.a(dot10);
        stage.M(dot10);

        dot11 = new ToggleImage(disabledDraw, enabledDraw, centerX + 185, centerY - 675);
        dots.a(dot11);
        stage.M(dot11);

        dot12 = new ToggleImage(disabledDraw, enabledDraw, centerX + 240, centerY - 575);
        dots.a(dot12);
        stage.M(dot12);

        dot13 = new ToggleImage(disabledDraw, enabledDraw, centerX + 265, centerY - 450);
        dots.a(dot13);
        stage.M(dot13);

        dot14 = new ToggleImage(disabledDraw, enabledDraw, centerX + 215, centerY - 325);
        dots.a(dot14);
        stage.M(dot14);

        dot15 = new ToggleImage(disabledDraw, enabledDraw, centerX + 140, centerY - 225);
        dots.a(dot15);
        stage.M(dot15);

        dot16 = new ToggleImage(disabledDraw, enabledDraw, centerX + 115, centerY - 100);
        dots.a(dot16);
        stage.M(dot16);

        stage.N(new InputListener() {
            @Override
            public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button)
            {
                onTouch(TraceLevel.this, x, y);
                // Returning true from touchDown makes scene2d keep sending touchDragged events for
                // this pointer, which is what lets tracing by dragging work.
                return true;
            }

            @Override
            public void touchDragged(final InputEvent event, final float x, final float y, final int pointer)
            {
                onTouch(TraceLevel.this, x, y);
            }

            @Override
            public void touchUp(final InputEvent event, final float x, final float y, int pointer, int button)
            {
            }
        });

        super.show();
    }

    /**
     * Touches are ignored until bottomBar.dismissed. The first accepted touch sets paused, which
     * starts the timer.
     */
    static void onTouch(final TraceLevel screen, final float x, final float y)
    {
        if (screen.bottomBar.dismissed) {
            screen.paused = true;
            final Vector3 point = new Vector3();
            point.f(x, y, 0);
            // Collect all touch areas:
            screen.touchPoints.add(point);
            // Only a and b move. c and d keep the 45 set in show(), so the area extends from the
            // touch point.
            screen.touchArea.a = point.a;
            screen.touchArea.b = point.b;
        }
    }
}
