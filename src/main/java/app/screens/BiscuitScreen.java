package app.screens;

import app.calendar.AdventCalendarGame;
import app.game.scene.ResultScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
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
	 * Static, so the screen is passed in. The eat sound plays only when canShowAd is true, but the
	 * biscuit is always counted.
	 */
	static void eatBiscuit(BiscuitScreen screen, Image biscuit) {
		
		if (screen.game.canShowAd()) 
		{
			Random r = new Random();
			int Low = 0;
			int High = 3;
			// nextInt(3) gives 0, 1 or 2, one index per entry in eatSounds. High must not exceed
			// the size of eatSounds.
			int Result = r.nextInt(High-Low) + Low;
			screen.eatSounds.get(Result).s(1.0f);
		}
		
		screen.stage.Z().F0(biscuit);
		
		screen.eatenCount++;
		
	}
	
	/**
	 * Called from biscuitOne's listener after the bottom bar check.
	 */
	protected final void revealBiscuits() {
		
		stage.M(biscuitEight);
		
		stage.M(biscuitTwo);
		stage.M(biscuitThree);
		stage.M(biscuitFour);
		stage.M(biscuitFive);
		stage.M(biscuitSix);
		stage.M(biscuitSeven);
		
		stage.M(biscuitNine);
		
		// start the timer
		paused = true;
	}

	@Override
	public void a(float delta) {
		super.a(delta);

		// check if we've eaten all the biscuits and if so
		if (!ready)
		{
			// if the timer is running
			if (paused) {
				// elapsed grows only while ready is false, so the time freezes on the eighth bite.
				elapsed += delta;
				GameTimer.L0(elapsed);
			}
			
			// 8 is biscuitOne plus the seven revealed biscuits that have click listeners.
			// biscuitEight has no listener, so it never adds to the count.
			if (eatenCount >= 8f)
			{
				ready = true;
			}
		}
		
		// now ready to go
		if (ready && calendarPanel == null)
		{	
			// Built once, guarded by the null check, with the frozen elapsed time and 500 base
			// points.
			calendarPanel = new ResultScreen(skin, stage, game, elapsed, 500);	
		}
		
		stage.L(delta);

		Gdx.f.glClearColor(0.4f, 0.8f, 0.0f, 1.0f);
		Gdx.f.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		stage.S();

	}

	@Override
	public void disposeAssets(){
		
		super.disposeAssets();

		// remove the assets held by the asset manager
		AdventCalendarGame.assets.X("graphics/atlases/g_biscuit.atlas");
		
		// Each field is nulled after release, so a second call skips it.
		if (biscuitSkin != null) {
			biscuitSkin.a();
			biscuitSkin = null;
		}
		if (biscuitAtlas != null) {
			biscuitAtlas.a();
			biscuitAtlas = null;
		}
	

	}

	@Override
	public void show() {
		
		eatSound1 = Gdx.c.c(Gdx.e.f("audio/Eat1.ogg"));
		eatSound2 = Gdx.c.c(Gdx.e.f("audio/Eat2.ogg"));
		eatSound3 = Gdx.c.c(Gdx.e.f("audio/Eat3.ogg"));
		breakSound = Gdx.c.c(Gdx.e.f("audio/BiscuitBreak.ogg"));
		
		eatSounds = new Vector<Sound>();
		eatSounds.add(eatSound1);
		eatSounds.add(eatSound2);
		eatSounds.add(eatSound3);
		
		FileHandle skinFileHandle = skinFile;
		
		if (biscuitAtlas == null)
		{
			// An empty placeholder atlas. It is replaced only when assets.Q reports the biscuit
			// atlas; otherwise biscuitSkin is built over the empty one.
			biscuitAtlas = new TextureAtlas();
		}
		
		if (AdventCalendarGame.assets.Q("graphics/atlases/g_biscuit.atlas"))
		{
			Gdx.a.b("Time Check1", "Biscuit");
			biscuitAtlas = AdventCalendarGame.assets.o(TextureAtlas.class, "graphics/atlases/g_biscuit.atlas");
			Gdx.a.b("Time Check1", "Biscuit");
		}

		// Biscuit regions come from biscuitSkin, while the backgrounds still come from the base
		// skin.
		biscuitSkin = new Skin(skinFileHandle, biscuitAtlas);
		// set the background image
		
		Drawable background = skin.p("tutorial_background_white");
		image = new Image(background);

		image.o0(stage.a0());
		image.b0(stage.X());
		
		stage.M(image);
		
		//Place our Biscuit Here in the centre
		
		float FieldX = stage.a0()/2f;

		TextureRegion backgroundRegion = skin.o().c(2, "background");
		backgroundImage = new Image(backgroundRegion);
		backgroundImage.p0(0f);
		backgroundImage.q0(0f);
		// The ratio of stage size to region size stretches the background to fill the stage. For
		// example, stage.a0() of 650 over a region.c() of 325 gives a bScaleX of 2.0.
		float bScaleX = (stage.a0()/(float)backgroundRegion.c());
		float bScaleY = (stage.X()/(float)backgroundRegion.b());
		backgroundImage.h0(bScaleX, bScaleY);
		stage.M(backgroundImage);

		// Each image takes a distinct "exp_biscuit" index from 0 to 8. biscuitThree uses 3 and
		// biscuitFour uses 2.
		TextureAtlas.AtlasRegion biscuitRegion1 = biscuitSkin.o().c(0, "exp_biscuit");
		biscuitOne = new Image(biscuitRegion1);
		//Position in the centre
		biscuitOne.p0(FieldX - biscuitOne.G()/2);
		// biscuitEight is given this same position, so it appears where biscuitOne was.
		biscuitOne.q0(stage.X()/2f-biscuitOne.x()/2 - 75f);
		
		biscuitOne.n(new ClickListener(){

			@Override
			public void l(float x, float y){
				
				// Taps before bottomBar.I is true are ignored, so the timer cannot start early.
				if (bottomBar.I)
				{
					eatBiscuit(BiscuitScreen.this, biscuitOne);
			
					// breakSound plays on top of the eat sound, and both play only when canShowAd
					// is true.
					if (game.canShowAd()) breakSound.s(1.0f);
					
					// bottom bar has animated
					// Now allow all the eating of biscuits etc
					
					revealBiscuits();
				}
			}
		});
		
		stage.M(biscuitOne);
		
		TextureAtlas.AtlasRegion biscuitRegion2 = biscuitSkin.o().c(1, "exp_biscuit");
		biscuitTwo = new Image(biscuitRegion2);
		biscuitTwo.p0(FieldX-biscuitTwo.G()/2);
		biscuitTwo.q0(stage.X()/2f-biscuitTwo.x()/2 + 250f);
		
		biscuitTwo.n(new ClickListener(){

			@Override
			public void l(float x, float y){
				
				eatBiscuit(BiscuitScreen.this, biscuitTwo);
			}
		});

		TextureAtlas.AtlasRegion biscuitRegion3 = biscuitSkin.o().c(3, "exp_biscuit");
		biscuitThree = new Image(biscuitRegion3);
		biscuitThree.p0(FieldX-biscuitThree.G()/2+50f);
		biscuitThree.q0(stage.X()/2f-biscuitThree.x()/2-50f);
		
		biscuitThree.n(new ClickListener(){

			@Override
			public void l(float x, float y){
				
				eatBiscuit(BiscuitScreen.this, biscuitThree);
			}
		});
		
		TextureAtlas.AtlasRegion biscuitRegion4 = biscuitSkin.o().c(2, "exp_biscuit");
		biscuitFour = new Image(biscuitRegion4);
		//Position slightly lower and to the right a lot
		biscuitFour.p0(FieldX-biscuitFour.G()+350f);
		biscuitFour.q0(stage.X()/2f-biscuitFour.x()/2-100f);
		
		biscuitFour.n(new ClickListener(){

			@Override
			public void l(float x, float y){
				eatBiscuit(BiscuitScreen.this, biscuitFour);
			}
		});
		
		TextureAtlas.AtlasRegion biscuitRegion5 = biscuitSkin.o().c(4, "exp_biscuit");
		biscuitFive = new Image(biscuitRegion5);
		//Position on the left
		biscuitFive.p0(FieldX - biscuitFive.G()/2-250f);
		biscuitFive.q0(stage.X()/2-biscuitFive.x()/2);
		
		biscuitFive.n(new ClickListener(){

			@Override
			public void l(float x, float y){
				eatBiscuit(BiscuitScreen.this, biscuitFive);
			}
		});
		
		TextureAtlas.AtlasRegion biscuitRegion6 = biscuitSkin.o().c(5, "exp_biscuit");
		biscuitSix = new Image(biscuitRegion6);
		//Position above on the right hand side
		biscuitSix.p0(FieldX + biscuitSix.G()/2+50f);
		biscuitSix.q0(stage.X()/2f-biscuitSix.x()/2+225f);
		
		biscuitSix.n(new ClickListener(){

			@Override
			public void l(float x, float y){
				eatBiscuit(BiscuitScreen.this, biscuitSix);
			}
		});
		
		TextureAtlas.AtlasRegion biscuitRegion7 = biscuitSkin.o().c(6, "exp_biscuit");
		biscuitSeven = new Image(biscuitRegion7);
		biscuitSeven.p0(FieldX - biscuitSeven.G()/2-150f);
		biscuitSeven.q0(stage.X()/2f-biscuitSeven.x()/2-400f);
		biscuitSeven.n(new ClickListener(){

			@Override
			public void l(float x, float y){
				eatBiscuit(BiscuitScreen.this, biscuitSeven);
			}
		});
		
		TextureAtlas.AtlasRegion biscuitRegion8 = biscuitSkin.o().c(7, "exp_biscuit");
		biscuitNine = new Image(biscuitRegion8);
		biscuitNine.p0(FieldX - biscuitNine.G()/2+175f);
		biscuitNine.q0(stage.X()/2f-biscuitNine.x()/2-400f);
	
		biscuitNine.n(new ClickListener(){

			@Override
			public void l(float x, float y){
				eatBiscuit(BiscuitScreen.this, biscuitNine);
			}
			
		});
		
		
		TextureAtlas.AtlasRegion biscuitRegion9 = biscuitSkin.o().c(8, "exp_biscuit");
		biscuitEight = new Image(biscuitRegion9);
		//Position in the centre. Shown once the first biscuit has been eaten
		biscuitEight.p0(FieldX - biscuitEight.G()/2);
		biscuitEight.q0(stage.X()/2f-biscuitEight.x()/2 - 75f);

		Gdx.a.b("Check", "Second");
		// Called last, after every biscuit field above has been set.
		super.show();
		Gdx.a.b("Check", "Second");
	}


}
