package app.screens;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.Locale;

import app.calendar.AdventCalendarGame;
import app.game.scene.ResultScreen;

/**
 * Screen where eight option images each bring in one piece on a base decoration. The tag for the
 * current screen picks the decoration. When all eight are placed, a ResultScreen is built with the
 * time taken.
 */
public final class DecorateScreen extends BaseScreen {
    private Skin skin15;

    private TextureAtlas atlas15;

    private Image layer1, layer2, layer3, layer4, layer5, layer6, layer7, option1, option2, option3, option4, option5, option6, option7, option8, ornament, highlight;

    private Image baseImage;
    private Image background;

    private Sound swooshSound;

    private String decorationName;
    private String optionName;

    /**
     * Starts at 8 to match option1 to option8. Reaching 0 is what sets ready in renderFrame and
     * shows highlight in onOptionClicked.
     */
    private int remaining = 8;

    private float scale = 1.25f;

    public DecorateScreen(final AdventCalendarGame game) {
        super(game);
    }

    @Override
    public void renderFrame(float delta) {
        super.renderFrame(delta);

        // Once ready is true this block is skipped, so elapsed stops growing and the value handed
        // to ResultScreen is fixed.
        if (!ready) {
            // elapsed grows only on frames where paused is true, and onOptionClicked sets paused
            // on every accepted click.
            if (paused) {
                elapsed += delta;

                GameTimer.L0(elapsed);
            }

            if (remaining == 0) {
                ready = true;
            }
        }

        if (ready) {
            // ready stays true on every later frame, so the null check keeps ResultScreen from
            // being built more than once.
            if (calendarPanel == null) {
                calendarPanel = new ResultScreen(skin, stage, game, elapsed, 500);
            }
        }

        stage.L(delta);

        Gdx.gl.glClearColor(0.4f, 0.8f, 0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        stage.S();
    }

    @Override
    public void disposeAssets() {
        super.disposeAssets();

        AdventCalendarGame.assets.X("graphics/atlases/g_decorate.atlas");

        // Each field is set to null after release, so a second disposeAssets call skips both
        // blocks.
        if (skin15 != null) {
            skin15.a();
            skin15 = null;
        }

        if (atlas15 != null) {
            atlas15.a();
            atlas15 = null;
        }
    }

    /**
     * Static, so the screen is passed in explicitly. A click does nothing unless
     * screen.bottomBar.I is true, and then remaining is left unchanged.
     */
    static void onOptionClicked(DecorateScreen screen, Image option, Image layer) {
        if (screen.bottomBar.I) {
            screen.paused = true;

            screen.swooshSound.s(.2f);

            option.l(Actions.k(400f, 400f, .1f, null));
            option.l(Actions.g(.1f));
            option.l(Actions.g(.1f));
            option.p();

            layer.n0(true);

            // One decrement per accepted click. The eighth one brings remaining to 0.
            screen.remaining--;

            if (screen.remaining == 0) {
                screen.highlight.n0(true);
            }
        }
    }

    @Override
    public void show() {
        FileHandle skinFH = Gdx.files.f("skin/game.json");

        if (atlas15 == null) {
            atlas15 = new TextureAtlas();
        }

        if (AdventCalendarGame.assets.Q("graphics/atlases/g_decorate.atlas")) {
            atlas15 = AdventCalendarGame.assets.o(TextureAtlas.class, "graphics/atlases/g_decorate.atlas");
        }

        skin15 = new Skin(skinFH, atlas15);

        float x = stage.a0() / 2;
        float y = stage.X() / 2;

        TextureRegion bTR = skin.o().c(2, "background");
        background = new Image(bTR);
        background.p0(0);
        background.q0(0);

        float w = stage.a0() / bTR.c();
        float h = stage.X() / bTR.b();

        Log.e("TESTT", "Ratio Width:" + w + "  Height: " + h);
        background.h0(w, h);
        stage.M(background);

        // getScreen() is used 1-based here, so screen 1 reads tags[0]. Any tag other than
        // decorate2 or decorate3 falls through to the tree.
        String templateName = game.getTags()[game.getScreen() - 1];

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

        // Layers 1 to 7 and the non-tree ornament use regions 1 to 8 of decorationName. Options
        // use regions 1 to 8 of optionName. The highlight is "<decorationName>_on", e.g.
        // "decorate_tree_on".
        TextureRegion baseTR = skin15.L(decorationName);
        baseImage = new Image(baseTR);
        androidx.concurrent.futures.a_2.j(baseImage, 2.0f, baseImage, baseImage.G() / 2);
        baseImage.g0(scale);
        baseImage.p0(x - baseImage.G() / 2);
        baseImage.q0(y - baseImage.x() / 2);
        stage.M(baseImage);

        swooshSound = Gdx.audio.newSound(Gdx.files.f("audio/swoosh0.ogg"));

        TextureAtlas.AtlasRegion layer1TR = skin15.o().c(1, decorationName);
        layer1 = new Image(layer1TR);
        androidx.concurrent.futures.a_2.j(layer1, 2.0f, layer1, layer1.G() / 2);
        layer1.g0(scale);
        layer1.p0(x - layer1.G() / 2);
        // The vertical offset comes from baseImage rather than the layer, so every layer shares
        // the base's vertical placement.
        layer1.q0(y - baseImage.x() / 2);
        stage.M(layer1);

        TextureAtlas.AtlasRegion layer2TR = skin15.o().c(2, decorationName);
        layer2 = new Image(layer2TR);
        androidx.concurrent.futures.a_2.j(layer2, 2.0f, layer2, layer2.G() / 2);
        layer2.g0(scale);
        layer2.p0(x - layer2.G() / 2);
        layer2.q0(y - baseImage.x() / 2);
        stage.M(layer2);

        TextureAtlas.AtlasRegion layer3TR = skin15.o().c(3, decorationName);
        layer3 = new Image(layer3TR);
        androidx.concurrent.futures.a_2.j(layer3, 2.0f, layer3, layer3.G() / 2);
        layer3.g0(scale);
        layer3.p0(x - layer1.G() / 2);
        layer3.q0(y - baseImage.x() / 2);
        stage.M(layer3);

        TextureAtlas.AtlasRegion layer4TR = skin15.o().c(4, decorationName);
        layer4 = new Image(layer4TR);
        androidx.concurrent.futures.a_2.j(layer4, 2.0f, layer4, layer4.G() / 2);
        layer4.g0(scale);
        layer4.p0(x - layer4.G() / 2);
        layer4.q0(y - baseImage.x() / 2);
        stage.M(layer4);

        TextureAtlas.AtlasRegion layer5TR = skin15.o().c(5, decorationName);
        layer5 = new Image(layer5TR);
        androidx.concurrent.futures.a_2.j(layer5, 2.0f, layer5, layer5.G() / 2);
        layer5.g0(scale);
        layer5.p0(x - layer5.G() / 2);
        layer5.q0(y - baseImage.x() / 2);
        stage.M(layer5);

        TextureAtlas.AtlasRegion layer6TR = skin15.o().c(6, decorationName);
        layer6 = new Image(layer6TR);
        androidx.concurrent.futures.a_2.j(layer6, 2.0f, layer6, layer6.G() / 2);
        layer6.g0(scale);
        layer6.p0(x - layer6.G() / 2);
        layer6.q0(y - baseImage.x() / 2);
        stage.M(layer6);

        TextureAtlas.AtlasRegion layer7TR = skin15.o().c(7, decorationName);
        layer7 = new Image(layer7TR);
        androidx.concurrent.futures.a_2.j(layer7, 2.0f, layer7, layer7.G() / 2);
        layer7.g0(scale);
        layer7.p0(x - layer7.G() / 2);
        layer7.q0(y - baseImage.x() / 2);
        stage.M(layer7);

        TextureRegion highlightTR = skin15.L(String.format(Locale.getDefault(), "%s_on", decorationName));
        highlight = new Image(highlightTR);
        androidx.concurrent.futures.a_2.j(highlight, 2.0f, highlight, highlight.G() / 2);
        highlight.g0(scale);
        highlight.p0(x - highlight.G() / 2);
        highlight.q0(y - highlight.x() / 2);
        stage.M(highlight);

        // Special case for the tree decoration.
        if (decorationName.equals("decorate_tree")) {
            TextureAtlas.AtlasRegion deco8TR = skin15.o().c(8, optionName);
            ornament = new Image(deco8TR);
            androidx.concurrent.futures.a_2.j(ornament, 2.0f, ornament, ornament.G() / 2);

            ornament.p0(x - ornament.G() / 2 - 30);
            ornament.q0(baseImage.J() + baseImage.x());
        } else {
            TextureAtlas.AtlasRegion deco8TR = skin15.o().c(8, decorationName);
            ornament = new Image(deco8TR);
            androidx.concurrent.futures.a_2.j(ornament, 2.0f, ornament, ornament.G() / 2);
            ornament.g0(scale);
            ornament.p0(x - ornament.G() / 2);
            ornament.q0(y - baseImage.x() / 2);
        }
        stage.M(ornament);

        TextureAtlas.AtlasRegion option1TR = skin15.o().c(1, optionName);
        option1 = new Image(option1TR);
        // Options 1 to 4 form a column at 25 from the left edge. Options 5 to 8 form a column
        // ending 25 from the right edge.
        option1.p0(25);
        option1.q0(baseImage.J() + baseImage.x());
        option1.n(new ClickListener() {
            @Override
            public final void l(float x, float y) {
                onOptionClicked(DecorateScreen.this, option1, layer1);
            }
        });
        stage.M(option1);

        TextureAtlas.AtlasRegion option2TR = skin15.o().c(2, optionName);
        option2 = new Image(option2TR);
        option2.p0(25);
        // Each next option uses the previous one's J(), minus its own x(), minus a 75 gap, so the
        // column stacks from option1 downward.
        option2.q0(option1.J() - option2.x() - 75);
        option2.n(new ClickListener() {
            @Override
            public final void l(float x, float y) {
                onOptionClicked(DecorateScreen.this, option2, layer2);
            }
        });
        stage.M(option2);

        TextureAtlas.AtlasRegion option3TR = skin15.o().c(3, optionName);
        option3 = new Image(option3TR);
        option3.p0(25);
        option3.q0(option2.J() - option3.x() - 75);
        option3.n(new ClickListener() {
            @Override
            public final void l(float x, float y) {
                onOptionClicked(DecorateScreen.this, option3, layer3);
            }
        });
        stage.M(option3);

        TextureAtlas.AtlasRegion option4TR = skin15.o().c(4, optionName);
        option4 = new Image(option4TR);
        option4.p0(25);
        option4.q0(option3.J() - option4.x() - 75);
        option4.n(new ClickListener() {
            @Override
            public final void l(float x, float y) {
                onOptionClicked(DecorateScreen.this, option4, layer4);
            }
        });
        stage.M(option4);

        TextureAtlas.AtlasRegion option5TR = skin15.o().c(5, optionName);
        option5 = new Image(option5TR);
        option5.p0(stage.a0() - option5.G() - 25);
        option5.q0(baseImage.J() + baseImage.x());
        option5.n(new ClickListener() {
            @Override
            public final void l(float x, float y) {
                onOptionClicked(DecorateScreen.this, option5, layer5);
            }
        });
        stage.M(option5);

        TextureAtlas.AtlasRegion option6TR = skin15.o().c(6, optionName);
        option6 = new Image(option6TR);
        option6.p0(stage.a0() - option6.G() - 25);
        option6.q0(option5.J() - option6.x() - 75);
        option6.n(new ClickListener() {
            @Override
            public final void l(float x, float y) {
                onOptionClicked(DecorateScreen.this, option6, layer6);
            }
        });
        stage.M(option6);

        TextureAtlas.AtlasRegion option7TR = skin15.o().c(7, optionName);
        option7 = new Image(option7TR);
        option7.p0(stage.a0() - option7.G() - 25);
        option7.q0(option6.J() - option7.x() - 75);
        option7.n(new ClickListener() {
            @Override
            public final void l(float x, float y) {
                onOptionClicked(DecorateScreen.this, option7, layer7);
            }
        });
        stage.M(option7);

        TextureAtlas.AtlasRegion option8TR = skin15.o().c(8, optionName);
        option8 = new Image(option8TR);
        option8.p0(stage.a0() - option8.G() - 25);
        option8.q0(option7.J() - option8.x() - 75);
        option8.n(new ClickListener() {
            @Override
            public final void l(float x, float y) {
                // There is no layer8. The eighth option reveals the ornament instead.
                onOptionClicked(DecorateScreen.this, option8, ornament);
            }
        });
        stage.M(option8);

        // Every piece that a click reveals starts at n0(false). onOptionClicked switches each one
        // to true, and switches the highlight only once remaining reaches 0.
        layer1.n0(false);
        layer2.n0(false);
        layer3.n0(false);
        layer4.n0(false);
        layer5.n0(false);
        layer6.n0(false);
        layer7.n0(false);
        ornament.n0(false);
        highlight.n0(false);

        super.show();
    }
}
