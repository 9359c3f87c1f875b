/*
 * Flick-into-the-bag minigame. show() loads the g_grid skin and places a stretched background, the
 * bag's front and back images, and an invisible target rectangle over the bag. The first render()
 * after the instruction panel is dismissed builds a Box2D world containing walls along the screen
 * edges, a static body shaped from a JSON outline at the bag, and five draggable bodies that are
 * also stage actors. Until ready, each frame checks every live body. A body that passes fully off
 * the left or right edge, or that overlaps the target, is removed and counted. Five counts set
 * ready, after which a ResultScreen is created once, on that same frame.
 */
package app.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import app.game.scene.DraggableBody;
import app.game.scene.ResultScreen;
import app.calendar.AdventCalendarGame;
import game.BodyLoader;
import game.RedefinableChainShape;

import java.util.Vector;

public final class SledScreen extends BaseScreen {
    /**
     * Null until the instruction panel is dismissed. render() steps it only once it exists.
     */
    private World world;
    private TextureAtlas sledAtlas;
    private Skin sledSkin;
    private Image backgroundImage;
    private Image bagFront;
    private Image bagBack;
    private Image gridImage;
    private Sound wooshSound;
    private Sound wooshSoundAlt;
    /**
     * Created empty in show() and filled only when the world is built, so the catch loop in
     * render() does nothing before then.
     */
    private Vector<DraggableBody> bodies;
    /**
     * Counts every removed body, whether it was caught by the target or lost off a side. Reaching
     * 5 sets ready.
     */
    private int caughtCount = 0;
    /**
     * Region names for the five bodies, in order of their start x from left to right.
     */
    private final String[] gridNames = {"grid1", "grid2", "grid3", "grid4", "grid5"};

    public SledScreen(AdventCalendarGame game) {
        super(game);
    }

    @Override
    public void disposeAssets() {
        super.disposeAssets();
        // Releases the g_grid path. sledSkin and sledAtlas are nulled so a repeated call skips them.
        AdventCalendarGame.assets.unload("graphics/atlases/g_grid.atlas");
        this.stage.getRoot().removeActor(null);
        if (this.sledSkin != null) {
            this.sledSkin.dispose();
            this.sledSkin = null;
        }
        if (this.sledAtlas != null) {
            this.sledAtlas.dispose();
            this.sledAtlas = null;
        }
        // The sounds exist only after show() has created them.
        this.wooshSound.dispose();
        this.wooshSoundAlt.dispose();
    }

