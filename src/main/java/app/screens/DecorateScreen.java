/*
 * Runs a timed decorating mini-game. show() picks a base figure from the current game's tag,
 * stacks seven hidden layers plus a hidden ornament and highlight over it, and puts eight
 * clickable options in two columns of four. Each accepted click goes through onOptionClicked,
 * which reveals the paired piece and lowers remaining. render() counts elapsed time once the first
 * accepted click sets timerStarted, and sets ready when remaining reaches 0, then builds a
 * ResultScreen. show() must run before any render or click, because it creates every image and the
 * sound that those read.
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
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.Locale;

import app.calendar.AdventCalendarGame;
import app.game.scene.ResultScreen;

public final class DecorateScreen extends BaseScreen {
    /**
     * Built in show() from skin/game.json over decorateAtlas; disposeAssets() disposes it and sets
     * it to null, so a repeated dispose skips it.
     */
    private Skin decorateSkin;

    /**
     * Holds an empty TextureAtlas until show() finds g_decorate.atlas loaded in the shared asset
     * manager, then holds that one.
     */
    private TextureAtlas decorateAtlas;

    /**
     * option1 to option7 reveal layer1 to layer7, and option8 reveals ornament; highlight is shown
     * only on the last accepted click.
     */
    private Image layer1, layer2, layer3, layer4, layer5, layer6, layer7, option1, option2, option3, option4, option5, option6, option7, option8, ornament, highlight;

    private Image baseImage;
    private Image background;

    /**
     * Created in show() with newSound and played at volume 0.2 on each accepted click.
     */
    private Sound swooshSound;

    /**
     * Base region name, and the prefix of the layer regions found by index 1 to 7, plus 8 for the
     * ornament when the figure is not the tree.
     */
    private String decorationName;
    /**
     * Prefix of the option regions, found by index 1 to 8; the tree's ornament also uses index 8
     * of this prefix.
     */
    private String optionName;

    /**
     * Starts at 8 to match option1 to option8. Reaching 0 is what sets ready in render and
     * shows highlight in onOptionClicked.
     */
    private int remaining = 8;

    /**
     * Applied to the base, the layers, the highlight and the non-tree ornament; the option images
     * keep scale 1.
     */
    private float scale = 1.25f;

    public DecorateScreen(final AdventCalendarGame game) {
        super(game);
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        if (!ready) {
            // elapsed grows only on frames where timerStarted is true, and onOptionClicked sets timerStarted
            // on every accepted click.
            if (timerStarted) {
                elapsed += delta;

                timerGroup.setTime(elapsed);
            }

            // Checked only while ready is false, so ready flips once and stays true.
            if (remaining == 0) {
                ready = true;
            }
        }

        if (ready) {
            // The null check keeps a second ResultScreen from being built on each frame after
            // ready; it receives the final elapsed value, which stops growing once ready is true.
            if (resultScreen == null) {
                resultScreen = new ResultScreen(skin, stage, game, elapsed, 500);
            }
        }

        // Acting before drawing lets the move and fade actions on clicked options advance in the
        // same frame they are drawn.
        stage.act(delta);

        // The clear fills the frame with the colour (0.4, 0.8, 0, 1) before the stage is drawn on
        // top.
        Gdx.gl.glClearColor(0.4f, 0.8f, 0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        stage.draw();
    }

    @Override
    public void disposeAssets() {
        super.disposeAssets();

        // Unloads by the same path show() checks with isLoaded.
        AdventCalendarGame.assets.unload("graphics/atlases/g_decorate.atlas");

        if (decorateSkin != null) {
            decorateSkin.dispose();
            decorateSkin = null;
        }

        if (decorateAtlas != null) {
            decorateAtlas.dispose();
            decorateAtlas = null;
        }
    }

    /**
     * Static, so the screen is passed in explicitly. A click does nothing unless
     * screen.instructionPanel.dismissed is true, and then remaining is left unchanged.
     */
    static void onOptionClicked(DecorateScreen screen, Image option, Image layer) {
        if (screen.instructionPanel.dismissed) {
            screen.timerStarted = true;

            screen.swooshSound.play(.2f);

            // The actions are added one by one, so the 0.1 s move toward (400, 400) and the fade
            // run at the same time rather than in sequence.
            option.addAction(Actions.moveTo(400f, 400f, .1f, null));
            option.addAction(Actions.fadeOut(.1f));
            option.addAction(Actions.fadeOut(.1f));
            // Removing the listener lets each option count once; eight options then bring
            // remaining from 8 to exactly 0, and a repeat tap cannot push it past 0.
            option.clearListeners();

            layer.setVisible(true);

            screen.remaining--;

            // The highlight turns on in the click itself; render sets ready on its next call.
            if (screen.remaining == 0) {
                screen.highlight.setVisible(true);
            }
        }
    }

    @Override
    public void show() {
        FileHandle skinFH = Gdx.files.internal("skin/game.json");

        // The fallback atlas keeps the Skin constructor below supplied even when the decorate
        // atlas is not loaded yet.
        if (decorateAtlas == null) {
            decorateAtlas = new TextureAtlas();
        }

        if (AdventCalendarGame.assets.isLoaded("graphics/atlases/g_decorate.atlas")) {
            decorateAtlas = AdventCalendarGame.assets.get("graphics/atlases/g_decorate.atlas", TextureAtlas.class);
        }

        decorateSkin = new Skin(skinFH, decorateAtlas);

        // In scene2d, setScale does not change getWidth or getHeight, so all centring below uses
        // the unscaled sizes.
        float centerX = stage.getWidth() / 2;
        float centerY = stage.getHeight() / 2;

        // Uses the inherited skin's atlas, not decorateAtlas, and takes the region named
        // background with index 2.
        TextureRegion backgroundRegion = skin.getAtlas().findRegion("background", 2);
        background = new Image(backgroundRegion);
        background.setX(0);
        background.setY(0);

        // Stretches the region to fill the stage on each axis on its own; for example, a 1080-wide
        // stage over a 540-wide region gives 2.0, and the aspect ratio changes if the two ratios
        // differ.
        float scaleX = stage.getWidth() / backgroundRegion.getRegionWidth();
        float scaleY = stage.getHeight() / backgroundRegion.getRegionHeight();

        Log.e("TESTT", "Ratio Width:" + scaleX + "  Height: " + scaleY);
        background.setScale(scaleX, scaleY);
        stage.addActor(background);

        // getGameNumber() is used 1-based here, so screen 1 reads tags[0]. Any tag other than
        // decorate2 or decorate3 falls through to the tree.
        String templateName = game.getTags()[game.getGameNumber() - 1];

        // Each branch sets both names together, so the base, layer and option regions always come
        // from the same figure.
        if (templateName.equals("decorate2")) {
            decorationName = "decorate_santa";
            optionName = "decorate_santa_object";
        } else if (templateName.equals("decorate3")) {
            decorationName = "decorate_snowman";
            optionName = "decorate_snowman_object";
        } else {
            decorationName = "decorate_tree";
            optionName = "decorate_object";
        }

        TextureRegion baseTR = decorateSkin.getRegion(decorationName);
        baseImage = new Image(baseTR);
        ui.CentredOrigin.setOrigin(baseImage, 2.0f, baseImage, baseImage.getWidth() / 2);
        baseImage.setScale(scale);
        // For example, a 720-wide stage and a 400-wide base give x = 360 - 200 = 160.
        baseImage.setX(centerX - baseImage.getWidth() / 2);
        baseImage.setY(centerY - baseImage.getHeight() / 2);
        stage.addActor(baseImage);

        swooshSound = Gdx.audio.newSound(Gdx.files.internal("audio/swoosh0.ogg"));

        TextureAtlas.AtlasRegion layer1TR = decorateSkin.getAtlas().findRegion(decorationName, 1);
        layer1 = new Image(layer1TR);
        ui.CentredOrigin.setOrigin(layer1, 2.0f, layer1, layer1.getWidth() / 2);
        layer1.setScale(scale);
        layer1.setX(centerX - layer1.getWidth() / 2);
        // Every layer takes its y from the base's height rather than its own, so all layers share
        // the base's bottom edge.
        layer1.setY(centerY - baseImage.getHeight() / 2);
        stage.addActor(layer1);

        TextureAtlas.AtlasRegion layer2TR = decorateSkin.getAtlas().findRegion(decorationName, 2);
        layer2 = new Image(layer2TR);
        ui.CentredOrigin.setOrigin(layer2, 2.0f, layer2, layer2.getWidth() / 2);
        layer2.setScale(scale);
        layer2.setX(centerX - layer2.getWidth() / 2);
        layer2.setY(centerY - baseImage.getHeight() / 2);
        stage.addActor(layer2);

        TextureAtlas.AtlasRegion layer3TR = decorateSkin.getAtlas().findRegion(decorationName, 3);
        layer3 = new Image(layer3TR);
        ui.CentredOrigin.setOrigin(layer3, 2.0f, layer3, layer3.getWidth() / 2);
        layer3.setScale(scale);
        layer3.setX(centerX - layer1.getWidth() / 2);
        layer3.setY(centerY - baseImage.getHeight() / 2);
        stage.addActor(layer3);

        TextureAtlas.AtlasRegion layer4TR = decorateSkin.getAtlas().findRegion(decorationName, 4);
        layer4 = new Image(layer4TR);
        ui.CentredOrigin.setOrigin(layer4, 2.0f, layer4, layer4.getWidth() / 2);
        layer4.setScale(scale);
        layer4.setX(centerX - layer4.getWidth() / 2);
        layer4.setY(centerY - baseImage.getHeight() / 2);
        stage.addActor(layer4);

        TextureAtlas.AtlasRegion layer5TR = decorateSkin.getAtlas().findRegion(decorationName, 5);
        layer5 = new Image(layer5TR);
        ui.CentredOrigin.setOrigin(layer5, 2.0f, layer5, layer5.getWidth() / 2);
        layer5.setScale(scale);
        layer5.setX(centerX - layer5.getWidth() / 2);
        layer5.setY(centerY - baseImage.getHeight() / 2);
        stage.addActor(layer5);

        TextureAtlas.AtlasRegion layer6TR = decorateSkin.getAtlas().findRegion(decorationName, 6);
        layer6 = new Image(layer6TR);
        ui.CentredOrigin.setOrigin(layer6, 2.0f, layer6, layer6.getWidth() / 2);
        layer6.setScale(scale);
        layer6.setX(centerX - layer6.getWidth() / 2);
        layer6.setY(centerY - baseImage.getHeight() / 2);
        stage.addActor(layer6);

        TextureAtlas.AtlasRegion layer7TR = decorateSkin.getAtlas().findRegion(decorationName, 7);
        layer7 = new Image(layer7TR);
        ui.CentredOrigin.setOrigin(layer7, 2.0f, layer7, layer7.getWidth() / 2);
        layer7.setScale(scale);
        layer7.setX(centerX - layer7.getWidth() / 2);
        layer7.setY(centerY - baseImage.getHeight() / 2);
        stage.addActor(layer7);

        // The region name is the decoration name plus _on, for example decorate_tree_on; unlike
        // the layers, it is centred vertically by its own height.
        TextureRegion highlightTR = decorateSkin.getRegion(String.format(Locale.getDefault(), "%s_on", decorationName));
        highlight = new Image(highlightTR);
        ui.CentredOrigin.setOrigin(highlight, 2.0f, highlight, highlight.getWidth() / 2);
        highlight.setScale(scale);
        highlight.setX(centerX - highlight.getWidth() / 2);
        highlight.setY(centerY - highlight.getHeight() / 2);
        stage.addActor(highlight);

        // Special case for the tree decoration.
        if (decorationName.equals("decorate_tree")) {
            TextureAtlas.AtlasRegion deco8TR = decorateSkin.getAtlas().findRegion(optionName, 8);
            ornament = new Image(deco8TR);
            ui.CentredOrigin.setOrigin(ornament, 2.0f, ornament, ornament.getWidth() / 2);

            ornament.setX(centerX - ornament.getWidth() / 2 - 30);
            ornament.setY(baseImage.getY() + baseImage.getHeight());
        } else {
            TextureAtlas.AtlasRegion deco8TR = decorateSkin.getAtlas().findRegion(decorationName, 8);
            ornament = new Image(deco8TR);
            ui.CentredOrigin.setOrigin(ornament, 2.0f, ornament, ornament.getWidth() / 2);
            ornament.setScale(scale);
            ornament.setX(centerX - ornament.getWidth() / 2);
            ornament.setY(centerY - baseImage.getHeight() / 2);
        }
        stage.addActor(ornament);

        // The left column starts 25 from the stage's left edge, with option1 level with the base's
        // unscaled top edge.
        TextureAtlas.AtlasRegion option1TR = decorateSkin.getAtlas().findRegion(optionName, 1);
        option1 = new Image(option1TR);
        option1.setX(25);
        option1.setY(baseImage.getY() + baseImage.getHeight());
        option1.addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                onOptionClicked(DecorateScreen.this, option1, layer1);
            }
        });
        stage.addActor(option1);

        TextureAtlas.AtlasRegion option2TR = decorateSkin.getAtlas().findRegion(optionName, 2);
        option2 = new Image(option2TR);
        option2.setX(25);
        // Each next option uses the previous one's getY(), minus its own getHeight(), minus a 75 gap, so the
        // column stacks from option1 downward.
        option2.setY(option1.getY() - option2.getHeight() - 75);
        option2.addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                onOptionClicked(DecorateScreen.this, option2, layer2);
            }
        });
        stage.addActor(option2);

        TextureAtlas.AtlasRegion option3TR = decorateSkin.getAtlas().findRegion(optionName, 3);
        option3 = new Image(option3TR);
        option3.setX(25);
        // For example, if option2 sits at y 425 and option3 is 100 tall, then 425 - 100 - 75 puts
        // option3 at 250.
        option3.setY(option2.getY() - option3.getHeight() - 75);
        option3.addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                onOptionClicked(DecorateScreen.this, option3, layer3);
            }
        });
        stage.addActor(option3);

        TextureAtlas.AtlasRegion option4TR = decorateSkin.getAtlas().findRegion(optionName, 4);
        option4 = new Image(option4TR);
        option4.setX(25);
        option4.setY(option3.getY() - option4.getHeight() - 75);
        option4.addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                onOptionClicked(DecorateScreen.this, option4, layer4);
            }
        });
        stage.addActor(option4);

        TextureAtlas.AtlasRegion option5TR = decorateSkin.getAtlas().findRegion(optionName, 5);
        option5 = new Image(option5TR);
        // The right column mirrors the left with a 25 margin from the right edge; on a 720-wide
        // stage a 100-wide option lands at x 595.
        option5.setX(stage.getWidth() - option5.getWidth() - 25);
        option5.setY(baseImage.getY() + baseImage.getHeight());
        option5.addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                onOptionClicked(DecorateScreen.this, option5, layer5);
            }
        });
        stage.addActor(option5);

        TextureAtlas.AtlasRegion option6TR = decorateSkin.getAtlas().findRegion(optionName, 6);
        option6 = new Image(option6TR);
        option6.setX(stage.getWidth() - option6.getWidth() - 25);
        option6.setY(option5.getY() - option6.getHeight() - 75);
        option6.addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                onOptionClicked(DecorateScreen.this, option6, layer6);
            }
        });
        stage.addActor(option6);

        TextureAtlas.AtlasRegion option7TR = decorateSkin.getAtlas().findRegion(optionName, 7);
        option7 = new Image(option7TR);
        option7.setX(stage.getWidth() - option7.getWidth() - 25);
        option7.setY(option6.getY() - option7.getHeight() - 75);
        option7.addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                onOptionClicked(DecorateScreen.this, option7, layer7);
            }
        });
        stage.addActor(option7);

        TextureAtlas.AtlasRegion option8TR = decorateSkin.getAtlas().findRegion(optionName, 8);
        option8 = new Image(option8TR);
        option8.setX(stage.getWidth() - option8.getWidth() - 25);
        option8.setY(option7.getY() - option8.getHeight() - 75);
        option8.addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                // This is the one option paired with the ornament instead of a layer, so the
                // ornament counts toward remaining like any layer.
                onOptionClicked(DecorateScreen.this, option8, ornament);
            }
        });
        stage.addActor(option8);

        // Every piece that a click reveals starts at setVisible(false). onOptionClicked switches each one
        // to true, and switches the highlight only once remaining reaches 0.
        layer1.setVisible(false);
        layer2.setVisible(false);
        layer3.setVisible(false);
        layer4.setVisible(false);
        layer5.setVisible(false);
        layer6.setVisible(false);
        layer7.setVisible(false);
        ornament.setVisible(false);
        highlight.setVisible(false);

        // Called last, after every actor of this screen is on the stage.
        super.show();
    }
}
