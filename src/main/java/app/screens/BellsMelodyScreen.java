/*
 * Runs a bell melody level: the player has to press five bell buttons in the order given by
 * melodySequence. show builds the scene and picks one of three note arrays from the tag of the
 * current game. Each bell's click listener checks whether its own number is the next expected
 * note. If it is, the listener calls playNextNote, which plays that bell's sound, advances
 * progress, lights the rhythm image for the following note and scrolls the melody strip. render
 * runs the timer and, once progress reaches the sequence length, sets ready and creates a single
 * ResultScreen. disposeAssets releases the skin, the atlas and the five sounds that show created.
 */
package app.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import app.calendar.AdventCalendarGame;
import app.game.scene.BellsAnimation;
import app.game.scene.ResultScreen;

import java.util.Vector;


public final class BellsMelodyScreen extends BaseScreen {
	// Sounds & Bells
    private Sound bellSound1, bellSound2, bellSound3, bellSound4, bellSound5;
    /**
     * Holds the five bell sounds in bell order, so note n plays element n-1.
     */
    private Vector<Sound> bellSounds;
    
    // basic assets
    private TextureAtlas bellsAtlas;
    private Skin bellsSkin;
    private Image backgroundImage;
    
    private BellsAnimation bellButton1;//sprite
    private BellsAnimation bellButton2;//sprite
    private BellsAnimation bellButton3;//sprite
    private BellsAnimation bellButton4;//sprite
    private BellsAnimation bellButton5;//sprite
    
    private Image rhythmImage1;
    private Image rhythmImage2;
    private Image rhythmImage3;
    private Image rhythmImage4;
    private Image rhythmImage5;
    
    private Image melodyImage;
    private Image markerImage;
	
	// Sequence data
    private int[] melodySequence;
    private int levelNumber; 
    
    /**
     * Doubles as the index of the next expected note in melodySequence; it only grows, and once it
     * equals melodySequence.length every click listener ignores presses.
     */
    private int progress = 0; // how many correct notes have been pressed

    // Bell file names
    private final String[] bellFileNames = {
        "bell_c.mp3",
        "bell_d.mp3",
        "bell_e.mp3",
        "bell_f.mp3",
        "bell_g.mp3"
    };

    public BellsMelodyScreen(AdventCalendarGame game) {
        super(game);
    }
    
    /**
     * Each value names a bell button from 1 to 5; the array length (11, 13 or 14) is the number of
     * correct presses that finishes the level.
     */
    private int[] jingleNotes   = {3,3,3, 3,3,3, 3,5,1,2, 3};
    private int[] goodKingNotes = {4,4,4,5,4,4,1,2,1,2,3,4,4};
    private int[] dingNotes     = {4,4,5,4,3,2,1,1,2,4,4,3,4,4};
    
    @Override
	public final void render(float delta) {
		super.render(delta);
		// The timer only runs while timerStarted is true, set by the first correct bell, and stops once
		// every note has been played.
		if (!ready) {
			if (timerStarted) {
				this.elapsed += delta;
				timerGroup.setTime(this.elapsed);
			}
			// The check runs after the timer step, so the frame in which the last note lands still
			// adds its delta before ready stops the clock.
			if(progress >= melodySequence.length){
				ready = true;
			}
		}
		// The null check means the result screen is built once, on the first frame after ready
		// becomes true.
		if(ready && resultScreen == null) {
			this.resultScreen = new ResultScreen(skin, stage, game, elapsed, 1000);
		}
		stage.act(delta);
		Gdx.gl.glClearColor(0.4f, 0.8f, 0f, 1f); 
		     
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		 
		stage.draw();

	}

	@Override
	public final void disposeAssets() {
		// The base class releases its own resources first; the asset manager then unloads the
		// atlas path by name.
		super.disposeAssets();
		// ALL DISPOSABLE ASSETS SHOULD BE UNLOADED HERE //

		AdventCalendarGame.assets.unload("graphics/atlases/g_skulls.atlas");
		
		// Screen-specific skin and atlas
		if(bellsSkin != null) {
			bellsSkin.dispose();
			// Setting the fields to null lets the null checks here and in show tell whether a skin
			// or atlas is still held.
			bellsSkin = null;
		}
		if(bellsAtlas != null) {
			bellsAtlas.dispose();
			bellsAtlas = null;
		}
		// These five sounds are created fresh in each call to show, so each one is disposed here.
		bellSound1.dispose();
		bellSound2.dispose();
		bellSound3.dispose();
		bellSound4.dispose();
		bellSound5.dispose();
	}
	
