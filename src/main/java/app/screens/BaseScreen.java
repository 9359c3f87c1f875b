/*
 * Sets up a game screen and shuts it down again. The constructor builds a 720x1280 extend-viewport
 * stage and picks a skin JSON by device language. It starts game music unless the current tag is a
 * melody variant, and builds the Skin over the common atlas from the shared asset manager. show()
 * adds the timer, skip button, best-result and instruction panels to that stage, marks the current
 * game number on the game, and routes input to the stage. hide() and dispose() both go through
 * disposeAssets(), while render() only watches the back key and returns to the calendar through a
 * LoadingScreen with index 0.
 */
package app.screens;

import android.util.Log;

import app.calendar.AdventCalendarGame;
import app.game.scene.BestResultPanel;
import app.game.scene.InstructionPanel;
import app.game.scene.ResultScreen;
import app.game.scene.SkipButtonGroup;
import app.game.scene.TimerGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

public class BaseScreen implements Screen {
    protected boolean ready = false;
    protected boolean timerStarted = false;
    protected AdventCalendarGame game;
    protected FileHandle skinFile;
    protected Skin skin;
    protected Stage stage;
    protected TextureAtlas atlas;
    protected Image image;
    protected TimerGroup timerGroup;
    protected ResultScreen resultScreen;
    protected InstructionPanel instructionPanel;
    protected float elapsed = 0;
    /**
     * Set on the first frame the back key is seen and never cleared in this class, so one screen
     * instance creates at most one LoadingScreen.
     */
    private boolean switched = false;

    /**
     * game.getGameNumber() must be at least 1 when this runs. With 0, the tag lookup below uses index
     * -1 and throws.
     */
    public BaseScreen(AdventCalendarGame game) {
        this.game = game;
        if (this.stage == null) {
            // ExtendViewport keeps at least 720x1280 world units and extends one axis to fill
            // screens with other aspect ratios.
            ExtendViewport viewport = new ExtendViewport(720,1280);
            this.stage = new Stage(viewport);

        }
        this.skinFile = null;
        Log.e("TimeCheck", "CommonTime");
        // Only "ja" is matched case-sensitively with equals; "ko" and "zh" ignore case, and any
        // other value, such as "JA", falls through to skin/game.json.
        if (game.getDeviceLanguage().equals("ja")) {
            this.skinFile = Gdx.files.internal("skin/gamejapanese.json");
        } else if (game.getDeviceLanguage().equalsIgnoreCase("ko")) {
            this.skinFile = Gdx.files.internal("skin/gamekorean.json");
        } else if (game.getDeviceLanguage().equalsIgnoreCase("zh")) {
            this.skinFile = Gdx.files.internal("skin/gamechinese.json");
        } else {
            this.skinFile = Gdx.files.internal("skin/game.json");
        }
        // getGameNumber() - 1 is the same index LoadingScreen uses, so this is the
        // tag of the game being opened.
        int currentLevel = game.getGameNumber();
        int levelIndex = currentLevel - 1;
        String currentTag = game.getTags()[levelIndex];
        // The three melody tags skip starting music here; every other tag starts it when music is
        // enabled.
        switch (currentTag) {
            case "melody":
            case "melody2":
            case "melody3":
                break;
            default:
                if (game.isMusicEnabled()) {
                    game.playGameMusic();
                }
        }
        // Without the common atlas reported by assets.isLoaded, the skin is built over an empty
        // TextureAtlas.
        if (this.atlas == null) {
            this.atlas = new TextureAtlas();
        }
        if (AdventCalendarGame.assets.isLoaded("graphics/atlases/g_common.atlas")) {
            Gdx.app.log("Time Check1", "OK");
            atlas = AdventCalendarGame.assets.get("graphics/atlases/g_common.atlas", TextureAtlas.class);
            Gdx.app.log("Time Check1", "OK");
        }

        // The skin resolves its drawable names against this atlas, so it is built only after the
        // atlas has been chosen.
        this.skin = new Skin(this.skinFile, this.atlas);
        Log.e("TimeCheck","CommonTime");
    }

    @Override
    public void render(float delta) {
        if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
            // The flag makes sure only one LoadingScreen is created while the back key stays
            // true over several frames. Index 0 leads back to the calendar.
            if (!switched) {
                switched = true;
                LoadingScreen loadingScreen = new LoadingScreen(this.game, 0);
                this.game.showScreen(loadingScreen);
            }
        }
    }

    @Override
    public final void resume()
    {
        // Music restarts only when enabled, since pause() stopped it unconditionally.
        if (this.game.isMusicEnabled()) {
            this.game.playGameMusic();
        }

        Gdx.app.log("AdventCalendar2014", "Resuming screen: " + getClass().getSimpleName());
    }

    @Override
    public final void resize(int width, int height)
    {
        Gdx.app.log("AdventCalendar2014", "Resizing screen: " + getClass().getSimpleName() + " to: " + width + " x " + height);
    }

    @Override
    public final void hide()
    {
        Gdx.app.log("AdventCalendar2014", "Hiding screen: " + getClass().getSimpleName());
        // After this, skin and atlas are null, so calling show() again on the same instance would
        // hand a null skin to the panels.
        disposeAssets();
    }

    @Override
    public void dispose()
    {
        disposeAssets();
    }

    /**
     * Calls game.stopMusic here as well as in pause().
     */
    public void disposeAssets()
    {
        // The common atlas is unloaded by path from the shared manager; the next
        // LoadingScreen.show() creates a new manager and queues it again.
        AdventCalendarGame.assets.unload("graphics/atlases/g_common.atlas");
        game.stopMusic();

        // Each reference is set to null after disposal, so a later call, such as dispose() after
        // hide(), skips the skin and atlas.
        if (skin != null)
        {
            skin.dispose();
            skin = null;
        }

        if (atlas != null)
        {
            atlas.dispose();
            atlas = null;
        }

        if (stage == null)
        {
            stage.dispose();
            stage = null;
        }
    }

    @Override
    public final void pause()
    {
        game.stopMusic();
        Gdx.app.log("AdventCalendar2014", "Pausing screen: " + getClass().getSimpleName());
    }

    @Override
    public void show()
    {
        // Catching Back keeps the system from acting on it, so render() can see it through
        // isKeyPressed.
        Gdx.input.setCatchBackKey(true);
        Gdx.app.log("AdventCalendar2014", "Showing screen: " + getClass().getSimpleName());
        // Only the timer and instruction panel are kept in fields; the other two panels are
        // constructed with the stage and not stored.
        timerGroup = new TimerGroup(skin, stage);
        new SkipButtonGroup(skin,stage,this.game);
        new BestResultPanel(this.game.getGameNumber(), stage, skin, this.game);
        instructionPanel = new InstructionPanel(stage,skin,this.game);
        // The current game number is marked here as soon as the screen shows, before any play.
        game.markDoorRevealed(game.getGameNumber());
        // Input is routed to the stage only after every panel has been added to it.
        Gdx.input.setInputProcessor(stage);
    }
}
