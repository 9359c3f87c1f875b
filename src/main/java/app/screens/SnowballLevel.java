/*
 * Runs a level where the player hits elves that stand among layered snow banks. show() stacks a
 * scaled background, an upper snow backdrop, five SnowballActors and three snow layers, and
 * attaches a stage click listener that plays a pop animation and sound. Each actor gets this
 * screen as its GameScreenListener, and countHit raises the hit total. Every frame render() starts
 * the timer after the instruction panel is dismissed and advances it. At five hits it stops the
 * timer, removes the click listener and opens a result screen once. disposeAssets() releases the
 * atlas, skin and sound that show() created.
 */
package app.screens;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.calendar.AdventCalendarGame;
import app.game.GameScreenListener;
import app.game.scene.FrameAnimatedImage;
import app.game.scene.ResultScreen;
import app.game.scene.SnowballActor;

public final class SnowballLevel extends BaseScreen implements GameScreenListener
{
    private Image background;
    private Image snowBottom;
    private Image snowMiddle;
    private Image snowTop;
    private Image snowBackground;
    private Skin snowballSkin;
    private TextureAtlas snowballAtlas;
    private Sound impactSound;
    /**
     * Raised only by countHit; render treats 5 as complete.
     */
    private int hits = 0;
    /**
     * Defaults for the elf region names; show() may replace them according to the level tag.
     */
    private String elfName = "elf";
    private String elfWhackedName = "elf_whacked";
    /**
     * Kept in a field so render can detach it from the stage once the level is finished.
     */
    private ClickListener clickListener;

    public SnowballLevel(AdventCalendarGame game)
    {
        super(game);
    }

    @Override
    public final void render(final float delta)
    {
        super.render(delta);

        // Check the instruction panel:
        if (Gdx.input.isTouched() && this.instructionPanel.dismissed) {
            timerStarted = true;
        }

        // Game status:
        if (hits >= 5) {
            ready = true;
        }

        // Update game elapsed:
        if (!ready && timerStarted) {
            elapsed += delta;
            timerGroup.setTime(elapsed);
        }

        // Show result panel:
        if (ready && resultScreen == null) {
            stage.removeListener(clickListener);
            this.resultScreen = new ResultScreen(skin, stage, game, elapsed, 500);
        }

        // Actors are updated before the screen is cleared to black and the stage is drawn over it.
        stage.act(delta);
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        stage.draw();
    }