	@Override
	public final void show() {
		//setting up the sprites according to what screen we're in
		if(bellsAtlas == null) bellsAtlas = new TextureAtlas();
		// bellsAtlas keeps the empty atlas created above unless the asset manager reports the
		// atlas path as loaded, in which case the managed atlas replaces it.
		if(AdventCalendarGame.assets.isLoaded("graphics/atlases/g_skulls.atlas")) {
			bellsAtlas = AdventCalendarGame.assets.get("graphics/atlases/g_skulls.atlas", TextureAtlas.class);
		}
		
		// Region and drawable lookups through bellsSkin resolve against bellsAtlas, so every exp_*
		// name used below must exist in that atlas.
		bellsSkin = new Skin(skinFile,bellsAtlas);
		
		// Load background
        TextureRegion inputImageTexture = skin.getAtlas().findRegion("background", 2);

		backgroundImage = new Image(inputImageTexture);
		
		backgroundImage.setX(0);
		backgroundImage.setY(0);
			
		// Stretches the background to fill the stage; for example a 720-wide stage and a 360-wide
		// region give scaleX = 2.
		float scaleX = stage.getWidth()/inputImageTexture.getRegionWidth();
		float scaleY = stage.getHeight()/inputImageTexture.getRegionHeight();	
			
		backgroundImage.setScale(scaleX, scaleY);
		stage.addActor(backgroundImage);
				
		// Load bell sounds
        bellSound1 = Gdx.audio.newSound(Gdx.files.internal("audio/" + bellFileNames[0]));
        bellSound2 = Gdx.audio.newSound(Gdx.files.internal("audio/" + bellFileNames[1]));
        bellSound3 = Gdx.audio.newSound(Gdx.files.internal("audio/" + bellFileNames[2]));
        bellSound4 = Gdx.audio.newSound(Gdx.files.internal("audio/" + bellFileNames[3]));
        bellSound5 = Gdx.audio.newSound(Gdx.files.internal("audio/" + bellFileNames[4]));
        
        bellSounds = new Vector<Sound>();
        
        bellSounds.add(bellSound1);
        bellSounds.add(bellSound2);
        bellSounds.add(bellSound3);
        bellSounds.add(bellSound4);
        bellSounds.add(bellSound5);
        
        //Variables to identify each melody by level
		TextureRegion melodyTexture = bellsSkin.getRegion("exp_bells_jingle");
		 
		levelNumber = game.getGameNumber();
		// getGameNumber() is used as 1-based here, so it must be at least 1 and at most
		// getTags().length.
		String tag = game.getTags()[levelNumber-1];

				// Each tag chooses both the strip image and the matching note array, so the two
				// always describe the same melody.
				if(tag.equals("melody"))  { 
					melodyTexture = bellsSkin.getRegion("exp_bells_jingle"); 
					melodySequence = jingleNotes; 
				} else if (tag.equals("melody2")) {
					melodyTexture = bellsSkin.getRegion("exp_bells_good_king"); 
					melodySequence = goodKingNotes;
				} else if (tag.equals("melody3")) {
					melodyTexture = bellsSkin.getRegion("exp_bells_ding");
					melodySequence = dingNotes;
				}
        
        
        // Each of the five bells follows the same pattern: a BellsAnimation at a fixed position,
        // plus a listener that only accepts the press when the next expected note equals that
        // bell's number.
        bellButton1 = new BellsAnimation(bellsSkin, 50, 500);
        bellButton1.addListener(new ClickListener() {
        	@Override
		    public final void clicked(InputEvent event, float x, float y) {
        		// Without this bound, a press after the last note would read melodySequence past
        		// its end; a wrong bell simply does nothing, with no penalty.
        		if(progress < melodySequence.length) { //Not beyond the last bell
	        			if(melodySequence[progress] == 1) { //if this is the bell tied to the clicked button...
		        			playNextNote();
	        			}
        		}
		    }
		});
        
        stage.addActor(bellButton1);

        TextureRegion rhythmTexture1 = bellsSkin.getRegion("exp_rhythm_1_off");
        rhythmImage1 = new Image(rhythmTexture1);
        // Each rhythm image sits 25 units right of and 250 units above its bell; bell 1 at (50,
        // 500) puts its image at (75, 750).
        rhythmImage1.setPosition(75, 750);
        stage.addActor(rhythmImage1);
        
        // 2nd bell at x=400
        bellButton2 = new BellsAnimation(bellsSkin, 400, 500);
        bellButton2.addListener(new ClickListener() {
    		@Override
    	    public final void clicked(InputEvent event, float x, float y) {
        		if(progress < melodySequence.length) { //Not beyond the last bell
	        			if(melodySequence[progress] == 2) {
	        				playNextNote();
	        			}
        		}
    	    }
        });
        stage.addActor(bellButton2);
        
        TextureRegion rhythmTexture2 = bellsSkin.getRegion("exp_rhythm_2_off");
        rhythmImage2 = new Image(rhythmTexture2);
        rhythmImage2.setPosition(425, 750);
        stage.addActor(rhythmImage2);
        
        // 3rd bell at x=200, but lower y=250
        bellButton3 = new BellsAnimation(bellsSkin, 200, 250);
        bellButton3.addListener(new ClickListener() {
    		@Override
    	    public final void clicked(InputEvent event, float x, float y) {
        		if(progress < melodySequence.length) { //Not beyond the last bell
	        			if(melodySequence[progress] == 3) {
	        				playNextNote();
	        			}
        		}
    	    }
        });
        stage.addActor(bellButton3);
        
        TextureRegion rhythmTexture3 = bellsSkin.getRegion("exp_rhythm_3_off");
        rhythmImage3 = new Image(rhythmTexture3);
        rhythmImage3.setPosition(225, 500);
        stage.addActor(rhythmImage3);
        
        // 4th bell at (50, 0)
        bellButton4 = new BellsAnimation(bellsSkin, 50, 0);
        bellButton4.addListener(new ClickListener() {
    		@Override
    	    public final void clicked(InputEvent event, float x, float y) {
        		if(progress < melodySequence.length) { //Not beyond the last bell
        			if(melodySequence[progress] == 4) {
        				playNextNote();
        			}
        		}
    	    }
        });
        stage.addActor(bellButton4);
        
        TextureRegion rhythmTexture4 = bellsSkin.getRegion("exp_rhythm_4_off");
        rhythmImage4 = new Image(rhythmTexture4);
        rhythmImage4.setPosition(75, 250);
        stage.addActor(rhythmImage4);
        
        // 5th bell at (400, 0)
        bellButton5 = new BellsAnimation(bellsSkin, 400, 0);
        bellButton5.addListener(new ClickListener() {
    		@Override
    	    public final void clicked(InputEvent event, float x, float y) {
        		if(progress < melodySequence.length) { //Not beyond the last bell
        			if(melodySequence[progress] == 5) {
		        			playNextNote();
	        		}
        		}
    	    }
        });
        stage.addActor(bellButton5);
        
        TextureRegion rhythmTexture5 = bellsSkin.getRegion("exp_rhythm_5_off");
        rhythmImage5 = new Image(rhythmTexture5);
        rhythmImage5.setPosition(425, 250);
        stage.addActor(rhythmImage5);
        
        melodyImage = new Image(melodyTexture);
        // The strip starts at x = 0 and playNextNote moves it left one step per note, so the
        // current note passes under the fixed marker at x = 190.
        melodyImage.setPosition(0, 950);
        stage.addActor(melodyImage);
        
        TextureRegion markerTexture = bellsSkin.getRegion("exp_bells_marker");
        markerImage = new Image(markerTexture);
        markerImage.setPosition(190, 1000);
        stage.addActor(markerImage);
        
        // progress is 0 here, so this lights the rhythm image of the melody's first note before
        // any press.
        highlightRhythm(melodySequence[progress]);
        
        // The base show runs after all actors are added, so anything it adds to the stage is drawn
        // on top of them.
        super.show();
	}
	
