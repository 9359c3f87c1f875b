/*
 * Shows a loading display while the shared asset manager loads atlases for a target, then hands
 * control to that target. The constructor only records screenIndex and builds a 650x1000 stage.
 * show() replaces AdventCalendarGame.assets with a new AssetManager and queues the common atlas
 * plus one game atlas chosen by tag. For a non-zero index it also builds the background, localized
 * label and spinner from a separate loading atlas. render() steps the manager each frame, and once
 * loading is done it posts a runnable that maps the same tag to a screen class, calls
 * prepareGameSwitch and shows that screen.
 */
package app.screens;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.calendar.AdventCalendarGame;
import app.game.scene.LoadingSpinner;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

public final class LoadingScreen implements Screen {
	protected final AdventCalendarGame game;
	private Label loadingLabel;
	protected Stage stage;
	protected FileHandle skinFile;
	private Skin skin;
	private TextureAtlas atlas;
	/**
	 * 0 selects the calendar; a value n of 1 or more selects getTags()[n - 1] and is also stored
	 * as game number and page index before the game screen is built.
	 */
	private int screenIndex;

	/**
	 * background, loadingIcon and font are assigned only in show() when screenIndex is non-zero
	 * and stay null for index 0.
	 */
	private Image background;
	private Image loadingIcon;
	private BitmapFont font;