    @Override
    public final void disposeAssets()
    {
        super.disposeAssets();

        // The atlas is unloaded from the shared asset manager by the same path show() used to
        // fetch it.
        AdventCalendarGame.assets.unload("graphics/atlases/g_snowball.atlas");

        // Both null checks and the nulling let a second call skip the skin and atlas.
        if (snowballSkin != null) {
            snowballSkin.dispose();
            snowballSkin = null;
        }
        if (snowballAtlas != null) {
            snowballAtlas.dispose();
            snowballAtlas = null;
        }
        // impactSound is only created in show(), so this call needs show() to have run first.
        impactSound.dispose();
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
        FileHandle skinFile = Gdx.files.internal("skin/game.json");

        // An empty TextureAtlas is the fallback when the snowball atlas is not loaded, so
        // snowballSkin is always built over a non-null atlas.
        if (snowballAtlas == null)
            snowballAtlas = new TextureAtlas();
        // When the manager has the atlas loaded, it replaces the empty fallback; otherwise the
        // skin's region lookups run against an atlas with no regions.
        if (AdventCalendarGame.assets.isLoaded("graphics/atlases/g_snowball.atlas"))
            snowballAtlas = AdventCalendarGame.assets.get("graphics/atlases/g_snowball.atlas", TextureAtlas.class);
        snowballSkin = new Skin(skinFile, snowballAtlas);

        // Init background:
        final TextureRegion backgroundRegion = skin.getAtlas().findRegion("background", 1);
        background = new Image(backgroundRegion);
        background.setX(0);
        background.setY(0);
        // Separate x and y ratios stretch the region to fill the stage, e.g. a 360x640 region on a
        // 720x1280 stage gets a scale of 2.0 on both axes.
        float ratioXBackground = stage.getWidth() / backgroundRegion.getRegionWidth();
        float ratioYBackground = stage.getHeight() / backgroundRegion.getRegionHeight();

        background.setScale(ratioXBackground, ratioYBackground);

        stage.addActor(background);
        Log.e("TESTT", "Ratio Width:"+ ratioXBackground + "  Height: "+ratioYBackground);
        // Snowball background:
        TextureRegion snowballBgReg = snowballSkin.getRegion("snowball_background");
        // This image is resized rather than scaled: full stage width, half its height, placed at
        // half height, so it covers the upper half of the stage.
        snowBackground = new Image(snowballBgReg);
        snowBackground.setWidth(stage.getWidth());
        snowBackground.setHeight(stage.getHeight() / 2);
        snowBackground.setPosition(0, stage.getHeight() / 2);
        stage.addActor(snowBackground);

        // Load sound:
        impactSound = Gdx.audio.newSound(Gdx.files.internal("audio/snowball_impact.mp3"));

        // getGameNumber() is read as 1-based, so screen 1 takes getTags()[0].
        String tag = game.getTags()[game.getGameNumber() - 1];
        // "snowball2" sets the same names as the field defaults. Any other tag leaves the names as
        // they were, which on a first show are those defaults.
        if(tag.equals("snowball")){

            elfName = "elf_blue";
            elfWhackedName = "elf__blue_whacked";

        }else if(tag.equals("snowball2")){


            elfName = "elf";
            elfWhackedName = "elf_whacked";

        }else if(tag.equals("snowball3")){

            elfName = "elf_red";
            elfWhackedName = "elf__red_whacked";

        }else if(tag.equals("snowball4")){

            elfName = "elf_purple";
            elfWhackedName = "elf__purple_whacked";

        }

        // Actors and snow layers are added alternately, and the stage draws in the order they were
        // added. So actor1 sits behind snowTop, actors 2 and 3 behind snowMiddle, and actors 4 and
        // 5 behind snowBottom.
        SnowballActor actor1 = new SnowballActor(stage, snowballSkin, elfName, elfWhackedName, 350, 575, this);
        stage.addActor(actor1);

        // First snow level:
        // Top snow layer:
        TextureRegion topReg = snowballSkin.getRegion("SnowBG3");
        snowTop = new Image(topReg);
        snowTop.setWidth(stage.getWidth());

        // The y position is the stage height minus this image's own height.
        snowTop.setPosition(0, stage.getHeight() - snowTop.getHeight());
        // A disabled layer is skipped in hit detection, so touches pass through it to the actors
        // drawn beneath.
        snowTop.setTouchable(Touchable.disabled);
        stage.addActor(snowTop);

//snowman 2
        SnowballActor actor2 = new SnowballActor(stage, snowballSkin, elfName, elfWhackedName, 80, 400, this);
        stage.addActor(actor2);

//snowman 3
        SnowballActor actor3 = new SnowballActor(stage, snowballSkin, elfName, elfWhackedName, 525, 250, this);
        stage.addActor(actor3);

        // Second snow level:
        // Middle snow layer:
        TextureRegion middleReg = snowballSkin.getRegion("SnowBG2");
        snowMiddle = new Image(middleReg);
        snowMiddle.setWidth(stage.getWidth());
        // This layer sits 175 units below the y value used for snowTop.
        snowMiddle.setPosition(0, stage.getHeight() - snowTop.getHeight() - 175);
        snowMiddle.setTouchable(Touchable.disabled);
        stage.addActor(snowMiddle);

        //snowman 4
        SnowballActor actor4 = new SnowballActor(stage, snowballSkin, elfName, elfWhackedName, 350, 125, this);
        stage.addActor(actor4);

//snowman 5
        SnowballActor actor5 = new SnowballActor(stage, snowballSkin, elfName, elfWhackedName, 100, 75, this);
        stage.addActor(actor5);

        // Third snow level:
        // Bottom snow layer:
        TextureRegion bottomReg = snowballSkin.getRegion("SnowBG1");
        snowBottom = new Image(bottomReg);
        snowBottom.setWidth(stage.getWidth());
        // Placed 50 units below the stage's bottom edge, so that strip of the image is off-screen.
        snowBottom.setPosition(0, -50);
        snowBottom.setTouchable(Touchable.disabled);
        stage.addActor(snowBottom);

        // Touches do nothing until instructionPanel.dismissed. The sound plays only when game.isSoundEnabled()
        // is true, but the pop animation appears regardless.
        clickListener = new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                if (instructionPanel.dismissed) {

                    // Pop animation at the touched point:
                    final TextureRegion atlasRegion = skin.getAtlas().findRegion("pop_animation", 1);
                    final FrameAnimatedImage anim = new FrameAnimatedImage(stage, skin, "pop_animation", 4);
                    // Subtracting half the first frame's size centres the animation on the touch,
                    // e.g. a 100x100 frame touched at (300, 400) is placed at (250, 350).
                    // getRegionWidth returns an int, so the halving is integer division.
                    anim.placeAt(x - (atlasRegion.getRegionWidth() / 2), y - (atlasRegion.getRegionHeight() / 2));
                    stage.addActor(anim);
                    if (game.isSoundEnabled()){
                                                impactSound.play(1);
                                                                    }
                }
            }
        };

        // Attached to the stage, so a click anywhere on it reaches this listener, including over
        // the actors.
        stage.addListener(clickListener);
        super.show();
    }
}