	/**
	 * Switches every rhythm image, lighting only the one for rhythmNumber, so one image at most is
	 * shown as on; a value outside 1 to 5 matches no case and leaves all five images unchanged.
	 */
	public final void highlightRhythm(int rhythmNumber) {
        // Turn off all, then turn on the selected
        switch (rhythmNumber) {
            case 1:
            	rhythmImage1.setDrawable(bellsSkin.getDrawable("exp_rhythm_1_on"));
            	rhythmImage2.setDrawable(bellsSkin.getDrawable("exp_rhythm_2_off"));
            	rhythmImage3.setDrawable(bellsSkin.getDrawable("exp_rhythm_3_off"));
            	rhythmImage4.setDrawable(bellsSkin.getDrawable("exp_rhythm_4_off"));
            	rhythmImage5.setDrawable(bellsSkin.getDrawable("exp_rhythm_5_off"));
                break;
            case 2:
            	rhythmImage1.setDrawable(bellsSkin.getDrawable("exp_rhythm_1_off"));
            	rhythmImage2.setDrawable(bellsSkin.getDrawable("exp_rhythm_2_on"));
            	rhythmImage3.setDrawable(bellsSkin.getDrawable("exp_rhythm_3_off"));
            	rhythmImage4.setDrawable(bellsSkin.getDrawable("exp_rhythm_4_off"));
            	rhythmImage5.setDrawable(bellsSkin.getDrawable("exp_rhythm_5_off"));
                break;
            case 3:
            	rhythmImage1.setDrawable(bellsSkin.getDrawable("exp_rhythm_1_off"));
            	rhythmImage2.setDrawable(bellsSkin.getDrawable("exp_rhythm_2_off"));
            	rhythmImage3.setDrawable(bellsSkin.getDrawable("exp_rhythm_3_on"));
            	rhythmImage4.setDrawable(bellsSkin.getDrawable("exp_rhythm_4_off"));
            	rhythmImage5.setDrawable(bellsSkin.getDrawable("exp_rhythm_5_off"));
                break;
            case 4:
            	rhythmImage1.setDrawable(bellsSkin.getDrawable("exp_rhythm_1_off"));
            	rhythmImage2.setDrawable(bellsSkin.getDrawable("exp_rhythm_2_off"));
            	rhythmImage3.setDrawable(bellsSkin.getDrawable("exp_rhythm_3_off"));
            	rhythmImage4.setDrawable(bellsSkin.getDrawable("exp_rhythm_4_on"));
            	rhythmImage5.setDrawable(bellsSkin.getDrawable("exp_rhythm_5_off"));
                break;
            case 5:
            	rhythmImage1.setDrawable(bellsSkin.getDrawable("exp_rhythm_1_off"));
            	rhythmImage2.setDrawable(bellsSkin.getDrawable("exp_rhythm_2_off"));
            	rhythmImage3.setDrawable(bellsSkin.getDrawable("exp_rhythm_3_off"));
            	rhythmImage4.setDrawable(bellsSkin.getDrawable("exp_rhythm_4_off"));
            	rhythmImage5.setDrawable(bellsSkin.getDrawable("exp_rhythm_5_on"));
                break;
        }
    }
	
