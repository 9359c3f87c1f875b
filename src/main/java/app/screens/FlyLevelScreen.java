/*
 * Runs a tap-driven sleigh level. show loads two sounds and the fly atlas, builds the background,
 * a two-frame sleigh animation, a stage-wide click listener and the list of waypoints. Each
 * accepted tap increments waypointIndex, shows a poof at the tap point, plays a sound and calls
 * moveToNextWaypoint, which animates the sleigh to that waypoint's position and scale. render
 * reads the same waypointIndex to detect the last waypoint, then plays a sound once, stops the
 * timer and creates the result screen. Each frame it also swaps the sleigh's drawable to the
 * current animation frame. render reads waypoints.size, so show must run first.
 */
package app.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import app.calendar.AdventCalendarGame;
import app.game.scene.FrameAnimatedImage;
import app.game.scene.ResultScreen;
import game.PositionInfo;


/**
 * Sleigh level: each tap after instructionPanel.dismissed moves the sleigh one waypoint along a fixed path
 * of 20 points, and the level finishes when it reaches the last one.
 */
public final class FlyLevelScreen extends BaseScreen {
	
	/**
	 * Built in show over flyAtlas and disposed and nulled in disposeAssets.
	 */
	private Skin flySkin;
	private TextureAtlas flyAtlas;
	
	private Image sleighSprite;
	private Image backgroundImage;
	
	
	private Sound flapSound;
	private Sound flapSoundAlt;
	
	private Array<PositionInfo> waypoints;
	/**
	 * Index of the waypoint the sleigh is at or moving toward; it only increases, from 0 up to
	 * waypoints.size - 1.
	 */
	private int waypointIndex = 0;
	
	Animation<TextureRegion> flyAnimation;
	TextureRegion[] frames;
	/**
	 * Seconds of sleigh animation played so far; it is reset to 0 in show and used to pick the
	 * looping frame.
	 */
	private float stateTime = 0f;
	
	
	public FlyLevelScreen(AdventCalendarGame game) {
		super(game);
	}
	
	@Override
	public final void render(float delta) {
		super.render(delta);
		// With 20 waypoints this fires when waypointIndex reaches 19; setting ready in the same
		// branch makes the finish sound play only once.
		if (!ready && waypointIndex >= waypoints.size - 1) {
			if(game.isSoundEnabled()) flapSound.play(1f);
			ready = true;
		}
		// Elapsed time only accumulates while timerStarted is true, which the first accepted tap sets,
		// and stops once ready is set.
		if (!ready && timerStarted) {
			this.elapsed += delta;
			timerGroup.setTime(this.elapsed);
		}
		// The null check creates the result screen only once, on the first frame where ready is
		// true.
		if(ready && resultScreen == null) {
			this.resultScreen = new ResultScreen(skin, stage, game, elapsed, 1000);
		}
		stage.act(delta);
		Gdx.gl.glClearColor(0.4f, 0.8f, 0f, 1f); 
		     
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		
		// Advance the sleigh animation
		stateTime += Gdx.graphics.getDeltaTime();
		// Frames last 0.1 seconds and loop, so a stateTime of 0.25 gives frame index 2 mod 2 = 0,
		// which is frames[0].
		TextureRegion currentFrame = flyAnimation.getKeyFrame(stateTime, true);
		// A new drawable is wrapped each frame so the Image shows the frame just chosen.
		TextureRegionDrawable td = new TextureRegionDrawable(currentFrame);
		sleighSprite.setDrawable(td);
		
		 
		stage.draw();
	}

	@Override
	public final void disposeAssets() {
		// The base class releases its own resources before this screen unloads the fly atlas path
		// and disposes its own skin, atlas and both sounds.
		super.disposeAssets();
		// ALL DISPOSABLE ASSETS SHOULD BE UNLOADED HERE //

		AdventCalendarGame.assets.unload("graphics/atlases/g_fly.atlas");
		
		// Screen-specific skin and atlas
		if(flySkin != null) {
			flySkin.dispose();
			// Nulling the fields lets these null checks skip objects that are already released.
			flySkin = null;
		}
		if(flyAtlas != null) {
			flyAtlas.dispose();
			flyAtlas = null;
		}
		flapSound.dispose();
		flapSoundAlt.dispose();
	}
	
	
	
