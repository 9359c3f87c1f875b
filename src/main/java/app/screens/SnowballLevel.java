package app.screens;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.android.AndroidFileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.calendar.AdventCalendarGame;
import app.game.listener.GameScreenListener;
import app.game.scene.FrameAnimatedImage;
import app.game.scene.ResultScreen;
import app.game.scene.SnowballActor;

/**
 * Five SnowballActor instances are built in show(), and render() ends the level when hits reaches
 * 5, so both counts must change together.
 */
public final class SnowballLevel extends BaseScreen implements GameScreenListener
{
    private Image background;
    private Image snowTop;
    private Image snowMiddle;
    private Image snowBottom;
    private Image snowBackground;
    private Skin skin10;
    private TextureAtlas atlas10;
    private Sound impactSound;
    /**
     * countHit adds one per call, and render() compares the total against 5.
     */
    private int hits = 0;
    /**
     * These defaults stay in effect when the current tag matches none of the four snowball
     * variants checked in show().
     */
    private String elfName = "elf";
    private String elfWhackedName = "elf_whacked";
    private ClickListener clickListener;

    public SnowballLevel(AdventCalendarGame game)
    {
        super(game);
    }

    @Override
    public final void render(final float delta)
    {
        super.render(delta);

        // Check bottombar:
        if (Gdx.d.i() && this.bottomBar.dismissed) {
            paused = true;
        }

        // Game status:
        if (hits >= 5) {
            ready = true;
        }

        // Update game elapsed:
        if (!ready && paused) {
            elapsed += delta;
            GameTimer.setTime(elapsed);
        }

        // Show result panel:
        if (ready && calendarPanel == null) {
            stage.d0(clickListener);
            this.calendarPanel = new ResultScreen(skin, stage, game, elapsed, 500);
        }

        stage.L(delta);
        Gdx.f.glClearColor(0, 0, 0, 1);
        Gdx.f.glClear(GL20.GL_COLOR_BUFFER_BIT);

        stage.S();
    }

    @Override
    public final void disposeAssets()
    {
        super.disposeAssets();

        AdventCalendarGame.assets.X("graphics/atlases/g_snowball.atlas");

        if (skin10 != null) {
            skin10.a();
            skin10 = null;
        }
        if (atlas10 != null) {
            atlas10.a();
            atlas10 = null;
        }
    }

    @Override
    public final void countHit()
    {
        hits++;
    }

