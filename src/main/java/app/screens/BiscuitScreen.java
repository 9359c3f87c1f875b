package app.screens;

import app.calendar.AdventCalendarGame;
import app.game.scene.ResultScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import java.util.Random;
import java.util.Vector;

/**
 * Tap the centre biscuit to reveal the rest, then eat them against the timer. eatenCount counts
 * every biscuit eaten, including the first.
 */
public final class BiscuitScreen extends BaseScreen {

	private Sound eatSound1;
	private Sound eatSound2;
	private Sound eatSound3;
	private Sound breakSound;
	private Vector<Sound> eatSounds;
	
	private Image biscuitOne; //in middle
	private Image biscuitTwo;
	private Image biscuitThree;
	private Image biscuitFour; //right1
	private Image biscuitFive; //left1
	private Image biscuitSix; //right2
	private Image biscuitSeven; //left2
	private Image biscuitNine; //right3
	private Image biscuitEight; //hidden at first
	private Image backgroundImage;
	
	private int eatenCount = 0;
	
	private TextureAtlas biscuitAtlas;
	private Skin biscuitSkin;

	public BiscuitScreen(AdventCalendarGame g) {
		super(g);
	}
	
	/**
	 * Static, so the screen is passed in. The eat sound plays only when isSoundEnabled is true, but the
	 * biscuit is always counted.
	 */
	static void eatBiscuit(BiscuitScreen screen, Image biscuit) {
		
		if (screen.game.isSoundEnabled()) 
		{
			Random r = new Random();
			int Low = 0;
			int High = 3;
			// nextInt(3) gives 0, 1 or 2, one index per entry in eatSounds. High must not exceed
			// the size of eatSounds.
			int Result = r.nextInt(High-Low) + Low;
			screen.eatSounds.get(Result).play(1.0f);
		}
		
		screen.stage.getRoot().removeActor(biscuit);
		
		screen.eatenCount++;
		
	}
	
	/**
	 * Called from biscuitOne's listener after the instruction panel check.
	 */
	protected final void revealBiscuits() {
		
		stage.addActor(biscuitEight);
		
		stage.addActor(biscuitTwo);
		stage.addActor(biscuitThree);
		stage.addActor(biscuitFour);
		stage.addActor(biscuitFive);
		stage.addActor(biscuitSix);
		stage.addActor(biscuitSeven);
		
		stage.addActor(biscuitNine);
		
		// start the timer
		timerStarted = true;
	}