	@Override
	public final void show() {
		// Initialize sound 
		flapSound = Gdx.audio.newSound(Gdx.files.internal("audio/fly02.ogg"));
		// Both sounds are created on every show and disposed in disposeAssets; fly02 marks the
		// finish and fly01 plays on each tap.
		flapSoundAlt = Gdx.audio.newSound(Gdx.files.internal("audio/fly01.ogg"));
		//setting up the sprites according to what screen we're in
		// flyAtlas keeps an empty TextureAtlas unless assets.isLoaded reports true for the fly atlas path.
		if(flyAtlas == null) flyAtlas = new TextureAtlas();
		// flyAtlas is replaced by the managed atlas only when the asset manager reports that path
		// as loaded.
		if(AdventCalendarGame.assets.isLoaded("graphics/atlases/g_fly.atlas")) {
			flyAtlas = AdventCalendarGame.assets.get("graphics/atlases/g_fly.atlas", TextureAtlas.class);
		}
		flySkin = new Skin(skinFile,flyAtlas);
		
		TextureRegion inputImageTexture = flySkin.getAtlas().findRegion("fly_background");
		backgroundImage = new Image(inputImageTexture);
		backgroundImage.setX(0);
		backgroundImage.setY(0);
				
		// Scales the background to cover the stage; a 1080-high stage over a 540-high region gives
		// scaleY = 2.
		float scaleX = stage.getWidth()/inputImageTexture.getRegionWidth();
		float scaleY = stage.getHeight()/inputImageTexture.getRegionHeight();
				
		backgroundImage.setScale(scaleX, scaleY);
		stage.addActor(backgroundImage);
		
		
		
		
		frames = new TextureRegion[2];
        // Loads regions sleigh 1 and sleigh 2 into slots 0 and 1, the two frames of the animation.
        for (int i = 1; i < 3; i++){
            frames[i-1] = flySkin.getAtlas().findRegion("sleigh", i);
        }
        flyAnimation = new Animation<TextureRegion>(0.1f, frames);
        stateTime = 0f;
        
        
		// Starts from frame 1 so the image has a size before render sets its first drawable.
		TextureRegion sleighTextureRegion = flySkin.getAtlas().findRegion("sleigh", 1);
        sleighSprite = new Image(sleighTextureRegion);

        // Position (100, 100) and scale 1.5 match waypoint 0, so the first tap moves on from where
        // the sleigh already sits.
        sleighSprite.setPosition(100, 100);
        
        
        sleighSprite.setScale(1.5f);
        // Shared positioning helper, given half the sprite's height
        ui.CentredOrigin.setOrigin(sleighSprite, 2.0f, sleighSprite, sleighSprite.getWidth()/2);

      
        stage.addListener(new ClickListener() {
		    @Override
		    public final void clicked(InputEvent event, float x, float y) {
		    	// Taps are ignored until instructionPanel.dismissed, and again once the last waypoint is
		    	// reached.
		    	if(instructionPanel.dismissed) {
		    		// The bound stops waypointIndex at the last waypoint, so taps after the sleigh
		    		// arrives do nothing and never read past the list.
		    		if(waypointIndex < waypoints.size - 1) {
		    			timerStarted = true;
		    					    			
		    			waypointIndex++;
		    	    	if(skin == null) return;
						TextureRegion explosionTexture = skin.getAtlas().findRegion("poof_white", 1);
						FrameAnimatedImage poofAnimatedImage = new FrameAnimatedImage(stage, skin, "poof_white", 5);
						// Centres the poof on the tap; a 64 by 64 region tapped at (300, 400) is
						// placed at (268, 368).
						poofAnimatedImage.placeAt(x - explosionTexture.getRegionWidth()/2, y - explosionTexture.getRegionHeight()/2);
						stage.addActor(poofAnimatedImage);
						if(game.isSoundEnabled()) flapSoundAlt.play(1f);
						
						// Called after the increment, so the move targets the waypoint just
						// reached.
						moveToNextWaypoint(FlyLevelScreen.this);
		    		}

				}
		    }
		});
        
        // Load the sleigh
        
        
        stage.addActor(sleighSprite);

        // Define the waypoint sequence
        waypoints = new Array<PositionInfo>();
        

        // Waypoints are listed in travel order; the third argument falls from 1.5 to 1.0 along the
        // path.
        PositionInfo N0 = new PositionInfo(100, 100, 1.5f);
        waypoints.add(N0);
        
        PositionInfo N1  = new PositionInfo(120, 100, 1.47f);
        waypoints.add(N1);
        PositionInfo N2  = new PositionInfo(140, 150, 1.45f);
        waypoints.add(N2);
        PositionInfo N3  = new PositionInfo(180, 200, 1.42f);
        waypoints.add(N3);
        PositionInfo N4  = new PositionInfo(200, 250, 1.40f);
        waypoints.add(N4);
        
        PositionInfo N5  = new PositionInfo(220, 300, 1.37f);
        waypoints.add(N5);
        PositionInfo N6  =  new PositionInfo(240, 350, 1.35f);
        waypoints.add(N6);
        PositionInfo N7  =  new PositionInfo(240, 400, 1.32f);
        waypoints.add(N7);
        PositionInfo N8  =  new PositionInfo(280, 450, 1.30f);
        waypoints.add(N8);
        PositionInfo N9  =  new PositionInfo(320, 500, 1.27f);
        waypoints.add(N9);
        
        PositionInfo N10 = new PositionInfo(360, 550, 1.25f);
        waypoints.add(N10);
        PositionInfo N11 = new PositionInfo(400, 600, 1.22f);
        waypoints.add(N11);
        PositionInfo N12 = new PositionInfo(440, 650, 1.20f);
        waypoints.add(N12);
        PositionInfo N13 = new PositionInfo(480, 700, 1.17f);
        waypoints.add(N13);
        PositionInfo N14 = new PositionInfo(400, 750, 1.15f);
        waypoints.add(N14);
        
        PositionInfo N15 = new PositionInfo(360, 800, 1.13f);
        waypoints.add(N15);
        PositionInfo N16 = new PositionInfo(320, 850, 1.1f);
        waypoints.add(N16);
        PositionInfo N17 = new PositionInfo(320, 900, 1.07f);
        waypoints.add(N17);
        PositionInfo N18 = new PositionInfo(360, 950, 1.04f);
        waypoints.add(N18);
        // The path ends at (1000, 1000); reaching this point is what render treats as finishing
        // the level.
        PositionInfo N19 = new PositionInfo(1000, 1000, 1.0f);
        waypoints.add(N19);

        super.show();
	}

    // Move the sleigh to the current waypoint's position and scale
    static void moveToNextWaypoint(FlyLevelScreen screen) {
        // The move and the scale below are separate actions on the same actor, so they run
        // together over the same 0.1 seconds.
        screen.sleighSprite.addAction(Actions.moveTo(
        		screen.waypoints.get(screen.waypointIndex).getStartX(), 
        		screen.waypoints.get(screen.waypointIndex).getStartY(), 
                0.1f, null));
        // getSpeed supplies the x scale and getBaseSpeed the y scale for the current waypoint.
        screen.sleighSprite.addAction(Actions.scaleTo(
        		screen.waypoints.get(screen.waypointIndex).getSpeed(), 
        		screen.waypoints.get(screen.waypointIndex).getBaseSpeed(), 0.1f, null));
    }
}
