package app.screens;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import java.util.Timer;

import app.calendar.AdventCalendarGame;
import app.game.scene.ResultScreen;
import game.FrostEraser;

/**
 * The player wipes a frost overlay off a window. Clearing 20 distinct grid cells ends the level.
 */
public final class WipeLevel extends BaseScreen
{
    private TextureAtlas wipeAtlas;
    private Skin wipeSkin;

    private Image frostImage;
    private Image windowImage;

    // Wiping:
    private FrostEraser frostGrid;
    private Texture frostTexture;
    private Sprite frostSprite;
    private Sound wipeSound;

    /**
     * This 6x5 grid is indexed as [matrixX][matrixY] in onTouch.
     */
    private boolean[][] cleared;
    private int wipeCount = 0;
    boolean wiping = false;

    public WipeLevel(final AdventCalendarGame game)
    {
        super(game);
    }

    @Override
    public final void render(final float delta)
    {
        super.render(delta);

        // Ask if:
        // 1) level is completed
        // 2) calendar screen isn't visible
        // Request result screen
        if (wipeCount >= 20) {
            ready = true;
        }

        // Update game elapsed:
        if (!ready && timerStarted) {
            elapsed += delta;
            timerGroup.setTime(elapsed);
        }

        // Show result panel:
        if (ready && resultScreen == null) {
            // The null check creates the ResultScreen once.
            this.resultScreen = new ResultScreen(skin, stage, game, elapsed, 500);
        }

        stage.act(delta);
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.draw();

        // frostGrid.draw() runs after the stage has been handled each frame.
        frostGrid.draw();
    }

    @Override
    public final void disposeAssets()
    {
        super.disposeAssets();

        // Dispose of assets:
        AdventCalendarGame.assets.unload("graphics/atlases/g_wipe.atlas");

        // Dispose of textures:
        frostTexture.dispose();
        if (frostGrid != null)
            frostGrid.dispose();

        if (wipeSkin != null) {
            wipeSkin.dispose();
            wipeSkin = null;
        }
        if (wipeAtlas != null) {
            wipeAtlas.dispose();
            wipeAtlas = null;
        }
    }

    @Override
    public final void show()
    {
        // Load assets:
        FileHandle skinFile = Gdx.files.internal("skin/game.json");

        if (wipeAtlas == null)
            wipeAtlas = new TextureAtlas();
        if (AdventCalendarGame.assets.isLoaded("graphics/atlases/g_wipe.atlas"))
            wipeAtlas = AdventCalendarGame.assets.get("graphics/atlases/g_wipe.atlas", TextureAtlas.class);
        wipeSkin = new Skin(skinFile, wipeAtlas);

        // Load sound:
        wipeSound = Gdx.audio.newSound(Gdx.files.internal("audio/wipe.ogg"));

        // Create a matrix to keep track of cleared areas:
        cleared = new boolean[6][5];
        // An explicit false fill, which matches Java's default for a new boolean array.
        for (int row = 0; row < 6; row++)
            for (int col = 0; col < 5; col++)
                cleared[row][col] = false;

        // Window frame image:
        Drawable windowDraw = wipeSkin.getDrawable("exp_frost_window_first");

        // getGameNumber() is 1-based. Any tag other than "wipe2" keeps the first window drawable.
        final String tag = game.getTags()[game.getGameNumber() - 1];
        if(tag.equals("wipe")){
            windowDraw = wipeSkin.getDrawable("exp_frost_window_first");

        }else if(tag.equals("wipe2")){
            windowDraw = wipeSkin.getDrawable("exp_frost_window_second");

        }
        windowImage = new Image(windowDraw);
        windowImage.setX(0);
        windowImage.setY(0);
        windowImage.pack();
        stage.addActor(windowImage);

        // Wipe layer:
        // Load:
        FileHandle fileHandle = Gdx.files.internal("graphics/frost.png");
        Pixmap frostMap = new Pixmap(fileHandle);

        // Prepare render:
        // Set texture:
        frostTexture = new Texture(new PixmapTextureData(frostMap, null, false, false));

        // Set sprite:
        frostSprite = new Sprite(frostTexture);

        Log.e("TESTT","Width: "+frostSprite.getWidth()*0.8f+" height: "+frostSprite.getHeight()*0.5f);
        // Both factors are 1, so the sprite keeps its texture size.
        frostSprite.setSize(frostSprite.getWidth()*1.f, frostSprite.getHeight() *1.f);

        frostGrid = new FrostEraser(frostMap, frostSprite, frostTexture);

        // Set image:
        frostImage = new Image(frostSprite);
        // The position (95, 305) and scale 1.26 are fixed constants.
        frostImage.setX(95);
        frostImage.setY(305);
        frostImage.setScale(1.26f);
        // onTouch undoes the sprite's transform, so the sprite takes the place and size at which
        // frostImage draws the frost; the image draws the texture region, not the sprite.
        frostSprite.setBounds(95, 305, frostSprite.getWidth() * 1.26f, frostSprite.getHeight() * 1.26f);
        frostSprite.setOriginCenter();

        stage.addActor(frostImage);

        stage.addListener(new InputListener() {
            @Override
            public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button)
            {
                onTouch(WipeLevel.this, x, y);
                // Returning true keeps touchDragged events arriving, so dragging wipes
                // continuously.
                return true;
            }

            @Override
            public void touchDragged(final InputEvent event, final float x, final float y, final int pointer)
            {
                onTouch(WipeLevel.this, x, y);
            }

            @Override
            public void touchUp(final InputEvent event, final float x, final float y, int pointer, int button)
            {
            }
        });

