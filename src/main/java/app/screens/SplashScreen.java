package app.screens;

import logging.StepTimer;
import app.calendar.AdventCalendarGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidFileHandle;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import game.GameAssets;

/**
 * Shows a full-stage splash image while GameAssets loads, then hands over to the calendar. show
 * starts the loading and builds the splash from its own atlas and skin; render polls updateLoading
 * each frame and, once it reports done, posts a call to openCalendarWithIntro. hide disposes the
 * stage and skin, and logEvent records nanosecond gaps between steps through StepTimer.
 */
public final class SplashScreen implements Screen{

	private volatile Image splashImage;

	protected final AdventCalendarGame game;

	protected volatile Stage stage;

	private volatile boolean loaded = false;

	private volatile Skin skin;
	private volatile TextureAtlas atlas;
	
	// logs the time passed since the previous logged event
	private static void logEvent(String evt)
	{
		// Nanoseconds since the last logged step; the step time is reset afterwards so each entry
		// measures only its own gap.
		long diff = System.nanoTime() - StepTimer.lastStepTime();
    	String output = "OUT \t" + evt +  "\t" + diff;
    	Gdx.app.log("Hello Rupert",output);
    	StepTimer.setLastStepTime(System.nanoTime());
	}

	public SplashScreen(AdventCalendarGame game) {
		super();

		this.game = game;

		// An ExtendViewport keeps at least a 650 by 1000 world visible, and show sizes the splash
		// image to the resulting stage.
		if (stage == null) stage = new Stage(new ExtendViewport(650, 1000));

	}

	@Override
	public void render(float deltaTime) {

		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Once loaded turns true, updateLoading is no longer called.
		if (!loaded) loaded = GameAssets.getInstance().updateLoading();

		if (loaded){
			
			logEvent("SplashScreen - Render - game.manager.update() complete");

			// Posting the switch runs it after this render call returns, not while the frame is
			// still drawing.
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					logEvent("Splash - Render. Get ready to open AdventScreen");
					game.openCalendarWithIntro();
				}

			});

		}

		
		stage.draw();

	}

	@Override
	public void resize(int width, int height) {

	}

	public void dispose(){
		
		logEvent("Splash - dispose");
		
		if (stage != null){
			stage.dispose();
			stage = null;
		}
		
		if (skin != null){
			skin.dispose();
			skin = null;
		}
		
	}

	@Override
	public void hide() {
		Gdx.app.log("Hmmm", "hideworks");
		// Leaving this screen releases its stage and skin at once.
		dispose();
	}

	@Override
	public void pause() {
		Gdx.app.log("Hmmm", "pauseworks");
	}

	@Override
	public void resume() {

	}

	@Override
	public void show() {
		
		StepTimer.setLastStepTime(System.nanoTime());		
		
		logEvent("Splash - show");
		
		Gdx.input.setInputProcessor(stage);
		
		GameAssets.getInstance().loadAssets();
		logEvent("Splash - loaded advent_main.atlas");
		
		FileHandle skinFileHandle = Gdx.files.internal("skin/game.json");
		
		if (atlas == null){
			// load up splash atlas
			FileHandle atlasHandle = Gdx.files.internal("graphics/atlases/m_splash.atlas");
			atlas = new TextureAtlas(atlasHandle);
		}

		skin = new Skin(skinFileHandle, atlas);
		
		Drawable splashDrawable = skin.getDrawable("splash");
		splashImage = new Image(splashDrawable);
		
		splashImage.setPosition(0,0);
		splashImage.setWidth(stage.getWidth());
		splashImage.setHeight(stage.getHeight());

		stage.addActor(splashImage);
		
		logEvent("Splash - new skin created and splash added to stage");

	}

}
