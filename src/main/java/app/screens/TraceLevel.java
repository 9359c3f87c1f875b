/*
 * Runs a dot-tracing level: the player drags across sixteen dots, and a snowman appears once every
 * dot is marked. show() builds the background, a snow layer and a hidden snowman, then places the
 * dots at fixed offsets from one point. It also attaches a stage listener that sends touch-down
 * and drag positions to onTouch, which moves a 45x45 touchArea to the latest point. Each frame,
 * render() tests every unmarked dot against touchArea, marks any overlap and advances the timer.
 * When all dots are marked, it fades the snowman in and the dots out, then opens a result screen
 * once.
 */
package app.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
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

public final class TraceLevel extends BaseScreen
{
    private Image background;
    private Image snowman;
    private Image snow;
    private Skin traceSkin;
    private TextureAtlas traceAtlas;
    private Sound popSound;

    /**
     * Each dot is counted at most once, because render only tests inactive dots and activates a
     * dot when counting it.
     */
    private int markedCount = 0;
    /**
     * A 45x45 square whose lower-left corner is the latest accepted touch. Before any touch it
     * sits at the origin, where no dot lies: the lowest dot x is 50 and the lowest y is 225.
     */
    private Rectangle touchArea;
    /**
     * onTouch appends every accepted touch point here.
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

        // The stage is drawn before the dot check, so a dot activated in this frame shows its new
        // state in the next frame.
        stage.act(delta);
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.draw();

        // Ask if:
        // 1) level is completed
        // 2) calendar screen isn't visible
        // Request result screen
        if (!ready) {
            Rectangle dotArea;
            // Calculate touches:
            for (int i = 0; i < dots.size; i++) {
                if (!dots.get(i).isActive()) {
                    final Actor dot = dots.get(i);
                    // A fresh rectangle is built from the dot's current bounds. Overlap uses
                    // strict comparisons, so edges that only touch do not count. For example, a
                    // 40-wide dot at x 335 spans 335 to 375, and a touch at x 350 spans 350 to
                    // 395, so they overlap.
                    dotArea = new Rectangle(dot.getX(), dot.getY(), dot.getWidth(), dot.getHeight());

                    if (dotArea.overlaps(touchArea)) {
                        Gdx.app.log("AdventCalendar2014", "Touching mark: " + i);
                        dots.get(i).setActive(true);
                        popSound.play();
                        markedCount++;
                    }
                }
            }

            // Update game elapsed:
            if (timerStarted) {
                // timerStarted is set only by onTouch, so time counts from the first accepted
                // touch.
                elapsed += delta;
                timerGroup.setTime(elapsed);
            }

            // Special effects for level completeness:
            if (markedCount >= dots.size) {
                ready = true;
                // The snowman was faded out in show(), so this reveals it.
                snowman.addAction(Actions.fadeIn(2));
                for(int i = 0; i < dots.size; i++)
                dots.get(i).addAction(Actions.fadeOut(2));
            }
        }

        // Show result panel:
        if (ready && resultScreen == null) {
            this.resultScreen = new ResultScreen(skin, stage, game, elapsed, 2000);
        }
    }

    @Override
    public final void disposeAssets()
    {
        super.disposeAssets();
        // The atlas is unloaded by the same path show() used to fetch it.
        AdventCalendarGame.assets.unload("graphics/atlases/g_trace.atlas");

        // The null checks and the nulling let a repeated call skip the skin and atlas.
        if (traceSkin != null) {
            traceSkin.dispose();
            traceSkin = null;
        }
        if (traceAtlas != null) {
            traceAtlas.dispose();
            traceAtlas = null;
        }
        // popSound is created only in show(), so this needs show() to have run.
        popSound.dispose();
    }

    @Override
    public final void show()
    {
        // Load assets:
        if (traceAtlas == null)
            traceAtlas = new TextureAtlas();
        // An empty atlas is used unless the manager already has the trace atlas loaded.
        if (AdventCalendarGame.assets.isLoaded("graphics/atlases/g_trace.atlas"))
            traceAtlas = AdventCalendarGame.assets.get("graphics/atlases/g_trace.atlas", TextureAtlas.class);
        // traceSkin pairs skinFile with traceAtlas, and the snow, snowman and dot drawables are
        // all looked up through it.
        traceSkin = new Skin(skinFile, traceAtlas);

        // Load sound:
        popSound = Gdx.audio.newSound(Gdx.files.internal("audio/pop3.ogg"));

        // Init background:
        final TextureRegion backgroundRegion = skin.getAtlas().findRegion("background", 1);
        background = new Image(backgroundRegion);
        background.setX(0);
        background.setY(0);
        // Independent ratios stretch the background to the whole stage, e.g. a 360x640 region on a
        // 720x1280 stage scales 2.0 on both axes.
        float ratioXBackground = stage.getWidth() / backgroundRegion.getRegionWidth();
        float ratioYBackground = stage.getHeight() / backgroundRegion.getRegionHeight();

        background.setScale(ratioXBackground, ratioYBackground);
        
        stage.addActor(background);

        // Snow background:
        TextureRegion snowReg = traceSkin.getAtlas().findRegion("trace_snow");
        snow = new Image(snowReg);
        snow.setX(0);
        snow.setY(0);
        // The width ratio is applied to both axes, so the snow keeps its aspect ratio. A 360-wide
        // region on a 720-wide stage doubles in both directions, whatever its height.
        float ratioXSnow = stage.getWidth() / snowReg.getRegionWidth();
        snow.setScale(ratioXSnow, ratioXSnow);

        stage.addActor(snow);

        // Snowman drawable:
        Drawable snowmanDraw = traceSkin.getDrawable("trace_snowman");
        snowman = new Image(snowmanDraw);
        // Centred by subtracting half the image size from the stage centre, e.g. a 200-wide image
        // on a 720-wide stage gets x 260.
        snowman.setX(stage.getWidth() / 2 - snowman.getWidth() / 2);
        snowman.setY(stage.getHeight() / 2 - snowman.getHeight() / 2);
        stage.addActor(snowman);

        // Fading out over 0.1 s hides the snowman almost at once, so the fadeIn in render reveals
        // it at completion.
        snowman.addAction(Actions.fadeOut(0.1f));

        // Init touch area:
        touchArea = new Rectangle();
        touchArea.x = 0;
        touchArea.y = 0;
        touchArea.width = 45;
        touchArea.height = 45;

        // Init Dots:
        dots = new Array<ToggleImage>();
        // Iteration then follows creation order.
        dots.ordered = true;

        // Center:
        int centerX = 335;
        int centerY = 975;
        Drawable disabledDraw = traceSkin.getDrawable("dot_off");
        Drawable enabledDraw = traceSkin.getDrawable("dot_on");
        dot1 = new ToggleImage(disabledDraw, enabledDraw, centerX, centerY);
        dots.add(dot1);
        stage.addActor(dot1);

        dot2 = new ToggleImage(disabledDraw, enabledDraw, centerX - 135, centerY - 100);
        dots.add(dot2);
        stage.addActor(dot2);

        dot3 = new ToggleImage(disabledDraw, enabledDraw, centerX - 135, centerY - 225);
        dots.add(dot3);
        stage.addActor(dot3);

        dot4 = new ToggleImage(disabledDraw, enabledDraw, centerX - 235, centerY - 325);
        dots.add(dot4);
        stage.addActor(dot4);

        dot5 = new ToggleImage(disabledDraw, enabledDraw, centerX - 285, centerY - 450);
        dots.add(dot5);
        stage.addActor(dot5);

        dot6 = new ToggleImage(disabledDraw, enabledDraw, centerX - 285, centerY - 575);
        dots.add(dot6);
        stage.addActor(dot6);

        dot7 = new ToggleImage(disabledDraw, enabledDraw, centerX - 220, centerY - 675);
        dots.add(dot7);
        stage.addActor(dot7);

        dot8 = new ToggleImage(disabledDraw, enabledDraw, centerX - 105, centerY - 735);
        dots.add(dot8);
        stage.addActor(dot8);

        dot9 = new ToggleImage(disabledDraw, enabledDraw, centerX, centerY - 750);
        dots.add(dot9);
        stage.addActor(dot9);

        dot10 = new ToggleImage(disabledDraw, enabledDraw, centerX + 85, centerY - 735);
        dots.add(dot10);
        stage.addActor(dot10);

        dot11 = new ToggleImage(disabledDraw, enabledDraw, centerX + 185, centerY - 675);
        dots.add(dot11);
        stage.addActor(dot11);

        dot12 = new ToggleImage(disabledDraw, enabledDraw, centerX + 240, centerY - 575);
        dots.add(dot12);
        stage.addActor(dot12);

        dot13 = new ToggleImage(disabledDraw, enabledDraw, centerX + 265, centerY - 450);
        dots.add(dot13);
        stage.addActor(dot13);

        dot14 = new ToggleImage(disabledDraw, enabledDraw, centerX + 215, centerY - 325);
        dots.add(dot14);
        stage.addActor(dot14);

        dot15 = new ToggleImage(disabledDraw, enabledDraw, centerX + 140, centerY - 225);
        dots.add(dot15);
        stage.addActor(dot15);

        dot16 = new ToggleImage(disabledDraw, enabledDraw, centerX + 115, centerY - 100);
        dots.add(dot16);
        stage.addActor(dot16);

        // touchDown returns true so the stage keeps sending touchDragged events for that pointer
        // to this listener.
        stage.addListener(new InputListener() {
            @Override
            public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button)
            {
                onTouch(TraceLevel.this, x, y);
                return true;
            }

            @Override
            public void touchDragged(final InputEvent event, final float x, final float y, final int pointer)
            {
                onTouch(TraceLevel.this, x, y);
            }

            // Nothing happens on release, so touchArea stays at the last point touched.
            @Override
            public void touchUp(final InputEvent event, final float x, final float y, int pointer, int button)
            {
            }
        });

        super.show();
    }

    /**
     * Touches are ignored until instructionPanel.dismissed. The first accepted touch sets timerStarted, which
     * starts the timer.
     */
    static void onTouch(final TraceLevel screen, final float x, final float y)
    {
        if (screen.instructionPanel.dismissed) {
            screen.timerStarted = true;
            // A new vector is made for each touch, so every entry in touchPoints is a separate
            // object.
            final Vector3 point = new Vector3();
            point.set(x, y, 0);
            // Collect all touch areas:
            screen.touchPoints.add(point);
            // Only x and y move. width and height keep the 45 set in show(), so the area extends from the
            // touch point.
            screen.touchArea.x = point.x;
            screen.touchArea.y = point.y;
        }
    }
}