	@Override
	public void render(float delta) {
		super.render(delta);

		// check if we've eaten all the biscuits and if so
		if (!ready)
		{
			// if the timer is running
			if (timerStarted) {
				// elapsed grows only while ready is false, so the time freezes on the eighth bite.
				elapsed += delta;
				timerGroup.setTime(elapsed);
			}
			
			// 8 is biscuitOne plus the seven revealed biscuits that have click listeners.
			// biscuitEight has no listener, so it never adds to the count.
			if (eatenCount >= 8f)
			{
				ready = true;
			}
		}
		
		// now ready to go
		if (ready && resultScreen == null)
		{	
			// Built once, guarded by the null check, with the frozen elapsed time and 500 base
			// points.
			resultScreen = new ResultScreen(skin, stage, game, elapsed, 500);	
		}
		
		stage.act(delta);

		Gdx.gl.glClearColor(0.4f, 0.8f, 0.0f, 1.0f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		stage.draw();

	}

	@Override
	public void disposeAssets(){
		
		super.disposeAssets();

		// remove the assets held by the asset manager
		AdventCalendarGame.assets.unload("graphics/atlases/g_biscuit.atlas");
		
		// Each field is nulled after release, so a second call skips it.
		if (biscuitSkin != null) {
			biscuitSkin.dispose();
			biscuitSkin = null;
		}
		if (biscuitAtlas != null) {
			biscuitAtlas.dispose();
			biscuitAtlas = null;
		}
		eatSound1.dispose();
		eatSound2.dispose();
		eatSound3.dispose();
		breakSound.dispose();
	

	}

	@Override
	public void show() {
		
		eatSound1 = Gdx.audio.newSound(Gdx.files.internal("audio/Eat1.ogg"));
		eatSound2 = Gdx.audio.newSound(Gdx.files.internal("audio/Eat2.ogg"));
		eatSound3 = Gdx.audio.newSound(Gdx.files.internal("audio/Eat3.ogg"));
		breakSound = Gdx.audio.newSound(Gdx.files.internal("audio/BiscuitBreak.ogg"));
		
		eatSounds = new Vector<Sound>();
		eatSounds.add(eatSound1);
		eatSounds.add(eatSound2);
		eatSounds.add(eatSound3);
		
		
		if (biscuitAtlas == null)
		{
			// An empty placeholder atlas. It is replaced only when assets.isLoaded reports the biscuit
			// atlas; otherwise biscuitSkin is built over the empty one.
			biscuitAtlas = new TextureAtlas();
		}
		
		if (AdventCalendarGame.assets.isLoaded("graphics/atlases/g_biscuit.atlas"))
		{
			Gdx.app.log("Time Check1", "Biscuit");
			biscuitAtlas = AdventCalendarGame.assets.get("graphics/atlases/g_biscuit.atlas", TextureAtlas.class);
			Gdx.app.log("Time Check1", "Biscuit");
		}

		// Biscuit regions come from biscuitSkin, while the backgrounds still come from the base
		// skin.
		biscuitSkin = new Skin(skinFile, biscuitAtlas);
		// set the background image
		
		Drawable background = skin.getDrawable("tutorial_background_white");
		image = new Image(background);

		image.setWidth(stage.getWidth());
		image.setHeight(stage.getHeight());
		
		stage.addActor(image);
		
		//Place our Biscuit Here in the centre
		
		float FieldX = stage.getWidth()/2f;

		TextureRegion backgroundRegion = skin.getAtlas().findRegion("background", 2);
		backgroundImage = new Image(backgroundRegion);
		backgroundImage.setX(0f);
		backgroundImage.setY(0f);
		// The ratio of stage size to region size stretches the background to fill the stage. For
		// example, a stage width of 650 over a region width of 325 gives a bScaleX of 2.0.
		float bScaleX = (stage.getWidth()/backgroundRegion.getRegionWidth());
		float bScaleY = (stage.getHeight()/backgroundRegion.getRegionHeight());
		backgroundImage.setScale(bScaleX, bScaleY);
		stage.addActor(backgroundImage);

		// Each image takes a distinct "exp_biscuit" index from 0 to 8. biscuitThree uses 3 and
		// biscuitFour uses 2.
		TextureAtlas.AtlasRegion biscuitRegion1 = biscuitSkin.getAtlas().findRegion("exp_biscuit", 0);
		biscuitOne = new Image(biscuitRegion1);
		//Position in the centre
		biscuitOne.setX(FieldX - biscuitOne.getWidth()/2);
		// biscuitEight is given this same position, so it appears where biscuitOne was.
		biscuitOne.setY(stage.getHeight()/2f-biscuitOne.getHeight()/2 - 75f);
		
		biscuitOne.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y){
				
				// Taps before instructionPanel.dismissed is true are ignored, so the timer cannot start early.
				if (instructionPanel.dismissed)
				{
					eatBiscuit(BiscuitScreen.this, biscuitOne);
			
					// breakSound plays on top of the eat sound, and both play only when isSoundEnabled
					// is true.
					if (game.isSoundEnabled()) breakSound.play(1.0f);
					
					// the instruction panel has gone
					// Now allow all the eating of biscuits etc
					
					revealBiscuits();
				}
			}
		});
		
		stage.addActor(biscuitOne);
		
		TextureAtlas.AtlasRegion biscuitRegion2 = biscuitSkin.getAtlas().findRegion("exp_biscuit", 1);
		biscuitTwo = new Image(biscuitRegion2);
		biscuitTwo.setX(FieldX-biscuitTwo.getWidth()/2);
		biscuitTwo.setY(stage.getHeight()/2f-biscuitTwo.getHeight()/2 + 250f);
		
		biscuitTwo.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y){
				
				eatBiscuit(BiscuitScreen.this, biscuitTwo);
			}
		});

		TextureAtlas.AtlasRegion biscuitRegion3 = biscuitSkin.getAtlas().findRegion("exp_biscuit", 3);
		biscuitThree = new Image(biscuitRegion3);
		biscuitThree.setX(FieldX-biscuitThree.getWidth()/2+50f);
		biscuitThree.setY(stage.getHeight()/2f-biscuitThree.getHeight()/2-50f);
		
		biscuitThree.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y){
				
				eatBiscuit(BiscuitScreen.this, biscuitThree);
			}
		});
		
		TextureAtlas.AtlasRegion biscuitRegion4 = biscuitSkin.getAtlas().findRegion("exp_biscuit", 2);
		biscuitFour = new Image(biscuitRegion4);
		//Position slightly lower and to the right a lot
		biscuitFour.setX(FieldX-biscuitFour.getWidth()+350f);
		biscuitFour.setY(stage.getHeight()/2f-biscuitFour.getHeight()/2-100f);
		
		biscuitFour.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y){
				eatBiscuit(BiscuitScreen.this, biscuitFour);
			}
		});
		
		TextureAtlas.AtlasRegion biscuitRegion5 = biscuitSkin.getAtlas().findRegion("exp_biscuit", 4);
		biscuitFive = new Image(biscuitRegion5);
		//Position on the left
		biscuitFive.setX(FieldX - biscuitFive.getWidth()/2-250f);
		biscuitFive.setY(stage.getHeight()/2-biscuitFive.getHeight()/2);
		
		biscuitFive.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y){
				eatBiscuit(BiscuitScreen.this, biscuitFive);
			}
		});
		
		TextureAtlas.AtlasRegion biscuitRegion6 = biscuitSkin.getAtlas().findRegion("exp_biscuit", 5);
		biscuitSix = new Image(biscuitRegion6);
		//Position above on the right hand side
		biscuitSix.setX(FieldX + biscuitSix.getWidth()/2+50f);
		biscuitSix.setY(stage.getHeight()/2f-biscuitSix.getHeight()/2+225f);
		
		biscuitSix.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y){
				eatBiscuit(BiscuitScreen.this, biscuitSix);
			}
		});
		
		TextureAtlas.AtlasRegion biscuitRegion7 = biscuitSkin.getAtlas().findRegion("exp_biscuit", 6);
		biscuitSeven = new Image(biscuitRegion7);
		biscuitSeven.setX(FieldX - biscuitSeven.getWidth()/2-150f);
		biscuitSeven.setY(stage.getHeight()/2f-biscuitSeven.getHeight()/2-400f);
		biscuitSeven.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y){
				eatBiscuit(BiscuitScreen.this, biscuitSeven);
			}
		});
		
		TextureAtlas.AtlasRegion biscuitRegion8 = biscuitSkin.getAtlas().findRegion("exp_biscuit", 7);
		biscuitNine = new Image(biscuitRegion8);
		biscuitNine.setX(FieldX - biscuitNine.getWidth()/2+175f);
		biscuitNine.setY(stage.getHeight()/2f-biscuitNine.getHeight()/2-400f);
	
		biscuitNine.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y){
				eatBiscuit(BiscuitScreen.this, biscuitNine);
			}
			
		});
		
		
		TextureAtlas.AtlasRegion biscuitRegion9 = biscuitSkin.getAtlas().findRegion("exp_biscuit", 8);
		biscuitEight = new Image(biscuitRegion9);
		//Position in the centre. Shown once the first biscuit has been eaten
		biscuitEight.setX(FieldX - biscuitEight.getWidth()/2);
		biscuitEight.setY(stage.getHeight()/2f-biscuitEight.getHeight()/2 - 75f);

		Gdx.app.log("Check", "Second");
		// Called last, after every biscuit field above has been set.
		super.show();
		Gdx.app.log("Check", "Second");
	}


}
