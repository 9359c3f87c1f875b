/*
 * Tap-to-grow minigame. show() builds a stretched background, a centred plate and a small pudding
 * image with a touch listener, plus eight slice images that are not yet on the stage. Each tap
 * made after the instruction panel is dismissed is counted, grows the pudding and may play a pump
 * sound, and render() advances the inherited timer once taps begin. When the count reaches 20,
 * render() swaps the pudding for the slices and sends them outward while they fade. It also sets
 * ready, and on the following frame it builds a ResultScreen with the elapsed time.
 * disposeAssets() releases the sounds and skin created in show(), so it needs show() to have run
 * first.
 */
package app.screens;

import app.calendar.AdventCalendarGame;
import app.game.scene.ResultScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleByAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public final class PuddingScreen extends BaseScreen {
    private TextureAtlas puddingAtlas;
    private Skin puddingSkin;
    private Sound pumpSound;
    private Sound splatSound;
    private Image backgroundImage;
    private Image plateImage;
    private Image puddingLarge;
    /**
     * The eight slices are built in show() but are added to the stage only when the pudding
     * bursts.
     */
    private Image slice1;
    private Image slice2;
    private Image slice3;
    private Image slice4;
    private Image slice5;
    private Image slice6;
    private Image slice7;
    private Image slice8;
    /**
     * Only taps made after the instruction panel is dismissed are added here. At 20 the burst
     * starts.
     */
    private int tapCount = 0;
    /**
     * Set once the burst has been launched, so the block in render() that launches it runs a
     * single time.
     */
    private boolean started = false;
    private boolean soundPlayed = false;

    public PuddingScreen(AdventCalendarGame game) {
        super(game);
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        // Actions advance here, before the burst block, so slice actions added later in this frame
        // start moving on the next frame's act().
        this.stage.act(delta);
        Gdx.gl.glClearColor(0.4F, 0.8F, 0.0F, 1.0F);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The timer runs from the first counted tap, which sets timerStarted, until the 20-tap block
        // sets ready.
        if (!ready && timerStarted) {
            elapsed += delta;
            timerGroup.setTime(elapsed);
        }
        // This check comes before the 20-tap block, so the ResultScreen is built on the frame
        // after ready is set. Because resultScreen then stays non-null, it is built only once.
        if (ready && resultScreen == null) {
            resultScreen = new ResultScreen(skin, stage, game, elapsed, 1000);
        }
        // after 20 taps the pudding is replaced by slices flying outwards
        if (!started && tapCount >= 20) {
            // Setting ready stops the elapsed timer above from the next frame on.
            ready = true;
            if (!soundPlayed) {
                soundPlayed = true;
                // The splat plays only when game.isSoundEnabled() is true. soundPlayed is set first
                // either way, so it is never retried.
                if (this.game.isSoundEnabled()) {
                    splatSound.play(1.0F);
                }
            }

            // Once the pudding is off the stage, its listener no longer receives taps, so tapCount
            // stops rising.
            stage.getRoot().removeActor(puddingLarge);
            Gdx.graphics.getDeltaTime();
            stage.addActor(this.slice1);
            stage.addActor(this.slice2);
            stage.addActor(this.slice3);
            stage.addActor(this.slice4);
            stage.addActor(this.slice5);
            stage.addActor(this.slice6);
            stage.addActor(this.slice7);
            stage.addActor(this.slice8);
            // Each slice moves to a fixed absolute stage position over 0.2 seconds while its alpha
            // falls to zero. This differs from their start positions, which are offsets from the
            // stage centre. The slices stay on the stage afterwards, invisible.
            ParallelAction action = Actions.parallel(Actions.moveTo(140.0F, 1065.0F, 0.2F, null), Actions.alpha(0.0F, 0.2F, null));
            slice1.addAction(action);
            ParallelAction action2 = Actions.parallel(Actions.moveTo(445.0F, 1055.0F, 0.2F, null), Actions.alpha(0.0F, 0.2F, null));
            slice2.addAction(action2);
            ParallelAction action3 = Actions.parallel(Actions.moveTo(820.0F, 800.0F, 0.2F, null), Actions.alpha(0.0F, 0.2F, null));
            slice3.addAction(action3);
            ParallelAction action4 = Actions.parallel(Actions.moveTo(810.0F, 495.0F, 0.2F, null), Actions.alpha(0.0F, 0.2F, null));
            slice4.addAction(action4);
            ParallelAction action5 = Actions.parallel(Actions.moveTo(575.0F, 155.0F, 0.2F, null), Actions.alpha(0.0F, 0.2F, null));
            slice5.addAction(action5);
            ParallelAction action6 = Actions.parallel(Actions.moveTo(240.0F, 120.0F, 0.2F, null), Actions.alpha(0.0F, 0.2F, null));
            slice6.addAction(action6);
            ParallelAction action7 = Actions.parallel(Actions.moveTo(-70.0F, 290.0F, 0.2F, null), Actions.alpha(0.0F, 0.2F, null));
            slice7.addAction(action7);
            ParallelAction action8 = Actions.parallel(Actions.moveTo(-140.0F, 590.0F, 0.2F, null), Actions.alpha(0.0F, 0.2F, null));
            slice8.addAction(action8);
            started = true;

        }

        stage.draw();
    }

    @Override
    public void disposeAssets() {
        super.disposeAssets();
        // Releases the atlas path used in show(). puddingSkin and puddingAtlas are nulled so a repeated call
        // skips them.
        AdventCalendarGame.assets.unload("graphics/atlases/g_expand.atlas");
        if (puddingSkin != null) {
            puddingSkin.dispose();
            puddingSkin = null;
        }
        if (puddingAtlas != null) {
            puddingAtlas.dispose();
            puddingAtlas = null;
        }
        // The sounds exist only after show() has created them.
        pumpSound.dispose();
        splatSound.dispose();
    }

    @Override
    public void show() {
        // Both sounds are created anew on every show() call, and each one is released in
        // disposeAssets().
        pumpSound = Gdx.audio.newSound(Gdx.files.internal("audio/pump.ogg"));
        splatSound = Gdx.audio.newSound(Gdx.files.internal("audio/frogsplat.ogg"));

        // An empty atlas is the fallback when the asset manager has not loaded g_expand. When it
        // has, the loaded atlas replaces the fallback before the Skin is built.
        if (puddingAtlas == null) {
            puddingAtlas = new TextureAtlas();
        }
        if (AdventCalendarGame.assets.isLoaded("graphics/atlases/g_expand.atlas")) {
            puddingAtlas = AdventCalendarGame.assets.get("graphics/atlases/g_expand.atlas", TextureAtlas.class);
        }
        puddingSkin = new Skin(skinFile, puddingAtlas);
        // The background comes from the inherited skin's "background" region at index 2, not from
        // puddingSkin.
        TextureRegion bgRegion = skin.getAtlas().findRegion("background", 2);
        backgroundImage = new Image(bgRegion);
        backgroundImage.setX(0.0F);
        backgroundImage.setY(0.0F);

        // Separate x and y scales stretch the region to fill the stage exactly. For example, a 540
        // by 960 region on a 1080 by 1920 stage scales by 2 on each axis.
        float scaleX = (this.stage.getWidth() / bgRegion.getRegionWidth());
        float scaleY = (this.stage.getHeight() / bgRegion.getRegionHeight());
        backgroundImage.setScale(scaleX, scaleY);
        stage.addActor(this.backgroundImage);
        new SpriteBatch();
        Drawable plateDrawable = puddingSkin.getDrawable("plate");
        plateImage = new Image(plateDrawable);
        // Centred using the drawable's own size, which the Image constructor sets.
        plateImage.setX(this.stage.getWidth() / 2.0F - this.plateImage.getWidth() / 2.0F);
        plateImage.setY(this.stage.getHeight() / 2.0F - this.plateImage.getHeight() / 2.0F);
        ui.CentredOrigin.setOrigin(this.plateImage, 2.0F, this.plateImage, this.plateImage.getWidth() / 2.0F);
        this.stage.addActor(this.plateImage);
        TextureAtlas.AtlasRegion sliceRegion = puddingSkin.getAtlas().findRegion("puding_slice", 1);
        slice1 = new Image(sliceRegion);
        // Slice start positions are fixed offsets from the stage centre. The 1.2 scale matches the
        // pudding's scale after 20 taps.
        slice1.setX(this.stage.getWidth() / 2.0F - this.slice1.getWidth() + 15.0F);
        slice1.setY(this.stage.getHeight() / 2.0F + 25.0F);
        slice1.setScale(1.2F);
        TextureAtlas.AtlasRegion sliceRegion2 = puddingSkin.getAtlas().findRegion("puding_slice", 2);
        slice2 = new Image(sliceRegion2);
        slice2.setX(this.stage.getWidth() / 2.0F - 25.0F);
        slice2.setY(this.stage.getHeight() / 2.0F + 25.0F);
        slice2.setScale(1.2F);
        TextureAtlas.AtlasRegion sliceRegion3 = puddingSkin.getAtlas().findRegion("puding_slice", 3);
        slice3 = new Image(sliceRegion3);
        slice3.setX(this.stage.getWidth() / 2.0F - 10.0F);
        slice3.setY(this.stage.getHeight() / 2.0F - 25.0F);
        slice3.setScale(1.2F);
        TextureAtlas.AtlasRegion sliceRegion4 = puddingSkin.getAtlas().findRegion("puding_slice", 4);
        slice4 = new Image(sliceRegion4);
        slice4.setX(this.stage.getWidth() / 2.0F);
        slice4.setY(this.stage.getHeight() / 2.0F - 200.0F);
        slice4.setScale(1.2F);
        TextureAtlas.AtlasRegion sliceRegion5 = puddingSkin.getAtlas().findRegion("puding_slice", 5);
        slice5 = new Image(sliceRegion5);
        slice5.setX(this.stage.getWidth() / 2.0F - 30.0F);
        slice5.setY(this.stage.getHeight() / 2.0F - 270.0F);
        slice5.setScale(1.2F);
        TextureAtlas.AtlasRegion sliceRegion6 = puddingSkin.getAtlas().findRegion("puding_slice", 6);
        slice6 = new Image(sliceRegion6);
        slice6.setX(this.stage.getWidth() / 2.0F - 135.0F);
        slice6.setY(this.stage.getHeight() / 2.0F - 300.0F);
        slice6.setScale(1.2F);
        TextureAtlas.AtlasRegion sliceRegion7 = puddingSkin.getAtlas().findRegion("puding_slice", 7);
        slice7 = new Image(sliceRegion7);
        slice7.setX(this.stage.getWidth() / 2.0F - 275.0F);
        slice7.setY(this.stage.getHeight() / 2.0F - 260.0F);
        slice7.setScale(1.2F);
        TextureAtlas.AtlasRegion sliceRegion8 = puddingSkin.getAtlas().findRegion("puding_slice", 8);
        slice8 = new Image(sliceRegion8);
        slice8.setX(this.stage.getWidth() / 2.0F - 275.0F);
        slice8.setY(this.stage.getHeight() / 2.0F - 50.0F);
        slice8.setScale(1.2F);
        Drawable puddingDrawableLarge = puddingSkin.getDrawable("pudding_large");
        puddingLarge = new Image(puddingDrawableLarge);
        puddingLarge.setX(this.stage.getWidth() / 2.0F - this.puddingLarge.getWidth() / 2.0F);
        puddingLarge.setY(this.stage.getHeight() / 2.0F - this.puddingLarge.getHeight() / 2.0F);
        ui.CentredOrigin.setOrigin(this.puddingLarge, 2.0F, this.puddingLarge, this.puddingLarge.getWidth() / 2.0F);
        // Starts small. Each counted tap adds 0.05, so after 20 taps the scale is 0.2 + 20 × 0.05
        // = 1.2.
        puddingLarge.setScale(0.2f);

        // each tap, once the intro panel is dismissed, grows the pudding a little
        puddingLarge.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Taps made before dismissal are ignored for counting but still return true below.
                if (instructionPanel.dismissed) {
                    // Setting timerStarted on the first counted tap starts the elapsed timer in
                    // render().
                    timerStarted = true;
                    tapCount++;
                    // The action comes from the library's action pool. With zero duration, the
                    // 0.05 scale step is applied in full on the next act().
                    ScaleByAction action = Actions.action(ScaleByAction.class);
                    action.setAmount(0.05f, 0.05f);
                    action.setDuration(0.0f);
                    action.setInterpolation(null);
                    puddingLarge.addAction(action);
                    // Plays under the same isSoundEnabled() check as the splat.
                    if (game.isSoundEnabled()) {
                        pumpSound.play(1.0F);
                    }
                }
                // Returning true claims the touch, so the rest of that touch is routed to this
                // listener.
                return true;

            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

            }
        });


        // Added after the plate, so the pudding draws on top of it. The slices added later in
        // render() draw over both.
        this.stage.addActor(this.puddingLarge);


        super.show();
    }


}
