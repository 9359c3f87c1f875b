/*
 * Single shared loader for the game's texture atlas, UI skin and audio, built on a libGDX
 * AssetManager. loadAssets must run first: it makes a new manager and queues every file, but
 * nothing is read yet. The caller then polls updateLoading, typically once per frame, until it
 * returns true. On the first finished poll after each loadAssets call, the loaded atlas is
 * published and the skin is built from it. getMusic and dispose work only on the current manager.
 */
package game;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Disposable;

public final class GameAssets implements Disposable, AssetErrorListener {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final GameAssets INSTANCE = new GameAssets();

    /**
     * Ensures the atlas and skin are built once per load cycle, even though updateLoading keeps
     * returning true on later polls.
     */
    private boolean loaded = false;
    private AssetManager assetManager;
    private String atlasPath = "data/advent_main.atlas";

    /**
     * Public and read directly by callers. They are valid only after updateLoading has returned
     * true.
     */
    public TextureAtlas atlas;
    public Skin skin;

    public static GameAssets getInstance() {
        return INSTANCE;
    }

    @Override
    public final void dispose() {
        Gdx.app.log("GameAssets", "Disposing assets");
        assetManager.dispose();
    }

    @Override
    public final void error(com.badlogic.gdx.assets.AssetDescriptor asset, Throwable throwable) {
    }

    public final Music getMusic(String path) {
        // The path must be one queued in loadAssets and fully loaded; AssetManager.get rejects an
        // asset that is not loaded.
        return assetManager.get(path, Music.class);
    }

    public final void loadAssets() {
        // Each call replaces the manager. updateLoading, getMusic and dispose all dereference it.
        // The manager it replaces is disposed first, with the textures and music it loaded.
        if (assetManager != null) {
            assetManager.dispose();
        }
        assetManager = new AssetManager();
        assetManager.setErrorListener(this);

        // Cleared so the next finished poll rebuilds the atlas and skin from the new manager.
        loaded = false;
        // Empty placeholder that stands in until the real atlas is fetched in updateLoading.
        atlas = new TextureAtlas();

        Gdx.app.debug("GameAssets", "Loading Texture atlases");
        // load only queues; the files are actually read by the later update() calls.
        assetManager.load(atlasPath, TextureAtlas.class);
        assetManager.load("audio/boing.mp3", Music.class);
        assetManager.load("audio/snowball_impact.mp3", Music.class);
        assetManager.load("audio/carol_singers.mp3", Music.class);
        assetManager.load("audio/childSledAndSkating.mp3", Music.class);
        assetManager.load("audio/carol_singers.mp3", Music.class);
        assetManager.load("audio/elf.mp3", Music.class);
        assetManager.load("audio/wobble.mp3", Music.class);
        assetManager.load("audio/lovers.mp3", Music.class);
        assetManager.load("audio/bell.mp3", Music.class);
        assetManager.load("audio/swoosh3.ogg", Music.class);
        assetManager.load("audio/frogsplat.ogg", Music.class);
        assetManager.load("audio/ferriswheel.mp3", Music.class);
        assetManager.load("audio/lovers.mp3", Music.class);
        assetManager.load("audio/clairedelun.mp3", Music.class);
        assetManager.load("audio/childSledAndSkating.mp3", Music.class);
        assetManager.load("audio/cat_angry.ogg", Music.class);
        assetManager.load("audio/wipe.mp3", Music.class);
        assetManager.load("audio/man_drops_bags.mp3", Music.class);
        assetManager.load("audio/flick_woosh.mp3", Music.class);
        assetManager.load("audio/Eat1.ogg", Music.class);
    }

    public final boolean updateLoading() {
        // Each update() call advances loading by a step and returns true once the queue is empty.
        final boolean finished = assetManager.update();

        if (finished) {
            // This logs on every finished poll, not just the first.
            Gdx.app.log("GameAssets", assetManager.getAssetNames().size + " Assets loaded.");

            if (!loaded) {
                Gdx.app.log("GameAssets", "Preparing sprites.");
                // Replaces the placeholder atlas, so the skin below resolves its regions against
                // the loaded textures.
                atlas = assetManager.get(atlasPath, TextureAtlas.class);

                FileHandle fh = Gdx.files.internal("skin/game.json");
                skin = new Skin(fh, atlas);
                Log.e("Test","fh:"+fh.path());
                Log.e("Test","skin:"+atlas.getRegions().size);

                loaded = true;
            }
        }
        return finished;
    }
}