	/**
	 * Only the stage and index are set up here; asset loading and actors wait for show().
	 */
	public LoadingScreen(final AdventCalendarGame game, final int screenIndex) {
		// start the timing reference used by logTime
		logging.StepTimer.setLastStepTime(System.nanoTime());
		logTime("Loading - init");
		this.game = game;
		SharedPreferences applicationSharedPreferences = game.getContext().getSharedPreferences("Santaspref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = applicationSharedPreferences.edit();
		if (stage == null) {
			// 650x1000 differs from BaseScreen's 720x1280, so the loading layout works in this
			// smaller world.
			ExtendViewport viewport = new ExtendViewport(650, 1000);
			stage = new Stage(viewport);
		}
		this.screenIndex = screenIndex;
		logTime("Loading - init done");
	}

	/**
	 * setGameNumber runs before the next screen is constructed because BaseScreen's constructor reads
	 * game.getGameNumber() to index the tag array. Swapping this order would make that constructor see
	 * the old index.
	 */
	static void prepareGameSwitch(LoadingScreen loadingScreen) {
		loadingScreen.game.setGameNumber(loadingScreen.screenIndex);
		// The same value goes into both setters, e.g. screenIndex 5 sets game number 5 and page
		// index 5.
		loadingScreen.game.setPageIndex(loadingScreen.screenIndex);
	}

	/**
	 * Logs the nanoseconds between System.nanoTime() and StepTimer.lastStepTime(), then passes the current time to
	 * StepTimer.setLastStepTime. Each logged value is therefore the gap since the previous logTime call or since the
	 * constructor.
	 */
	private static void logTime(String t) {
		Gdx.app.log("Hello Jordan", "OUT \t" + t + "\t" + (System.nanoTime() - logging.StepTimer.lastStepTime()));
		logging.StepTimer.setLastStepTime(System.nanoTime());
	}

	/**
	 * Every frame clears to opaque black and draws the stage. Once assets.update() returns true, it
	 * also queues the switch to the screen for screenIndex.
	 */
	@Override
	public final void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// update() advances loading by a step on this thread and returns true once every queued
		// asset has loaded.
		if (AdventCalendarGame.assets.update()) {
			logTime("Loading - assetmanager update done");
			// The switch is posted rather than done inline, so the screen is replaced after this
			// render call returns instead of in the middle of it.
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public final void run() {
					// Index 0 keeps the sentinel "_loaded_", which maps to type 0, the calendar;
					// screenIndex 3 instead reads getTags()[2].
					String gamesId = "_loaded_";
					if (screenIndex > 0) {
						gamesId = game.getTags()[screenIndex - 1];
					}
					Log.e("TESTD", "gamesId:" + gamesId + " pos: " + (screenIndex - 1));
					int gameType;
					// This tag-to-type table must match the one in show(), which picks the atlases
					// from the same numbers. An unknown tag maps to -1: show() then queues
					// nothing, update() is true at once, and the switch below does nothing, so the
					// loading screen stays up.
					switch (gamesId) {
						case "_loaded_":
							gameType = 0;
							break;
						case "bounce":
							gameType = 1;
							break;
						case "expand":
							gameType = 2;
							break;
						case "melody":
							gameType = 3;
							break;
						case "biscuit":
							gameType = 4;
							break;
						case "snowball2":
							gameType = 5;
							break;
						case "snowball3":
							gameType = 6;
							break;
						case "snowball4":
							gameType = 7;
							break;
						case "fly":
							gameType = 8;
							break;
						case "pop":
							gameType = 9;
							break;
						case "grid":
							gameType = 10;
							break;
						case "pop2":
							gameType = 11;
							break;
						case "ring":
							gameType = 12;
							break;
						case "wipe":
							gameType = 13;
							break;
						case "bounce2":
							gameType = 14;
							break;
						case "bounce3":
							gameType = 15;
							break;
						case "bounce4":
							gameType = 16;
							break;
						case "catch":
							gameType = 17;
							break;
						case "flick":
							gameType = 18;
							break;
						case "react":
							gameType = 19;
							break;
						case "trace":
							gameType = 20;
							break;
						case "wipe2":
							gameType = 21;
							break;
						case "decorate2":
							gameType = 22;
							break;
						case "decorate3":
							gameType = 23;
							break;
						case "decorate":
							gameType = 24;
							break;
						case "snowball":
							gameType = 25;
							break;
						case "melody2":
							gameType = 26;
							break;
						case "melody3":
							gameType = 27;
							break;
						default:
							gameType = -1;
							break;
					}

					// Several types share a screen class: 5, 6, 7 and 25 all build SnowballLevel;
					// 1, 15 and 16 build CrackScreen; 9 and 11 build PopScreen; 22 to 24 build
					// DecorateScreen; and 3, 26 and 27 build BellsMelodyScreen.
					switch (gameType) {
						case 0:
							LoadingScreen.logTime("Loading - display advent screen called");
							// Type 0 skips prepareGameSwitch, so the game number and page index
							// keep their previous values when returning to the calendar.
							game.openCalendar();
							LoadingScreen.logTime("Loading - display advent screen called done");
							break;
						case 1: {
							LoadingScreen.prepareGameSwitch(LoadingScreen.this);
							CrackScreen crackScreen = new CrackScreen(game);
							LoadingScreen.this.game.showScreen(crackScreen);
							break;
						}
						case 2: {
							LoadingScreen.prepareGameSwitch(LoadingScreen.this);
							PuddingScreen puddingScreen = new PuddingScreen(game);
							LoadingScreen.this.game.showScreen(puddingScreen);
							break;
						}
						case 3: {
							LoadingScreen.prepareGameSwitch(LoadingScreen.this);
							BellsMelodyScreen bellsScreen = new BellsMelodyScreen(game);
							LoadingScreen.this.game.showScreen(bellsScreen);
							break;
						}
						case 4: {
							LoadingScreen.prepareGameSwitch(LoadingScreen.this);
							BiscuitScreen biscuitScreen = new BiscuitScreen(game);
							LoadingScreen.this.game.showScreen(biscuitScreen);
							break;
						}
						case 5: {
							LoadingScreen.prepareGameSwitch(LoadingScreen.this);
							SnowballLevel snowballScreen = new SnowballLevel(game);
							LoadingScreen.this.game.showScreen(snowballScreen);
							break;
						}
						case 6: {
							LoadingScreen.prepareGameSwitch(LoadingScreen.this);
							SnowballLevel snowballScreen = new SnowballLevel(game);
							LoadingScreen.this.game.showScreen(snowballScreen);
							break;
						}
						case 7: {
							LoadingScreen.prepareGameSwitch(LoadingScreen.this);
							SnowballLevel snowballScreen = new SnowballLevel(game);
							LoadingScreen.this.game.showScreen(snowballScreen);
							break;
						}
						case 8: {
							LoadingScreen.prepareGameSwitch(LoadingScreen.this);
							FlyLevelScreen flyScreen = new FlyLevelScreen(game);
							LoadingScreen.this.game.showScreen(flyScreen);
							break;
						}
						case 9: {
							LoadingScreen.prepareGameSwitch(LoadingScreen.this);
							PopScreen popScreen = new PopScreen(game);
							LoadingScreen.this.game.showScreen(popScreen);
							break;
						}
						case 10: {
							LoadingScreen.prepareGameSwitch(LoadingScreen.this);
							GridPuzzleScreen gridScreen = new GridPuzzleScreen(game);
							LoadingScreen.this.game.showScreen(gridScreen);
							break;
						}
						case 11: {
							LoadingScreen.prepareGameSwitch(LoadingScreen.this);
							PopScreen popScreen = new PopScreen(game);
							LoadingScreen.this.game.showScreen(popScreen);
							break;
						}
						case 12: {
							LoadingScreen.prepareGameSwitch(LoadingScreen.this);
							RingScreen ringScreen = new RingScreen(game);
							LoadingScreen.this.game.showScreen(ringScreen);
							break;
						}
						case 13: {
							LoadingScreen.prepareGameSwitch(LoadingScreen.this);
							WipeLevel wipeScreen = new WipeLevel(game);
							LoadingScreen.this.game.showScreen(wipeScreen);
							break;
						}
						case 14: {
							LoadingScreen.prepareGameSwitch(LoadingScreen.this);
							BounceScreen bounceScreen = new BounceScreen(game);
							LoadingScreen.this.game.showScreen(bounceScreen);
							break;
						}
						case 15: {
							LoadingScreen.prepareGameSwitch(LoadingScreen.this);
							CrackScreen crackScreen = new CrackScreen(game);
							LoadingScreen.this.game.showScreen(crackScreen);
							break;
						}
						case 16: {
							LoadingScreen.prepareGameSwitch(LoadingScreen.this);
							CrackScreen crackScreen = new CrackScreen(game);
							LoadingScreen.this.game.showScreen(crackScreen);
							break;
						}
						case 17: {
							LoadingScreen.prepareGameSwitch(LoadingScreen.this);
							CatchScreen catchScreen = new CatchScreen(game);
							LoadingScreen.this.game.showScreen(catchScreen);
							break;
						}
						case 18: {
							LoadingScreen.prepareGameSwitch(LoadingScreen.this);
							SledScreen sledScreen = new SledScreen(game);
							LoadingScreen.this.game.showScreen(sledScreen);
							break;
						}
						case 19: {
							LoadingScreen.prepareGameSwitch(LoadingScreen.this);
							ReactScreen reactScreen = new ReactScreen(game);
							LoadingScreen.this.game.showScreen(reactScreen);
							break;
						}
						case 20: {
							LoadingScreen.prepareGameSwitch(LoadingScreen.this);
							TraceLevel traceScreen = new TraceLevel(game);
							LoadingScreen.this.game.showScreen(traceScreen);
							break;
						}
						case 21: {
							LoadingScreen.prepareGameSwitch(LoadingScreen.this);
							WipeLevel wipeScreen = new WipeLevel(game);
							LoadingScreen.this.game.showScreen(wipeScreen);
							break;
						}
						case 22: {
							LoadingScreen.prepareGameSwitch(LoadingScreen.this);
							DecorateScreen decorateScreen = new DecorateScreen(game);
							LoadingScreen.this.game.showScreen(decorateScreen);
							break;
						}
						case 23: {
							LoadingScreen.prepareGameSwitch(LoadingScreen.this);
							DecorateScreen decorateScreen = new DecorateScreen(game);
							LoadingScreen.this.game.showScreen(decorateScreen);
							break;
						}
						case 24: {
							LoadingScreen.prepareGameSwitch(LoadingScreen.this);
							DecorateScreen decorateScreen = new DecorateScreen(game);
							LoadingScreen.this.game.showScreen(decorateScreen);
							break;
						}
						case 25: {
							LoadingScreen.prepareGameSwitch(LoadingScreen.this);
							SnowballLevel snowballScreen = new SnowballLevel(game);
							LoadingScreen.this.game.showScreen(snowballScreen);
							break;
						}
						case 26: {
							LoadingScreen.prepareGameSwitch(LoadingScreen.this);
							BellsMelodyScreen bellsScreen = new BellsMelodyScreen(game);
							LoadingScreen.this.game.showScreen(bellsScreen);
							break;
						}
						case 27: {
							LoadingScreen.prepareGameSwitch(LoadingScreen.this);
							BellsMelodyScreen bellsScreen = new BellsMelodyScreen(game);
							LoadingScreen.this.game.showScreen(bellsScreen);
							break;
						}
						default:
							break;
					}

				}
			});
		}
		// The stage is drawn after the check, so the frame that posts the switch still shows the
		// loading actors.
		stage.draw();
	}

	@Override
	public final void resume() {
		// pause() released the stage, skin and atlas: build them again and queue the loading anew,
		// unless it has finished and the switch to the next screen is already posted
		if (stage == null) {
			stage = new Stage(new ExtendViewport(650, 1000));
			// isFinished() asks the manager created by the last show(); calling show() again
			// replaces it with a new AssetManager and queues the same atlases from the start.
			if (!AdventCalendarGame.assets.isFinished()) {
				show();
			}
		}
	}

	@Override
	public final void resize(int width, int height) {
	}

	@Override
	public final void hide() {
		// Only this screen's stage, skin and loading atlas are released; atlases held by
		// AdventCalendarGame.assets are left for the next screen to fetch.
		disposeResources();
	}

	@Override
	public final void dispose() {
		disposeResources();
	}

	/**
	 * Each field is set to null after disposal, so repeated calls from pause, hide and dispose
	 * skip already released fields, and a null stage is what resume() tests to decide whether to
	 * rebuild.
	 */
	public final void disposeResources() {
		logTime("Loading - dispose called");
		if (stage != null) {
			stage.dispose();
			stage = null;
		}
		if (skin != null) {
			skin.dispose();
			skin = null;
		}
		if (atlas != null) {
			atlas.dispose();
			atlas = null;
		}
		logTime("Loading - dispose complete");
	}

	@Override
	public final void pause() {
		// Unlike BaseScreen.pause(), which only stops music, this also releases the drawing
		// resources at once.
		game.stopMusic();
		disposeResources();
	}

	@Override
	public final void show() {
		logTime("Show - start");
		Gdx.input.setInputProcessor(stage);
		// With Back caught and no back handling in this class, the key does nothing while loading.
		Gdx.input.setCatchBackKey(true);

		// A new manager replaces the shared static one on every show(), and BaseScreen later reads
		// g_common.atlas from this new instance.
		AdventCalendarGame.assets = new AssetManager();

		logTime("Loading - assetmanager created");

		// Same tag lookup as the posted runnable in render(), giving the same type number for the
		// same screenIndex.
		String gamesId = "_loaded_";
		if (screenIndex > 0) {
			gamesId = game.getTags()[screenIndex - 1];
		}
		int gameType;
		switch (gamesId) {
			case "_loaded_":
				gameType = 0;
				break;
			case "bounce":
				gameType = 1;
				break;
			case "expand":
				gameType = 2;
				break;
			case "melody":
				gameType = 3;
				break;
			case "biscuit":
				gameType = 4;
				break;
			case "snowball2":
				gameType = 5;
				break;
			case "snowball3":
				gameType = 6;
				break;
			case "snowball4":
				gameType = 7;
				break;
			case "fly":
				gameType = 8;
				break;
			case "pop":
				gameType = 9;
				break;
			case "grid":
				gameType = 10;
				break;
			case "pop2":
				gameType = 11;
				break;
			case "ring":
				gameType = 12;
				break;
			case "wipe":
				gameType = 13;
				break;
			case "bounce2":
				gameType = 14;
				break;
			case "bounce3":
				gameType = 15;
				break;
			case "bounce4":
				gameType = 16;
				break;
			case "catch":
				gameType = 17;
				break;
			case "flick":
				gameType = 18;
				break;
			case "react":
				gameType = 19;
				break;
			case "trace":
				gameType = 20;
				break;
			case "wipe2":
				gameType = 21;
				break;
			case "decorate2":
				gameType = 22;
				break;
			case "decorate3":
				gameType = 23;
				break;
			case "decorate":
				gameType = 24;
				break;
			case "snowball":
				gameType = 25;
				break;
			case "melody2":
				gameType = 26;
				break;
			case "melody3":
				gameType = 27;
				break;
			default:
				gameType = -1;
				break;
		}

		// Every known type queues g_common.atlas, and every type but 0 also queues one game atlas.
		// Types that share a screen class also share an atlas, and "flick" (18) queues
		// g_grid.atlas like "grid" (10).
		switch (gameType) {
			case 0:
				AdventCalendarGame.assets.load("graphics/atlases/g_common.atlas", TextureAtlas.class);
				logTime("Loading - atlas already exists in manager");
				break;
			case 1:
				AdventCalendarGame.assets.load("graphics/atlases/g_crack.atlas", TextureAtlas.class);
				AdventCalendarGame.assets.load("graphics/atlases/g_common.atlas", TextureAtlas.class);
				break;
			case 2:
				AdventCalendarGame.assets.load("graphics/atlases/g_expand.atlas", TextureAtlas.class);
				AdventCalendarGame.assets.load("graphics/atlases/g_common.atlas", TextureAtlas.class);
				break;
			case 3:
				AdventCalendarGame.assets.load("graphics/atlases/g_skulls.atlas", TextureAtlas.class);
				AdventCalendarGame.assets.load("graphics/atlases/g_common.atlas", TextureAtlas.class);
				break;
			case 4:
				AdventCalendarGame.assets.load("graphics/atlases/g_biscuit.atlas", TextureAtlas.class);
				AdventCalendarGame.assets.load("graphics/atlases/g_common.atlas", TextureAtlas.class);
				break;
			case 5:
				AdventCalendarGame.assets.load("graphics/atlases/g_snowball.atlas", TextureAtlas.class);
				AdventCalendarGame.assets.load("graphics/atlases/g_common.atlas", TextureAtlas.class);
				break;
			case 6:
				AdventCalendarGame.assets.load("graphics/atlases/g_snowball.atlas", TextureAtlas.class);
				AdventCalendarGame.assets.load("graphics/atlases/g_common.atlas", TextureAtlas.class);
				break;
			case 7:
				AdventCalendarGame.assets.load("graphics/atlases/g_snowball.atlas", TextureAtlas.class);
				AdventCalendarGame.assets.load("graphics/atlases/g_common.atlas", TextureAtlas.class);
				break;
			case 8:
				AdventCalendarGame.assets.load("graphics/atlases/g_fly.atlas", TextureAtlas.class);
				AdventCalendarGame.assets.load("graphics/atlases/g_common.atlas", TextureAtlas.class);
				break;
			case 9:
				AdventCalendarGame.assets.load("graphics/atlases/g_pop.atlas", TextureAtlas.class);
				AdventCalendarGame.assets.load("graphics/atlases/g_common.atlas", TextureAtlas.class);
				break;
			case 10:
				AdventCalendarGame.assets.load("graphics/atlases/g_grid.atlas", TextureAtlas.class);
				AdventCalendarGame.assets.load("graphics/atlases/g_common.atlas", TextureAtlas.class);
				break;
			case 11:
				AdventCalendarGame.assets.load("graphics/atlases/g_pop.atlas", TextureAtlas.class);
				AdventCalendarGame.assets.load("graphics/atlases/g_common.atlas", TextureAtlas.class);
				break;
			case 12:
				AdventCalendarGame.assets.load("graphics/atlases/g_ring.atlas", TextureAtlas.class);
				AdventCalendarGame.assets.load("graphics/atlases/g_common.atlas", TextureAtlas.class);
				break;
			case 13:
				AdventCalendarGame.assets.load("graphics/atlases/g_wipe.atlas", TextureAtlas.class);
				AdventCalendarGame.assets.load("graphics/atlases/g_common.atlas", TextureAtlas.class);
				break;
			case 14:
				AdventCalendarGame.assets.load("graphics/atlases/g_bounce.atlas", TextureAtlas.class);
				AdventCalendarGame.assets.load("graphics/atlases/g_common.atlas", TextureAtlas.class);
				break;
			case 15:
				AdventCalendarGame.assets.load("graphics/atlases/g_crack.atlas", TextureAtlas.class);
				AdventCalendarGame.assets.load("graphics/atlases/g_common.atlas", TextureAtlas.class);
				break;
			case 16:
				AdventCalendarGame.assets.load("graphics/atlases/g_crack.atlas", TextureAtlas.class);
				AdventCalendarGame.assets.load("graphics/atlases/g_common.atlas", TextureAtlas.class);
				break;
			case 17:
				AdventCalendarGame.assets.load("graphics/atlases/g_catch.atlas", TextureAtlas.class);
				AdventCalendarGame.assets.load("graphics/atlases/g_common.atlas", TextureAtlas.class);
				break;
			case 18:
				AdventCalendarGame.assets.load("graphics/atlases/g_grid.atlas", TextureAtlas.class);
				AdventCalendarGame.assets.load("graphics/atlases/g_common.atlas", TextureAtlas.class);
				break;
			case 19:
				AdventCalendarGame.assets.load("graphics/atlases/g_react.atlas", TextureAtlas.class);
				AdventCalendarGame.assets.load("graphics/atlases/g_common.atlas", TextureAtlas.class);
				break;
			case 20:
				AdventCalendarGame.assets.load("graphics/atlases/g_trace.atlas", TextureAtlas.class);
				AdventCalendarGame.assets.load("graphics/atlases/g_common.atlas", TextureAtlas.class);
				break;
			case 21:
				AdventCalendarGame.assets.load("graphics/atlases/g_wipe.atlas", TextureAtlas.class);
				AdventCalendarGame.assets.load("graphics/atlases/g_common.atlas", TextureAtlas.class);
				break;
			case 22:
				AdventCalendarGame.assets.load("graphics/atlases/g_decorate.atlas", TextureAtlas.class);
				AdventCalendarGame.assets.load("graphics/atlases/g_common.atlas", TextureAtlas.class);
				break;
			case 23:
				AdventCalendarGame.assets.load("graphics/atlases/g_decorate.atlas", TextureAtlas.class);
				AdventCalendarGame.assets.load("graphics/atlases/g_common.atlas", TextureAtlas.class);
				break;
			case 24:
				AdventCalendarGame.assets.load("graphics/atlases/g_decorate.atlas", TextureAtlas.class);
				AdventCalendarGame.assets.load("graphics/atlases/g_common.atlas", TextureAtlas.class);
				break;
			case 25:
				AdventCalendarGame.assets.load("graphics/atlases/g_snowball.atlas", TextureAtlas.class);
				AdventCalendarGame.assets.load("graphics/atlases/g_common.atlas", TextureAtlas.class);
				break;
			case 26:
				AdventCalendarGame.assets.load("graphics/atlases/g_skulls.atlas", TextureAtlas.class);
				AdventCalendarGame.assets.load("graphics/atlases/g_common.atlas", TextureAtlas.class);
				break;
			case 27:
				AdventCalendarGame.assets.load("graphics/atlases/g_skulls.atlas", TextureAtlas.class);
				AdventCalendarGame.assets.load("graphics/atlases/g_common.atlas", TextureAtlas.class);
				break;
			default:
				break;
		}

		// Index 0 builds no actors, so loading the calendar shows only the black clear and an
		// empty stage.
		if (screenIndex != 0) {
			skinFile = null;
			// Same language rule as BaseScreen: only "ja" is compared case-sensitively, and
			// anything unmatched uses skin/game.json.
			if (game.getDeviceLanguage().equals("ja")) {
				skinFile = Gdx.files.internal("skin/gamejapanese.json");
			} else if (game.getDeviceLanguage().equalsIgnoreCase("ko")) {
				skinFile = Gdx.files.internal("skin/gamekorean.json");
			} else if (game.getDeviceLanguage().equalsIgnoreCase("zh")) {
				skinFile = Gdx.files.internal("skin/gamechinese.json");
			} else {
				skinFile = Gdx.files.internal("skin/game.json");
			}
			logTime("Loading - json loaded");
			// The loading atlas is read straight from internal files, so it is available at once
			// while the new manager has loaded nothing yet; this screen owns it and disposes it in
			// disposeResources().
			if (atlas == null) {
				atlas = new TextureAtlas(Gdx.files.internal("graphics/atlases/loading.atlas"));
			}
			skin = new Skin(skinFile, atlas);
			logTime("Loading - skin created");
			// Font names follow the same language branches, each with a 100 suffix, and must exist
			// in the chosen skin JSON or getFont throws.
			if (game.getDeviceLanguage().equals("ja")) {
				font = skin.getFont("japanese100");
			} else if (game.getDeviceLanguage().equalsIgnoreCase("ko")) {
				font = skin.getFont("korean100");
			} else if (game.getDeviceLanguage().equalsIgnoreCase("zh")) {
				font = skin.getFont("chinese100");
			} else {
				font = skin.getFont("arial100");
			}
			logTime("Loading - mFont created");
			Drawable backgroundDrawable = skin.getDrawable("loading_background");
			// The background starts at the origin and is stretched to the stage's full world width
			// and height.
			background = new Image(backgroundDrawable);
			background.setPosition(0, 0);
			background.setWidth(stage.getWidth());
			background.setHeight(stage.getHeight());
			stage.addActor(background);
			logTime("Loading - background added");
			String loading = game.getLocalized("Loading___");
			Label.LabelStyle labelStyle = new Label.LabelStyle(font, Color.WHITE);
			loadingLabel = new Label(loading, labelStyle);
			// The label is centered horizontally with its bottom edge at three quarters of the
			// height; on a stage 1000 units tall that is 500 + 250 = 750.
			loadingLabel.setPosition(stage.getWidth() / 2 - loadingLabel.getWidth() / 2, stage.getHeight() / 2 + stage.getHeight() / 4);
			stage.addActor(loadingLabel);
			// loadingIcon supplies only the width used to center the spinner; the spinner itself
			// receives the skin and the computed position.
			TextureAtlas.AtlasRegion region = skin.getAtlas().findRegion("load", 1);
			loadingIcon = new Image(region);
			float spinnerX = stage.getWidth() / 2 - loadingIcon.getWidth() / 2;
			// The spinner sits at a sixth of the height, e.g. 1000 / 6, about 166.7 on a stage
			// 1000 units tall.
			float spinnerY = stage.getHeight() / 6;
			LoadingSpinner spinner = new LoadingSpinner(skin, spinnerX, spinnerY);
			stage.addActor(spinner);
		}

		// This is logged in both branches, including index 0 where nothing was added.
		logTime("Loading - animation added");

	}
}
