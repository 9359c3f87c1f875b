/*
 * Runs a cracker minigame in two phases. show builds a Box2D world walled in by four static edges,
 * an unbroken cracker image and two hidden broken halves, and attaches a CrackerDragListener to
 * the cracker. Spreading two fingers grows the cracker; once it is large enough the listener sets
 * cracked, and the next render drops ten tappable pieces at the centre, each with a
 * BubbleTapListener. Ten taps set ready, and render then creates one ResultScreen. Many package
 * fields here are read and written by those two listeners.
 */
package app.screens;

import app.calendar.AdventCalendarGame;
import app.game.scene.DraggableImage;
import app.game.scene.ResultScreen;
import app.game.scene.TappableSnowball;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import game.RedefinableChainShape;

import java.util.Random;
import java.util.Vector;

public final class CrackScreen extends BaseScreen {
    private Image verticalFinger;
	private Image horizontalFinger;
	/**
	 * Played by CrackerDragListener when the cracker breaks.
	 */
	Sound splatSound;
    private Sound pop1Sound;
    private Sound pop2Sound;
    private Sound pop3Sound;
	private Sound pop4Sound;
    /**
     * Four pop sounds in a fixed order; BubbleTapListener picks one by a random index from 0 to 3.
     */
    Vector<Sound> popSounds;
    private World world;
    private TextureAtlas crackAtlas;
    private Skin crackSkin;
    /**
     * Guards the one-time spawn of the ten pieces.
     */
    private boolean piecesSpawned = false;
    boolean cracked = false;
    /**
     * The pointer ids of the first and second fingers down, set by CrackerDragListener.touchDown.
     */
    int firstPointer;
	int secondPointer;
    /**
     * Taps on the pieces, added by BubbleTapListener; ten end the round.
     */
    int tapCount = 0;
    private String regionPrefix = "object";
    private Image backgroundImage;
	/**
	 * Fingers currently down on the cracker, never below 0. lastDistance is the last gap between
	 * the two tracked points, and it is 0 after a finger lifts.
	 */
	int touchCount = 0;
    float lastDistance =0;
    Vector3 firstTouch = new Vector3();
    Vector3 secondTouch = new Vector3();
    /**
     * Set to the cracker's width in show and only written to the log by the drag listener.
     */
    float lastScale = 0;
	private boolean hintShown = false;
	/**
	 * Keeps removeHints to a single call from the drag listener.
	 */
	boolean hintsRemoved = false;
    public CrackScreen(AdventCalendarGame aGame) {
        super(aGame);
    }
    /**
     * Takes both finger hints off the stage; called by the drag listener once the cracker breaks.
     */
    void removeHints(){
        stage.getRoot().removeActor(verticalFinger);
        stage.getRoot().removeActor(horizontalFinger);
    }
    @Override
    public final void render(float deltaTime) {
        super.render(deltaTime);
        // The finger hints are created once, after the instruction panel is dismissed. They start with
        // alpha 0 and are brought in by their attached actions.
        if (instructionPanel!=null && instructionPanel.dismissed && !hintShown){
            hintShown = true;
            verticalFinger = new Image(crackSkin.getDrawable("FingerPointing"));
            verticalFinger.setPosition(-170, 300);
            verticalFinger.setColor(1.0f, 1.0f, 1.0f, 0f);
            stage.addActor(verticalFinger);
            horizontalFinger = new Image(crackSkin.getDrawable("FingerPointingHorizontalRight"));
            horizontalFinger.setPosition(720, 850);
            horizontalFinger.setColor(1, 1, 1, 0);
            stage.addActor(horizontalFinger);
            // Each finger slides in over 0.5 s while fading in: the vertical one from x -170 to
            // 250, the horizontal one from x 720 to 300.
            verticalFinger.addAction(Actions.parallel(Actions.moveTo(250, 300,
                             0.5f, null), Actions.alpha(1.0f,
                             0.5f, null)));
            horizontalFinger.addAction(Actions.parallel(Actions.moveTo(300, 850,
                            0.5f, null), Actions.alpha(1.0f,
                            0.5f, null)));
         }
         // Runs once, on the first frame after the cracker breaks. All ten pieces start at the
         // stage centre in the same physics world.
         if (!piecesSpawned && cracked){
        	 piecesSpawned = true;
        	 float centerX = stage.getWidth()/2;
        	 float centerY = stage.getHeight()/2;
        	 for(int i=0;i<10;i++){
        		 Random r = new Random();
        		 int Low = 0;
        		 int High = 5;
        		 // Result is 0 to 4. Result+1 picks region 1 to 5 under the object prefix, and
        		 // Result picks the body below: 1 and 3 give a polygon with 0.35f, any other value
        		 // a circle with 0.2f.
        		 int Result = r.nextInt(High-Low) + Low;
                 TextureAtlas.AtlasRegion region =
                        crackSkin.getAtlas().findRegion(regionPrefix, Result+1);
                 TappableSnowball sprite = null;
 				switch(Result){
 					case 0:
 						sprite = new TappableSnowball(world, region,
 							centerX, centerY, new CircleShape(),
 							0.2f, 0.05f, 1.0f);
 					break;
 					case 1:
 					case 3:
 					case 5:
 						sprite = new TappableSnowball(world, region,
 							centerX, centerY, new PolygonShape(),
 							0.35f, 0.05f, 1.0f);
 					break;
 					case 2:
 					case 4:
 					default:
 						sprite = new TappableSnowball(world, region,
 							centerX, centerY, new CircleShape(),
 						0.2f, 0.05f, 1.0f);
 				}
                 stage.addActor(sprite);
                 sprite.addListener(new BubbleTapListener(CrackScreen.this,
                		 sprite));
        	 }
         }
         // elapsed advances only while timerStarted is set, which the drag listener sets on the first
         // drag.
         if (!ready){
             if (timerStarted ){
                 elapsed+=(deltaTime);
                 timerGroup.setTime(elapsed);
             }
             // tapCount is checked only while not ready, so ready stays set once reached.
             if (tapCount>=10) ready = true;
         }
         if (ready && resultScreen==null){
        	 resultScreen = new ResultScreen(skin, stage, game, elapsed, 500);
             //create congratz panel
         }
         // The stage acts before the screen is cleared and drawn. The world then advances one
         // fixed 1/60 s step, with 6 velocity and 2 position iterations, whatever deltaTime is.
         stage.act(deltaTime);
         Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
         Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
         stage.draw();
         if (world!=null) world.step(1/60f, 6, 2);
    }
    @Override
    public final void disposeAssets() {
        super.disposeAssets();
        // The crack atlas is unloaded from the shared asset manager. The skin and the local atlas
        // are then disposed and nulled, so a repeat call skips them.
        AdventCalendarGame.assets.unload("graphics/atlases/g_crack.atlas");
        stage.getRoot().removeActor(null);
        if (crackSkin!=null){
            crackSkin.dispose();
            crackSkin = null;
        }
        if (crackAtlas!=null){
            crackAtlas.dispose();
            crackAtlas=null;
        }
    }
    @Override
    public final void show() {
        FileHandle skinFile = Gdx.files.internal("skin/game.json");
        // Without the crack atlas in the asset manager, an empty TextureAtlas backs crackSkin, so
        // its drawables cannot be found.
        if (crackAtlas==null) crackAtlas = new TextureAtlas();
        if (AdventCalendarGame.assets.isLoaded("graphics/atlases/g_crack.atlas")){
            crackAtlas = AdventCalendarGame.assets.get("graphics/atlases/g_crack.atlas", TextureAtlas.class);
        }
        crackSkin = new Skin(skinFile, crackAtlas);
        splatSound =
        		Gdx.audio.newSound(Gdx.files.internal("audio/frogsplat.ogg"));
        pop1Sound = Gdx.audio.newSound(Gdx.files.internal("audio/pop1.ogg"));
        pop2Sound = Gdx.audio.newSound(Gdx.files.internal("audio/pop2.ogg"));
        pop3Sound = Gdx.audio.newSound(Gdx.files.internal("audio/pop3.ogg"));
        pop4Sound = Gdx.audio.newSound(Gdx.files.internal("audio/pop4.ogg"));
        popSounds = new Vector<Sound>();
        popSounds.add(pop1Sound);
        popSounds.add(pop2Sound);
        popSounds.add(pop3Sound);
        popSounds.add(pop4Sound);
        TextureAtlas.AtlasRegion region = skin.getAtlas().findRegion(
        		"background", 2);
        backgroundImage = new Image(region);
        backgroundImage.setX(0);
        backgroundImage.setY(0);
        // Scales the background region to cover the stage; for example, a region half the stage
        // width gets scaleX 2.
        float scaleX = stage.getWidth()/region.getRegionWidth();
        float scaleY = stage.getHeight()/region.getRegionHeight();
        backgroundImage.setScale(scaleX, scaleY);
        stage.addActor(backgroundImage);
 	// Gravity is 9.5 downward on y, and resting bodies may sleep.
 	world = new World(new Vector2(0, -9.5f), true);
 		BodyDef cornerDef = new BodyDef();
 	FixtureDef fixtureDef = new FixtureDef();
     // Static chain edges around the screen keep the pieces inside
 	cornerDef.type = BodyDef.BodyType.StaticBody;
 	cornerDef.position.x = 0;
 	cornerDef.position.y = 0;
 	// One chain shape is redefined for each of the four edges. Each createFixture call takes its
 	// current definition, so the shape is disposed only after the last edge.
 	ChainShape chain = new RedefinableChainShape();
 	// Edge coordinates are the stage size times 0.01, so a stage 720 units wide gives a bottom
 	// edge 7.2 long.
 	float width = stage.getWidth()*0.01f;
 	float height = stage.getHeight()*0.01f;
 	chain.createChain(new Vector2[]{new Vector2(0, 0),new Vector2(width,
     0)});
 	fixtureDef.shape = chain;
 	fixtureDef.friction = 0.2f;
 	fixtureDef.restitution = 0.0f;
         world.createBody(cornerDef).createFixture(fixtureDef);
         //Right edge
 	chain.createChain(new Vector2[]{new Vector2(width, 0),new
     Vector2(width, height)});
         world.createBody(cornerDef).createFixture(fixtureDef);// Top
 	chain.createChain(new Vector2[]{new Vector2(width, height),new
     Vector2(0, height)});
         world.createBody(cornerDef).createFixture(fixtureDef);
         //Left edge
 	chain.createChain(new Vector2[]{new Vector2(0, 0),new Vector2(0,
     height)});
         world.createBody(cornerDef).createFixture(fixtureDef);
 	chain.dispose();
 	// Both broken halves start with colour 0,0,0,0, fully transparent, and the drag listener makes
 	// them opaque when the cracker breaks.
 	Drawable bottomDrawable =crackSkin.getDrawable("Stage2CrackerBrokenBottomLargeBlue");
         DraggableImage bottomPiece = new DraggableImage(bottomDrawable);
         // The bottom half's top-right corner sits at the stage centre; the top half starts 20 to
         // the right of the bottom half's middle, 50 below centre.
         bottomPiece.setPosition(stage.getWidth()/2 - bottomPiece.getWidth(),
         stage.getHeight()/2 - bottomPiece.getHeight());
         bottomPiece.setColor(0, 0, 0, 0);
         stage.addActor(bottomPiece);
         Drawable
         topDrawable=crackSkin.getDrawable("Stage2CrackerBrokenTopSmallBlue");
         	DraggableImage topPiece = new DraggableImage(topDrawable);
         	topPiece.setPosition(bottomPiece.getX() + bottomPiece.getWidth()/2 +
         20, stage.getHeight()/2 - 50);
         topPiece.setColor(0, 0, 0, 0);
         stage.addActor(topPiece);
         Drawable unbrokenDrawable =
         crackSkin.getDrawable("Stage2CrackerUnbrokenBlue");
         Image cracker = new Image(unbrokenDrawable);
         // The origin is set to the middle so the listener's scaling grows the cracker about its
         // centre. The cracker is added last, above both halves, so it is drawn over them and gets
         // the touches first.
         cracker.setOrigin(cracker.getWidth()/2,cracker.getHeight()/2);
         cracker.setPosition((stage.getWidth() - cracker.getWidth())/2, (stage.getHeight() -
         cracker.getHeight())/2);
         lastScale = cracker.getWidth();
         cracker.addListener(new CrackerDragListener(this, cracker,
         bottomPiece, topPiece));
         stage.addActor(cracker);
         super.show();
    }
}
