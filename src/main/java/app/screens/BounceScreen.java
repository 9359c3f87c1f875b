/*
 * Runs a tap game on a Box2D world: the player taps a pudding, which is replaced by eight
 * physics-driven slices, and the round ends once eight slice taps have been counted. show loads
 * sounds and atlases and builds the background, the walled world and the pudding.
 * PuddingClickListener then sets puddingTapped and timerStarted, which render reads on its next
 * frame to spawn the slices. Each slice carries a SliceTouchListener that raises tapCount, and
 * render turns tapCount into ready and then into a ResultScreen built from the elapsed time.
 */
package app.screens;

import app.calendar.AdventCalendarGame;
import app.game.scene.ResultScreen;
import app.game.scene.TappableSnowball;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import game.RedefinableChainShape;

import java.util.Random;
import java.util.Vector;

public final class BounceScreen extends BaseScreen {
	
	/**
	 * Zero-gravity world created in show; render checks it for null before stepping.
	 */
	private World world;
	
	private final String[] pumpkinNames = {"pumpkin_30_blue","pumpkin_30_green","pumpkin_30_orange","pumpkin_30_purple","pumpkin_30_red"};
	
	private boolean started = false;
	
	Image pudding;
	
	/**
	 * Set by PuddingClickListener; render reads it together with started so the slices are spawned
	 * on exactly one frame.
	 */
	boolean puddingTapped = false;
	
	/**
	 * Raised by SliceTouchListener on every touchDown, so one slice tapped eight times counts the
	 * same as eight different slices.
	 */
	int tapCount = 0;
	
	Sound splatSound; 
	
	// pop sounds
	Vector<Sound> popSounds;
	
	private Sound pop1Sound;
	private Sound pop2Sound;
	private Sound pop3Sound;
	private Sound pop4Sound;
	// used when we render the background
	private Image backgroundImage;
	
	private TextureAtlas bounceAtlas;
	private Skin bounceSkin;

	public BounceScreen(AdventCalendarGame g) {
		super(g);
	}
	
	@Override
	public void render(float delta) {
		
		super.render(delta);
		
		// started is set first, so this block runs once even though puddingTapped stays true on
		// every later frame.
		if (!started && puddingTapped)
		{
			started = true;
			float centerX = stage.getWidth()/2f;
			float centerY = stage.getHeight()/2f;
			
			// create the eight slices once the pudding has been tapped
			for (int i = 0; i < 8; i++)
			{
				// create a random number between 0 and 4
				new Random().nextInt(pumpkinNames.length);
				
				TextureAtlas textureAtlas = bounceSkin.getAtlas();
				// Slice regions are looked up by index 1 to 8 in the bounce atlas, one per loop
				// pass.
				TextureAtlas.AtlasRegion region = textureAtlas.findRegion("slice", i+1);
				
				
				// All eight slices are created at the same stage centre point with the same
				// numeric settings.
				TappableSnowball slice = new TappableSnowball(world, region, centerX, centerY, new PolygonShape(), 0.35f,  0f, 0.8f);
				
				stage.addActor(slice);
				
				slice.body.getPosition(); 
				
				// create a touch listener for each slice
				// to count the taps
				slice.addListener(new SliceTouchListener(this, slice));
			}
		}
		
		if(!ready)
		{
			if (timerStarted){
				elapsed += delta;
				timerGroup.setTime(elapsed);
			}
			// Eight matches the number of slices spawned above, but the count is of taps, not of
			// distinct slices.
			if (tapCount >= 8)
			{
				ready = true;
			}
		}
		
		//now ready to initialise and show the option to move onto next calendar day
		if (ready && resultScreen == null)
		{
			float elapsedTime = elapsed;
			// Zero base points are passed to ResultScreen here, where BiscuitScreen passes 500.
			int basePoints = 0;
			
			// points to be passed in to calendar panel which builds up the confirmation dialog
			resultScreen = new ResultScreen(skin, stage, game, elapsedTime, basePoints);
		}
		
		stage.act(delta);

		Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		stage.draw();

		if (world != null)
		{
			// One fixed 1/60 s step per frame with 6 velocity and 2 position iterations, taken
			// after drawing, so each frame shows the bodies as the previous step left them and
			// simulation speed follows the frame rate rather than delta.
			world.step(1/60f, 6, 2);
		}		
	}

	@Override
	public void disposeAssets(){
		
		super.disposeAssets();

		// remove the assets held by the asset manager
		AdventCalendarGame.assets.unload("graphics/atlases/g_bounce.atlas");
		
		stage.getRoot().removeActor(null);
		
		if (bounceSkin != null) {
			bounceSkin.dispose();
			bounceSkin = null;
		}
		if (bounceAtlas != null) {
			bounceAtlas.dispose();
			bounceAtlas = null;
		}

	}