	 public final void playNextNote() {
		// Presses before instructionPanel.dismissed do nothing, and progress does not advance.
		if(instructionPanel.dismissed) {
					
        		// The first accepted press starts the clock that render advances.
        		timerStarted = true;
        		
        		// Looks one note ahead: on the final note nothing is highlighted or scrolled, and
        		// only the sound and the progress increment still happen.
        		if(progress + 1 < melodySequence.length) { //If it's not beyond the last note...
	      			highlightRhythm(melodySequence[progress + 1]);
	      			      			
	      			// Scroll the melody strip one step to the left
	          		MoveToAction nextStepMarker = new MoveToAction();
	          		// Target x is -52.5 times the index of the note now expected: after the first
	          		// correct press the strip moves to -52.5, and after the tenth to -525, over
	          		// 0.1 seconds.
	          		nextStepMarker.setPosition(-52.5f * (progress + 1), melodyImage.getY());
	          		nextStepMarker.setDuration(0.1f);
	          		melodyImage.addAction(nextStepMarker);
	      			
        		}
      			// Runs before progress is incremented, so it plays the note that was just matched;
      			// note 4 plays bellSounds element 3 at volume 0.2.
      			bellSounds.get(melodySequence[progress]-1).play(0.2f);
      			progress += 1;
		}
	}
		
}