        super.show();
    }

    static void onTouch(final WipeLevel screen, final float x, final float y)
    {
        if (screen.instructionPanel != null && screen.instructionPanel.dismissed) {
            screen.timerStarted = true;

            // Wiping:
            Gdx.app.log("Position", "X:" + x + " Y:" + y);
            int matrixX, matrixY;

            // Local matrix size: 6x5 tiles of 120x176

            if (y < 962 & y >= 170) {
                final float rawX = (x - 100) / 120;
                Gdx.app.log("matrixX", "" + rawX);
                matrixX = (int) rawX;
                Gdx.app.log("matrixX", "" + matrixX);

                final float rawY = (y - 170) / 176;
                Gdx.app.log("matrixY", "" + rawY);
                matrixY = (int) rawY;
                Gdx.app.log("matrixY", "" + matrixY);

                // This filters all the corners that we don't really need:
                if ((matrixX < 6 && matrixY < 5) && (matrixX > 0 || matrixY > 0)) {

                    Log.e("Test Row","Row:"+matrixX+" Col:"+matrixY);

                    if (!screen.cleared[matrixX][matrixY]) {
                        screen.cleared[matrixX][matrixY] = true;
                        screen.wipeCount++;
                    }
                }

                // The sound is started only when no wipe is in progress, ads are allowed and the
                // level is unfinished. Each start creates a new Timer that runs ResumeTask after
                // 1000 ms.
                if (!screen.wiping && screen.game.isSoundEnabled() && !screen.ready) {
                    screen.wiping = true;
                    screen.wipeSound.play(1);
                    final Timer timer = new Timer();
                    timer.schedule(new ResumeTask(screen), 1000);
                }
            }

            // Get touched point:
            final Vector3 touchPoint = new Vector3();
            touchPoint.set(x, y, 0);

            final Vector2 canvasPoint = new Vector2(touchPoint.x, touchPoint.y);

            // Get translation, origin, rotation, and scale point:
            final FrostEraser renderer = screen.frostGrid;
            // The steps below undo the sprite transform to find canvas pixel coordinates:
            // translate, rotate by the negated angle (converted from degrees to radians),
            // scale, recentre, then flip y.
            final float originX = renderer.frostSprite.getX() + renderer.frostSprite.getOriginX();
            final float originY = renderer.frostSprite.getY() + renderer.frostSprite.getOriginY();

            // Apply inverse translation:
            canvasPoint.x += -originX;
            canvasPoint.y += -originY;

            // Apply inverse rotation:
            final float radians = -renderer.frostSprite.getRotation() * MathUtils.degreesToRadians;
            final float cosine = (float)Math.cos(radians);
            final float sine = (float)Math.sin(radians);
            final float newX = canvasPoint.x * cosine - canvasPoint.y * sine;
            final float newY = canvasPoint.x * sine + canvasPoint.y * cosine;
            canvasPoint.x = newX;
            canvasPoint.y = newY;

            // Apply inverse scale:
            final float scaleX = renderer.textureBuffer.getWidth() / renderer.frostSprite.getWidth();
            final float scaleY = renderer.textureBuffer.getHeight() / renderer.frostSprite.getHeight();
            canvasPoint.x *= scaleX;
            canvasPoint.y *= scaleY;

            // Apply inverse translation:
            canvasPoint.x += renderer.textureBuffer.getWidth() * .5f;
            // After the half-canvas shift and the y flip, a local point at y = +50 on a 200-tall
            // canvas lands on pixel row 50 from the top.
            canvasPoint.y += -renderer.textureBuffer.getHeight() * .5f;

            // Flip y:
            canvasPoint.y *= -1;

            // Get pixel color:
            final Color pixel = new Color();
            final int rgba = renderer.textureBuffer.getPixel((int)canvasPoint.x, (int)canvasPoint.y);
            // The int is split as four bytes, RGBA from high to low, e.g. 0xFF8040C0 gives 255,
            // 128, 64, 192.
            final int red = (rgba & 0xff000000) >>> 24;
            final int green = (rgba & 0x00ff0000) >>> 16;
            final int blue = (rgba & 0x0000ff00) >>> 8;
            final int alpha = (rgba & 0x000000ff);
            pixel.r = red / 255f;
            pixel.g = green / 255f;
            pixel.b = blue / 255f;
            pixel.a = alpha / 255f;

            // Erasing runs for every accepted touch, including touches outside the grid band
            // above.
            renderer.addStamp(canvasPoint.x, canvasPoint.y);
            renderer.draw();
        }
    }

    static void resumeWipe(final WipeLevel screen)
    {
        // Runs on the timer's thread 1000 ms after the wipe sound started; lets the next touch
        // start it again.
        screen.wiping = false;
    }

}