	@Override
	public void show() {
		
		// splat sound for the pudding
		splatSound = Gdx.audio.newSound(Gdx.files.internal("audio/frogsplat.ogg"));
		
		// pop sounds
		pop1Sound = Gdx.audio.newSound(Gdx.files.internal("audio/pop1.ogg"));
		pop2Sound = Gdx.audio.newSound(Gdx.files.internal("audio/pop2.ogg"));
		pop3Sound = Gdx.audio.newSound(Gdx.files.internal("audio/pop3.ogg"));
		pop4Sound = Gdx.audio.newSound(Gdx.files.internal("audio/pop4.ogg"));

		popSounds = new Vector<Sound>();
		
		popSounds.add(pop1Sound);
		popSounds.add(pop2Sound);
		popSounds.add(pop3Sound);
		popSounds.add(pop4Sound);
		
		Gdx.app.log("Time Check3", "OK");
		
		
		// An empty atlas is used unless the asset manager already holds g_bounce.atlas, in which
		// case the managed one replaces it.
		if (bounceAtlas == null)
		{
			bounceAtlas = new TextureAtlas();
		}

		if (AdventCalendarGame.assets.isLoaded("graphics/atlases/g_bounce.atlas"))
		{
			bounceAtlas = AdventCalendarGame.assets.get("graphics/atlases/g_bounce.atlas", TextureAtlas.class);
		}
		
		// The skin is built over whichever atlas the two steps above left, so the pudding and
		// slice lookups depend on g_bounce.atlas having finished loading before show.
		bounceSkin = new Skin(skinFile, bounceAtlas);
		
		Gdx.app.log("Time Check3", "OK");

		 // set the background image
		Drawable background = skin.getDrawable("tutorial_background_white");
		image = new Image(background);

		image.setWidth(stage.getWidth());
		image.setHeight(stage.getHeight());
		
		stage.addActor(image);
		
		TextureRegion backgroundRegion = skin.getAtlas().findRegion("background", 2);
		backgroundImage = new Image(backgroundRegion);
		backgroundImage.setX(0f);
		backgroundImage.setY(0f);
		// The ratio stretches the background region over the whole stage; a 1000-high stage over a
		// 500-high region gives bScaleY 2.0.
		float bScaleX = (stage.getWidth()/backgroundRegion.getRegionWidth());
		float bScaleY = (stage.getHeight()/backgroundRegion.getRegionHeight());
		backgroundImage.setScale(bScaleX, bScaleY);
		stage.addActor(backgroundImage);
	
		// init the box2d world
		world = new World(new Vector2(0, 0), true);
		
		//create object definitions
		BodyDef bodyDef = new BodyDef();
		FixtureDef fixtureDef = new FixtureDef();
		
		// establish wall for world boundaries
		
		bodyDef.type = BodyDef.BodyType.StaticBody;
		// All four walls are static bodies at the origin, so their chain vertices are in world
		// coordinates.
		bodyDef.position.x = 0;
		bodyDef.position.y = 0;
	
		// One shape object is reused: each createChain call below redefines it as a single edge,
		// and the createFixture after it builds a fixture from those vertices.
		ChainShape wall = new RedefinableChainShape();
		

		// Stage size is scaled by 0.01 into world units, so a 650 by 1000 stage gives walls 6.5
		// and 10 units long.
		float width = stage.getWidth() * 0.01f;
		float height = stage.getHeight() * 0.01f;
		
		// Bottom edge; the next three calls add the right, top and left edges to close a box
		// around the stage.
		wall.createChain(new Vector2[]{new Vector2(0, 0), new Vector2(width, 0)});
		fixtureDef.shape = wall;
		world.createBody(bodyDef).createFixture(fixtureDef);
		

		wall.createChain(new Vector2[]{new Vector2(width, 0), new Vector2(width, height)});
		world.createBody(bodyDef).createFixture(fixtureDef);
		

		wall.createChain(new Vector2[]{new Vector2(width, height), new Vector2(0, height)});
		world.createBody(bodyDef).createFixture(fixtureDef);
		

		wall.createChain(new Vector2[]{new Vector2(0, 0), new Vector2(0, height)});
		world.createBody(bodyDef).createFixture(fixtureDef);
		

		// now dispose of the wall object
		wall.dispose();
		
		// init and position the pudding
		Drawable puddingDrawable = bounceSkin.getDrawable("pudding_large");
		pudding = new Image(puddingDrawable);

		pudding.setX((stage.getWidth()/2f) - (pudding.getWidth()/2));
		pudding.setY((stage.getHeight()/2) - (pudding.getHeight()/2));

		// The listener ignores taps until the instruction panel is dismissed, then removes the
		// pudding, sets puddingTapped and starts the timer.
		pudding.addListener(new PuddingClickListener(this));
		
		stage.addActor(pudding);
		
		super.show();
		
	}

}
