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

/**
 * Single shared holder for the asset manager, texture atlas and skin.
 */
public final class GameAssets implements Disposable, AssetErrorListener {

    private static final GameAssets INSTANCE = new GameAssets();

    private boolean loaded = false;
    private AssetManager assetManager;
    private String atlasPath = "data/advent_main.atlas";

    public TextureAtlas atlas;
    public Skin skin;

    /**
     * Every caller gets the same instance, created when the class loads.
     */
    public static GameAssets getInstance() {
        return INSTANCE;
    }

    @Override
    public final void dispose() {
        Gdx.a.b("x5.b", "Disposing assets");
        // loadAssets must have run first, or assetManager is still null.
        assetManager.dispose();
    }

    @Override
    public final void c() {
    }

    /**
     * Valid only after loadAssets has created assetManager.
     */
    public final Music loadMusic(String path) {
        return assetManager.o(Music.class, path);
    }

    public final void loadAssets() {
        // Each call replaces the manager. updateLoading, loadMusic and dispose all dereference it.
        assetManager = new AssetManager();
        assetManager.U(this);

        // Clearing loaded makes updateLoading rebuild the atlas and skin for the new manager.
        loaded = false;
        // atlas holds an empty TextureAtlas until updateLoading replaces it.
        atlas = new TextureAtlas();

        Gdx.a.a("x5.b", "Loading Texture atlases");
        assetManager.R(TextureAtlas.class, atlasPath);
        assetManager.R(Music.class, "audio/boing.mp3");
        assetManager.R(Music.class, "audio/snowball_impact.mp3");
        assetManager.R(Music.class, "audio/carol_singers.mp3");
        assetManager.R(Music.class, "audio/childSledAndSkating.mp3");
        assetManager.R(Music.class, "audio/carol_singers.mp3");
        assetManager.R(Music.class, "audio/elf.mp3");
        assetManager.R(Music.class, "audio/wobble.mp3");
        assetManager.R(Music.class, "audio/lovers.mp3");
        assetManager.R(Music.class, "audio/bell.mp3");
        assetManager.R(Music.class, "audio/swoosh3.ogg");
        assetManager.R(Music.class, "audio/frogsplat.ogg");
        assetManager.R(Music.class, "audio/ferriswheel.mp3");
        assetManager.R(Music.class, "audio/lovers.mp3");
        assetManager.R(Music.class, "audio/clairedelun.mp3");
        assetManager.R(Music.class, "audio/childSledAndSkating.mp3");
        assetManager.R(Music.class, "audio/cat_angry.ogg");
        assetManager.R(Music.class, "audio/wipe.mp3");
        assetManager.R(Music.class, "audio/man_drops_bags.mp3");
        assetManager.R(Music.class, "audio/flick_woosh.mp3");
        assetManager.R(Music.class, "audio/Eat1.ogg");
    }

    /**
     * Call repeatedly until it returns true. Sprite setup runs at most once per loadAssets, on the
     * first call where finished is true.
     */
    public final boolean updateLoading() {
        final boolean finished = assetManager.Y();

        if (finished) {
            Gdx.a.b("x5.b", assetManager.y().b + " Assets loaded.");

            if (!loaded) {
                Gdx.a.b("x5.b", "Preparing sprites.");
                // The atlas must be set before the skin, because the Skin constructor receives it.
                atlas = assetManager.o(TextureAtlas.class, atlasPath);

                FileHandle fh = Gdx.e.f("skin/game.json");
                skin = new Skin(fh, atlas);
                Log.e("Test","fh:"+fh.i());
                Log.e("Test","skin:"+atlas.o().b);

                // Set only after the skin is built, so setup is not repeated on later calls.
                loaded = true;
            }
        }
        return finished;
    }
}