    @Override
    public final void show()
    {
        // Load assets:
        AndroidFileHandle skinFile = Gdx.e.f("skin/game.json");

        // An empty TextureAtlas is the fallback when Q does not report the snowball atlas, so
        // skin10 is always built over a non-null atlas.
        if (atlas10 == null)
            atlas10 = new TextureAtlas();
        if (AdventCalendarGame.assets.Q("graphics/atlases/g_snowball.atlas"))
            atlas10 = AdventCalendarGame.assets.o(TextureAtlas.class, "graphics/atlases/g_snowball.atlas");
        skin10 = new Skin(skinFile, atlas10);

        // Init background:
        final TextureRegion backgroundRegion = skin.o().c(1, "background");
        background = new Image(backgroundRegion);
        background.p0(0);
        background.q0(0);
        // Each axis gets its own factor, e.g. 720 / 360 = 2 horizontally and 1280 / 640 = 2
        // vertically, so the aspect ratio is not kept.
        float ratioXBackground = stage.a0() / backgroundRegion.c();
        float ratioYBackground = stage.X() / backgroundRegion.b();

        background.h0(ratioXBackground, ratioYBackground);

        stage.M(background);
        Log.e("TESTT", "Ratio Width:"+ ratioXBackground + "  Height: "+ratioYBackground);
        // Snowball background:
        TextureRegion snowballBgReg = skin10.L("snowball_background");
        snowBackground = new Image(snowballBgReg);
        snowBackground.o0(stage.a0());
        snowBackground.b0(stage.X() / 2);
        snowBackground.d0(0, stage.X() / 2);
        stage.M(snowBackground);

        // Load sound:
        impactSound = Gdx.c.c(Gdx.e.f("audio/snowball_impact.mp3"));

        // getScreen() is read as 1-based, so screen 1 takes getTags()[0].
        String screen = game.getTags()[game.getScreen() - 1];
        if(screen.equals("snowball")){

            elfName = "elf_blue";
            elfWhackedName = "elf__blue_whacked";

        }else if(screen.equals("snowball2")){


            elfName = "elf";
            elfWhackedName = "elf_whacked";

        }else if(screen.equals("snowball3")){

            elfName = "elf_red";
            elfWhackedName = "elf__red_whacked";

        }else if(screen.equals("snowball4")){

            elfName = "elf_purple";
            elfWhackedName = "elf__purple_whacked";

        }

        // All five actors share elfName and elfWhackedName, so one level variant uses a single elf
        // colour. Each position is a fixed constant.
        SnowballActor actor1 = new SnowballActor(stage, skin10, elfName, elfWhackedName, 350, 575, this);
        stage.M(actor1);

        // First snow level:
        // Top snow layer:
        TextureRegion bottomReg = skin10.L("SnowBG3");
        snowBottom = new Image(bottomReg);
        snowBottom.o0(stage.a0());

        // The y position is computed from X() minus this image's own x() value.
        snowBottom.d0(0, stage.X() - snowBottom.x());
        snowBottom.m0(Touchable.disabled);
        stage.M(snowBottom);

//snowman 2
        SnowballActor actor6 = new SnowballActor(stage, skin10, elfName, elfWhackedName, 80, 400, this);
        stage.M(actor6);

//snowman 3
        SnowballActor actor7 = new SnowballActor(stage, skin10, elfName, elfWhackedName, 525, 250, this);
        stage.M(actor7);

        // Second snow level:
        // Middle snow layer:
        TextureRegion middleReg = skin10.L("SnowBG2");
        snowMiddle = new Image(middleReg);
        snowMiddle.o0(stage.a0());
        // This layer sits 175 units below the y value used for snowBottom.
        snowMiddle.d0(0, stage.X() - snowBottom.x() - 175);
        snowMiddle.m0(Touchable.disabled);
        stage.M(snowMiddle);

        //snowman 4
        SnowballActor actor4 = new SnowballActor(stage, skin10, elfName, elfWhackedName, 350, 125, this);
        stage.M(actor4);

//snowman 5
        SnowballActor actor5 = new SnowballActor(stage, skin10, elfName, elfWhackedName, 100, 75, this);
        stage.M(actor5);

        // Third snow level:
        // Bottom snow layer:
        TextureRegion topReg = skin10.L("SnowBG1");
        snowTop = new Image(topReg);
        snowTop.o0(stage.a0());
        snowTop.d0(0, -50);
        snowTop.m0(Touchable.disabled);
        stage.M(snowTop);

        // Touches do nothing until bottomBar.dismissed. The sound plays only when game.canShowAd()
        // is true, but the pop animation appears regardless.
        clickListener = new ClickListener() {
            @Override
            public final void l(float x, float y) {
                if (bottomBar.dismissed) {

                    // Pop animation at the touched point:
                    final TextureRegion atlasRegion = skin.o().c(1, "pop_animation");
                    final FrameAnimatedImage anim = new FrameAnimatedImage(stage, skin, "pop_animation", 4);
                    // Subtracting half the region size centres the animation on the touch, e.g. a
                    // 100x80 region at (300, 400) is placed at (250, 360).
                    anim.placeAt(x - (atlasRegion.c() / 2), y - (atlasRegion.b() / 2));
                    stage.M(anim);
                    if (game.canShowAd()){
                                                impactSound.s(1);
                                                                    }
                }
            }
        };

        stage.N(clickListener);
        // super.show() runs last, after every actor and listener has been set up.
        super.show();
    }
}