    @Override
    public void show() {
        com.badlogic.gdx.files.FileHandle skinFile = Gdx.files.internal("skin/game.json");
        Drawable bg;
        // An empty atlas is the fallback when g_grid is not loaded. A loaded atlas replaces it
        // before sledSkin is built.
        if (this.sledAtlas == null) {
            this.sledAtlas = new TextureAtlas();
        }
        if (AdventCalendarGame.assets.isLoaded("graphics/atlases/g_grid.atlas")) {
            this.sledAtlas = AdventCalendarGame.assets.get("graphics/atlases/g_grid.atlas", TextureAtlas.class);
        }
        this.sledSkin = new Skin(skinFile, this.sledAtlas);
        this.wooshSound = Gdx.audio.newSound(Gdx.files.internal("audio/flick_woosh.mp3"));
        this.wooshSoundAlt = Gdx.audio.newSound(Gdx.files.internal("audio/flick_woosh_2.mp3"));
        // The background comes from the inherited skin, not from sledSkin.
        TextureRegion bgRegion = this.skin.getAtlas().findRegion("background", 2);
        bg = new TextureRegionDrawable(bgRegion);
        this.backgroundImage = new Image(bg);
        this.backgroundImage.setX(0.0f);
        this.backgroundImage.setY(0.0f);
        // Separate scales stretch the region to the stage size on each axis.
        float scaleX = (this.stage.getWidth() / bgRegion.getRegionWidth());
        float scaleY = (this.stage.getHeight() / bgRegion.getRegionHeight());
        this.backgroundImage.setScale(scaleX, scaleY);
        this.stage.addActor(this.backgroundImage);

        Drawable bagFrontDrawable = this.sledSkin.getDrawable("exp_catch_bag_front");
        this.bagFront = new Image(bagFrontDrawable);
        // Centred horizontally. Because y is half the stage height minus the full image height,
        // the image's top edge sits at the stage's vertical middle.
        this.bagFront.setX(this.stage.getWidth() / 2.0F - this.bagFront.getWidth() / 2.0F);
        this.bagFront.setY(this.stage.getHeight() / 2.0F - this.bagFront.getHeight());

        this.stage.addActor(this.bagFront);
        Drawable bagBackDrawable = this.sledSkin.getDrawable("exp_catch_bag_back");
        this.bagBack = new Image(bagBackDrawable);
        this.bagBack.setX(this.stage.getWidth() / 2.0F - this.bagBack.getWidth() / 2.0F);
        this.bagBack.setY(this.stage.getHeight() / 2.0F - this.bagBack.getHeight());
        // bagBack is added after bagFront, so it draws on top of the front image.
        this.stage.addActor(this.bagBack);

        // invisible target inside the bag; bodies touching it count as caught
        Drawable gridDrawable = this.sledSkin.getDrawable("grid5");
        gridImage = new Image(gridDrawable);
        gridImage.setColor(1.0f, 1.0f, 1.0f, 0.0f);
        // Half of bagBack's width and height, offset by a quarter of each, so the target sits centred
        // on the bag. A 400 by 200 bag gives 200 by 100, placed 100 and 50 in.
        gridImage.setWidth(bagBack.getWidth() / 2.f);
        gridImage.setHeight(bagBack.getHeight() / 2.f);
        gridImage.setX(bagBack.getX() + (bagBack.getWidth() / 4));
        gridImage.setY(bagBack.getY() + (bagBack.getHeight() / 4));

        // The target is kept on the stage, and the catch test reads its current position and size
        // every frame.
        stage.addActor(gridImage);
        bodies = new Vector<>();


        super.show();
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        Gdx.input.isTouched();
        Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // timerStarted doubles as the "world built" flag. Setting it first makes this block run once,
        // and it also starts the elapsed timer.
        if ((this.instructionPanel != null) && (!timerStarted) && (this.instructionPanel.dismissed)) {
            this.timerStarted = true;

            // Gravity is 9.81 downward. World units are pixels times 0.01, so a 1080-pixel-wide
            // stage is 10.8 units wide.
            this.world = new World(new Vector2(0.0f, -9.81F), true);
            BodyDef groundBodyDef = new BodyDef();
            FixtureDef groundFixtureDef = new FixtureDef();
            groundBodyDef.type = BodyDef.BodyType.StaticBody;
            groundBodyDef.position.x = 0.0F;
            groundBodyDef.position.y = 0.0F;
            // static edges along the four screen borders, in world units (pixels * 0.01)
            ChainShape groundShape = new RedefinableChainShape();
            float w = this.stage.getWidth() * 0.01F;
            float h = this.stage.getHeight() * 0.01F;
            // One chain shape is redefined for each of the four walls, and a fixture is created
            // right after each redefinition. Box2D copies the shape into each fixture, which is
            // why the shape can be disposed after the last wall.
            groundShape.createChain(new Vector2[]{new Vector2(0.0F, 0.0F), new Vector2(w, 0.0F)});
            groundFixtureDef.shape = groundShape;
            // All four walls share one BodyDef and one FixtureDef, with friction 0.2 and no
            // bounce.
            groundFixtureDef.friction = 0.2F;
            groundFixtureDef.restitution = 0.0F;
            this.world.createBody(groundBodyDef).createFixture(groundFixtureDef);
            groundShape.createChain(new Vector2[]{new Vector2(w, 0.0F), new Vector2(w, h)});
            this.world.createBody(groundBodyDef).createFixture(groundFixtureDef);
            groundShape.createChain(new Vector2[]{new Vector2(w, h), new Vector2(0.0F, h)});
            this.world.createBody(groundBodyDef).createFixture(groundFixtureDef);
            groundShape.createChain(new Vector2[]{new Vector2(0.0F, 0.0F), new Vector2(0.0F, h)});
            this.world.createBody(groundBodyDef).createFixture(groundFixtureDef);
            groundShape.dispose();

            BodyLoader sledLoader = new BodyLoader(Gdx.files.internal("bodies/flick_sled.json"));
            BodyDef sledBodyDef = new BodyDef();
            // The bag body sits at bagFront's bottom-left corner in world units. For example, x =
            // 340 pixels becomes 3.4.
            sledBodyDef.position.x = (this.bagFront.getX() * 0.01F);
            sledBodyDef.position.y = (this.bagFront.getY() * 0.01F);
            sledBodyDef.type = BodyDef.BodyType.StaticBody;
            FixtureDef sledFixtureDef = new FixtureDef();
            sledFixtureDef.density = 1.0F;
            sledFixtureDef.friction = 0.5F;
            sledFixtureDef.restitution = 0.3F;
            // The loaded outline is sized by bagFront's width converted to world units.
            sledLoader.attachFixtures(this.world.createBody(sledBodyDef), sledFixtureDef, this.bagFront.getWidth() * 0.01F);
            TextureRegion grid1Region = this.sledSkin.getRegion(this.gridNames[0]);
            TextureRegion grid2Region = this.sledSkin.getRegion(this.gridNames[1]);
            TextureRegion grid3Region = this.sledSkin.getRegion(this.gridNames[2]);
            TextureRegion grid4Region = this.sledSkin.getRegion(this.gridNames[3]);
            TextureRegion grid5Region = this.sledSkin.getRegion(this.gridNames[4]);

            // Each body gets the world, a region, a start x and y, and its own new CircleShape.
            // The x values step by 112 from 100 to 548. The y values are 100 in the middle and
            // rise to 250 at both ends.
            DraggableBody grid1Draggable = new DraggableBody(world, grid1Region, 100, 250, new CircleShape());
            DraggableBody grid2Draggable = new DraggableBody(world, grid2Region, 212, 175, new CircleShape());
            DraggableBody grid3Draggable = new DraggableBody(world, grid3Region, 324, 100, new CircleShape());
            DraggableBody grid4Draggable = new DraggableBody(world, grid4Region, 436, 175, new CircleShape());
            DraggableBody grid5Draggable = new DraggableBody(world, grid5Region, 548, 250, new CircleShape());
            this.bodies.add(grid1Draggable);
            this.bodies.add(grid2Draggable);
            this.bodies.add(grid3Draggable);
            this.bodies.add(grid4Draggable);
            this.bodies.add(grid5Draggable);
            // Each body is kept in bodies for the catch test and is also added to the stage so it
            // is drawn.
            this.stage.addActor(grid1Draggable);
            this.stage.addActor(grid2Draggable);
            this.stage.addActor(grid3Draggable);
            this.stage.addActor(grid4Draggable);
            this.stage.addActor(grid5Draggable);
        }
        // Timing and catch checks stop once ready is set.
        if (!this.ready) {
            if (this.timerStarted) {
                this.elapsed += delta;
                this.timerGroup.setTime(this.elapsed);
            }
            // Counted bodies stay in the list. forceEnabled is cleared when a body is counted, and
            // only bodies with it set are checked, so a counted body is not counted again while it
            // stays cleared.
            for (int i = 0; i < this.bodies.size(); i++) {
                DraggableBody draggableBody = this.bodies.get(i);
                if ((draggableBody != null) && (draggableBody.forceEnabled)) {
                    // Both rectangles are in stage coordinates and are rebuilt every frame, so
                    // they follow the current positions.
                    Rectangle bodyRectangle = new Rectangle(draggableBody.getX(), draggableBody.getY(), draggableBody.getWidth(), draggableBody.getHeight());
                    Rectangle targetRectangle = new Rectangle(this.gridImage.getX(), this.gridImage.getY(), this.gridImage.getWidth(), this.gridImage.getHeight());
                    boolean targetHit = bodyRectangle.overlaps(targetRectangle);
                    // A body counts when it is fully past the right edge or fully past the left
                    // edge, or when it overlaps the target. On a 1080-wide stage, a body at x 1090
                    // counts, and so does one at x −60 with width 50, since −60 + 50 = −10. The
                    // top and bottom edges are not tested.
                    if ((draggableBody.getX() > this.stage.getWidth()) || (draggableBody.getX() + draggableBody.getWidth() < 0.0F) || (targetHit)) {

                        draggableBody.forceEnabled = false;
                        this.stage.getRoot().removeActor(draggableBody);
                        this.wooshSoundAlt.play();
                        this.caughtCount += 1;
                        Gdx.app.log("Check", this.caughtCount + "");

                        if (this.caughtCount >= 5) {
                            this.ready = true;
                        }
                    }
                }
            }
        }
        // This check follows the catch loop, so the ResultScreen is built on the same frame the
        // fifth body is counted.
        if ((this.ready) && (this.resultScreen == null)) {
            this.resultScreen = new ResultScreen(this.skin, this.stage, this.game, this.elapsed, 500);
        }
        // Actions and drawing run before the physics step, so each frame draws the state left by
        // the previous step.
        this.stage.act(delta);
        this.stage.draw();

        if (this.world != null) {
            // Uses a fixed 1/60 s step with 6 velocity and 2 position iterations, whatever delta
            // is.
            this.world.step(1 / 60f, 6, 2);
        }
    }


}
