/*
 * Builds and runs the main calendar scene. show() picks a language-specific skin and fonts, stacks
 * three horizontally scrolling layers (sky, mountains, and a row of nine house sections), and
 * places the top buttons. It then reads and rewrites tile progress in shared preferences, and
 * either plays a tile-count animation or goes down the interstitial ad path. render() advances the
 * stage each frame, starts the one-time intro tween, runs the tutorial auto-scroll, spawns and
 * moves themed falling sprites, and keeps the sky and mountain panes at the houses pane's scroll
 * percent. render() reads the panes and sprite array that show() creates, so show() must run
 * first; hide() and pause() save the houses scroll percent and dispose the stage.
 */
package app.screens;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import callbacks.Analytics;
import app.calendar.AdventCalendarGame;
import app.game.scene.CountdownSign;
import app.game.scene.JitterImage;
import app.sections.Section1Group;
import app.sections.Section2Group;
import app.sections.Section3Group;
import app.sections.Section4Group;
import app.sections.Section5Group;
import app.sections.Section6Group;
import app.sections.Section7Group;
import app.sections.Section8Group;
import app.sections.Section9Group;
import game.GameAssets;

/**
 * Main calendar screen. It stacks three scroll panes (sky, mountains, houses) and adds buttons,
 * falling sprites, an optional intro and the tile-count animation. After hide() or pause() the stage
 * is null, and nothing in this class creates it again.
 */
public final class AdventScreen implements Screen {
	/**
	 * Built in show() from the language-specific skin file and the atlas, and used only to look up
	 * fonts; every drawable comes from the GameAssets skin instead.
	 */
	private Skin skin;
	protected final AdventCalendarGame game;
	/**
	 * scrolling drives the tutorial auto-scroll in render(); scrollFinished is raised for exactly
	 * one frame when that scroll ends.
	 */
	private boolean scrolling = true, scrollFinished;
	/**
	 * Created in the constructor; hide() and pause() dispose it and set it to null.
	 */
	protected Stage stage;
	/**
	 * Keeps the intro timer to one scheduling per show(); show() resets it to false.
	 */
	private boolean timerScheduled;
	private BitmapFont bodyFont, titleFont;
	private TextureAtlas atlas;
	/**
	 * backPressed is set the first frame the back key is down and is never cleared in this class;
	 * menuPressed stops repeated InfoScreen switches while the menu key is held.
	 */
	private boolean backPressed, menuPressed;
	private CountdownSign countdownAnim;

	private Label countdownLabel, tilesLabel;
	Label spacerLabel;
	private Table skyTable, mountainsTable, housesTable;
	private ScrollPane skyScrollPane, mountainsScrollPane, housesScrollPane;
	/**
	 * Horizontal pixel offset forced onto the houses pane during the tutorial scroll; it climbs by
	 * 3 per frame past 775, then falls back to 0.
	 */
	private float scrollOffset = 0.0f;
	/**
	 * false while scrollOffset is rising, true once it has passed 775 and starts falling.
	 */
	private boolean scrollReachedEnd = false;
	/**
	 * Set the first time show() places the houses pane, so later show() calls on this instance
	 * skip that initial placement.
	 */
	private boolean housesScrollInitialized = false;
	Image splashLogo, spareImage, gameCenterButton, infoButton, revealButton, extraImage, grottoButton, treeBackLeft, treeBackRight, treeMiddle;
	private Image defaultBackground, presentBottomImage, tileImage;
	/**
	 * Ratios of stage size to the "default" image size, computed in show() and applied to all
	 * three intro tree images.
	 */
	private float scaleX, scaleY;
	protected FileHandle skinFile;
	private boolean showIntro;
	/**
	 * Set in show() from the stored appId; gates the interstitial check on the no-animation path.
	 */
	protected boolean showInterstitial = false;
	protected final Analytics adManager;

	/**
	 * Nine section groups, laid side by side in housesTable; together they make up the scrollable
	 * houses row.
	 */
	private Section1Group section1Group;
	private Section2Group section2Group;
	private Section3Group section3Group;
	private Section4Group section4Group;
	private Section5Group section5Group;
	private Section6Group section6Group;
	private Section7Group section7Group;
	private Section8Group section8Group;
	private Section9Group section9Group;

	public AdventScreen(AdventCalendarGame game, boolean showIntro, Analytics analytics) {

		// Each logElapsed call prints the nanoseconds since the previous checkpoint, so this
		// sequence times the construction steps.
		logElapsed("AdventScreen init 1");
		this.game = game;
		this.adManager = analytics;
		logElapsed("AdventScreen init 2");

		if (stage == null) {
			// ExtendViewport keeps at least 650 by 1000 world units visible; every position and
			// offset in show() and render() is in these units.
			stage = new Stage(new ExtendViewport(650, 1000));
		}
		logElapsed("AdventScreen init 3");
		this.showIntro = showIntro;
		logElapsed("AdventScreen init 4");
	}
	// Logs the time passed since the previous checkpoint and starts a new one
	private static void logElapsed(final String message) {
		// StepTimer holds one shared last-step time, so the printed duration spans back to
		// whichever logElapsed call ran last, even one from another screen.
		Gdx.app.log("Hello Alex", "OUT \t" + message + "\t" + (System.nanoTime() - logging.StepTimer.lastStepTime()));
		logging.StepTimer.setLastStepTime(System.nanoTime());
	}
	@Override
	public final void render(final float delta) {
		// The stage acts before the clear and draw, so actions and listeners change actors before
		// they are drawn this frame.
		this.stage.act(delta);
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		this.stage.draw();

		// Runs on the first rendered frame with the intro enabled. After 500 ms on a
		// java.util.Timer thread, the tween setup is posted back to the render thread, because
		// scene2d actors are not touched from other threads here.
		if (this.showIntro && !this.timerScheduled) {
			Log.e("TEST", "render delta:" + delta);
			this.timerScheduled = true;
			new Timer().schedule(new TimerTask() {
				@Override
				public void run() {
					// The actions are added on the render thread, between frames
					Gdx.app.postRunnable(new Runnable() { @Override public final void run() {
					// Returns early if any intro image is missing, which is the case when show()
					// ran with showIntro false.
					if ((AdventScreen.this.treeBackLeft == null) || (AdventScreen.this.treeBackRight == null) || (AdventScreen.this.treeMiddle == null) || (AdventScreen.this.splashLogo == null)) {
						return;
					}

					// Over 2 seconds, the side trees slide out beyond both stage edges (x -400 and
					// x 1050 against a 650-wide minimum), the middle tree drops to y -1600, and
					// the logo fades out.
					AdventScreen.this.treeBackLeft.addAction(Actions.sequence(Actions.moveTo(-400.0F, -38.0F, 2.0F, null)));
					AdventScreen.this.treeBackRight.addAction(Actions.sequence(Actions.moveTo(1050.0F, -38.0F, 2.0F, null)));
					AdventScreen.this.treeMiddle.addAction(Actions.sequence(Actions.moveTo(0.0F, -1600.0F, 2.0F, null)));
					AdventScreen.this.splashLogo.addAction(Actions.fadeOut(2.0F));

					// The 2000 ms delay matches the 2-second tweens, so the cleanup task runs once
					// they have finished.
					new Timer().schedule(new IntroCleanupTask(AdventScreen.this), 2000L);
					} });
				}

			}, 500L);
		}

		// The offset is written before it is stepped, so the pane shows last frame's value. Trace:
		// 0 rises by 3 until 774, then one more step gives 777. The next frame flips to falling,
		// and 259 steps of 3 land exactly on 0, which ends the scroll. That is about 519 frames,
		// roughly 8.7 seconds at 60 fps.
		if (this.scrolling) {
			if (this.housesScrollPane != null) {
				this.housesScrollPane.setScrollX(this.scrollOffset);
			}
			if (!this.scrollReachedEnd) {
				if (this.scrollOffset < 775.0F) {
					this.scrollOffset += 3.0F;
				}
				else {
					this.scrollReachedEnd = true;
				}
			}
			else {
				if (this.scrollOffset > 0) {
					this.scrollOffset -= 3.0f;
				}
				else {
					// Marking the tutorial as seen makes show()'s hasSeenTutorial check set
					// scrolling to false the next time this screen is shown.
					this.game.markTutorialSeen();
					this.scrolling = false;
					this.scrollFinished = true;
				}
			}
		}
		// showGoogleLoginPrompt runs once, in the same frame that scrolling stops and after
		// markTutorialSeen, because the flag is cleared right away.
		if (this.scrollFinished) {
			this.game.showGoogleLoginPrompt();
			this.scrollFinished = false;
		}

		// Only records the press; nothing in this class acts on backPressed.
		if (Gdx.input.isKeyPressed(Input.Keys.BACK) && !this.backPressed) {
			this.backPressed = true;
		}

		// Spawns at most one sprite per 100,000,000 ns (0.1 s), so about ten per second.
		// lastSpawnTime advances only when a theme branch matches, so an unmatched theme spawns
		// nothing.
		if ((System.nanoTime() - this.lastSpawnTime) > 100000000L) {
			// Start x is drawn from 0 to 1080 and start y is 1280, above the 1000-unit viewport
			// height; the other two random values are passed to the JitterImage constructor.
			int xRandom = MathUtils.random(0, 1080);
			int difficultyRandom = MathUtils.random(20, 60);
			int difficultyRandomSpeed = MathUtils.random(75, 120);

			if (this.fallingSprites == null) {
				this.fallingSprites = new Array();
			}
			// Theme match ignores case. Each branch picks a drawable named by its prefix plus an
			// inclusive random index: snow and catsanddogs use 0–3, sweets 0–10, reindeer 0–1,
			// hearts 0–4.
			if (com.cydarix.adventcalendar2014.AppState.snowfall.equalsIgnoreCase("snow")) {
				int ran = MathUtils.random(0, 3);
				Drawable flakeSprite = GameAssets.getInstance().skin.getDrawable("snowflake" + ran);
				JitterImage flake = new JitterImage(flakeSprite, xRandom, 1280, difficultyRandom, difficultyRandomSpeed);
				this.fallingSprites.add(flake);
				this.stage.addActor(flake);
				this.lastSpawnTime = System.nanoTime();
			}
			else if (com.cydarix.adventcalendar2014.AppState.snowfall.equalsIgnoreCase("catsanddogs")) {
				int ran = MathUtils.random(0, 3);
				Drawable flakeSprite = GameAssets.getInstance().skin.getDrawable("catsanddogs" + ran);
				JitterImage flake = new JitterImage(flakeSprite, xRandom, 1280, difficultyRandom, difficultyRandomSpeed);
				this.fallingSprites.add(flake);
				this.stage.addActor(flake);
				this.lastSpawnTime = System.nanoTime();
			}
			else if (com.cydarix.adventcalendar2014.AppState.snowfall.equalsIgnoreCase("sweets")) {
				int ran = MathUtils.random(0, 10);
				Drawable flakeSprite = GameAssets.getInstance().skin.getDrawable("sweets" + ran);
				JitterImage flake = new JitterImage(flakeSprite, xRandom, 1280, difficultyRandom, difficultyRandomSpeed);
				this.fallingSprites.add(flake);
				this.stage.addActor(flake);
				this.lastSpawnTime = System.nanoTime();
			}
			else if (com.cydarix.adventcalendar2014.AppState.snowfall.equalsIgnoreCase("reindeer")) {
				int ran = MathUtils.random(0, 1);
				Drawable flakeSprite = GameAssets.getInstance().skin.getDrawable("reindeer" + ran);
				JitterImage flake = new JitterImage(flakeSprite, xRandom, 1280, difficultyRandom, difficultyRandomSpeed);
				this.fallingSprites.add(flake);
				this.stage.addActor(flake);
				this.lastSpawnTime = System.nanoTime();
			}
			else if (com.cydarix.adventcalendar2014.AppState.snowfall.equalsIgnoreCase("hearts")) {
				int ran = MathUtils.random(0, 4);
				Drawable flakeSprite = GameAssets.getInstance().skin.getDrawable("hearts" + ran);
				JitterImage flake = new JitterImage(flakeSprite, xRandom, 1280, difficultyRandom, difficultyRandomSpeed);
				this.fallingSprites.add(flake);
				this.stage.addActor(flake);
				this.lastSpawnTime = System.nanoTime();
			}
		}

		// Moves each sprite left by row and down by column units per second, scaled by frame time.
		// Example: column 100 at a delta of 0.016 gives 1.6 units down this frame. A sprite is
		// dropped once x+8 or y+8 goes below 0; removal goes through the iterator so the array can
		// change while it is walked.
		for (Iterator<JitterImage> it = this.fallingSprites.iterator(); it.hasNext(); ) {
			JitterImage p = it.next();
			p.setX(p.getX() - p.row * Gdx.graphics.getDeltaTime());
			p.setY(p.getY() - p.column * Gdx.graphics.getDeltaTime());

			if (((p.getY() + 8.0F < 0.0F) || ((p.getX() + 8.0F < 0.0F)))) {
				it.remove();
				this.stage.getRoot().removeActor(p);
			}
		}

		// Matching percents rather than pixels lets layers of different widths move in proportion.
		// Example: houses at 0.5 puts sky and mountains each halfway through their own scroll
		// range, which gives a parallax effect.
		this.mountainsScrollPane.setScrollPercentX(this.housesScrollPane.getScrollPercentX());
		this.skyScrollPane.setScrollPercentX(this.housesScrollPane.getScrollPercentX());

		// Switches to InfoScreen once per key hold; menuPressed is never reset in this class.
		if (Gdx.input.isKeyPressed(Input.Keys.MENU)) {
			Gdx.app.log("Hello", "Yes");
			if (!this.menuPressed) {
				this.menuPressed = true;
				this.game.setScreen(new InfoScreen(this.game));
			}
		}
	}

	@Override
	public final void resume() {
		Gdx.app.log("AdventCalendar2014", "Resuming screen: " + AdventScreen.class.getSimpleName());
		// Resuming always swaps in a fresh LoadingScreen; the launch bookkeeping below still runs
		// on this object afterwards.
		this.game.setScreen(new LoadingScreen(this.game, 0));
		// Example: a count of 3 to 5 shows the rate dialog once and sets dontshowrate. A count of
		// 6 or more only sets dontshowshare. A count of 2 or less does nothing.
		final long launchCount = this.game.recordAppLaunch();
		if (launchCount > 5) {
			if (!this.game.isRaterFlagSet("dontshowshare")) {
				this.game.setRaterFlag("dontshowshare");
			}
		}
		else {
			if ((launchCount > 2) && (!this.game.isRaterFlagSet("dontshowrate"))) {
				this.game.showRateDialog();
				this.game.setRaterFlag("dontshowrate");
			}
		}
	}

	@Override
	public final void resize(final int width, final int height) {
		Gdx.app.log("AdventCalendar2014", "Resizing screen: " + AdventScreen.class.getSimpleName() + " to: " + width + " x " + height);
	}

	@Override
	public final void hide() {
		Gdx.app.log("AdventCalendar2014", "Hiding screen: " + AdventScreen.class.getSimpleName());
		// The saved percent is what the next non-intro show() restores through
		// game.scrollPosition.
		this.game.scrollPosition = this.housesScrollPane.getScrollPercentX();
		this.game.saveScrollPosition();
		this.game.savePreferences();
		if (this.stage != null) {
			// Disposing the stage frees its batch; the null makes later hide() or pause() calls
			// skip a second dispose.
			this.stage.dispose();
			this.stage = null;
		}
	}

	@Override
	public final void pause() {
		Gdx.app.log("AdventCalendar2014", "Pausing screen: " + AdventScreen.class.getSimpleName());
		// The scroll percent is saved here as in hide(), because the stage is thrown away after
		// it.
		this.game.stopMusic();
		this.game.savePreferences();
		this.game.scrollPosition = this.housesScrollPane.getScrollPercentX();
		this.game.saveScrollPosition();
		this.game.savePreferences();
		if (this.stage != null) {
			this.stage.dispose();
			this.stage = null;
		}
	}

	// hide() and pause() already release the stage, so nothing is left to free here.
	@Override
	public final void dispose() {
	}

	/**
	 * Returns a 1-second action that shrinks the target to 0.1 while moving it just right of the
	 * reveal button's centre and above its bottom. The action is not attached here; the caller
	 * adds it to an actor.
	 */
	protected final ParallelAction buildRevealAction() {
		// Example: with getX()=100, getWidth()=80 and getY()=300, the first two arguments are
		// 100+40-10=130 and 310.
		float startX = this.revealButton.getX();
		return Actions.parallel(Actions.moveTo(startX + this.revealButton.getWidth() / 2.0F - 10.0F, this.revealButton.getY() + 10.0F, 1.0F, null), Actions.scaleTo(0.1F, 0.1F, 1.0F, null));
	}

	@Override
	public final void show() {
		logElapsed("show start");

		// Routing input to the stage and catching back and menu lets render() read those keys
		// instead of the system handling them.
		Gdx.input.setInputProcessor(this.stage);
		Gdx.input.setCatchBackKey(true);
		Gdx.input.setCatchMenuKey(true);

		this.skinFile = null;

		// "ja" must match exactly while "ko" and "zh" ignore case; any other language falls back
		// to skin/game.json. The font lookups below follow the same checks, so the fonts always
		// come from the skin that was picked.
		if (this.game.getDeviceLanguage().equals("ja")) {
			this.skinFile = Gdx.files.internal("skin/gamejapanese.json");
		}
		else if (this.game.getDeviceLanguage().equalsIgnoreCase("ko")) {
			this.skinFile = Gdx.files.internal("skin/gamekorean.json");
		}
		else if (this.game.getDeviceLanguage().equalsIgnoreCase("zh")) {
			this.skinFile = Gdx.files.internal("skin/gamechinese.json");
		}
		else {
			this.skinFile = Gdx.files.internal("skin/game.json");
		}
		// The atlas is loaded once per instance and reused by later show() calls.
		if (this.atlas == null) {
			this.atlas = new TextureAtlas(Gdx.files.internal("graphics/atlases/g_info.atlas"));
		}
		this.skin = new Skin(this.skinFile, this.atlas);
		if (this.game.getDeviceLanguage().equals("ja")) {
			this.titleFont = this.skin.getFont("japanese70");
			this.bodyFont = this.skin.getFont("japanese40");
		}
		else if (this.game.getDeviceLanguage().equalsIgnoreCase("ko")) {
			this.titleFont = this.skin.getFont("korean70");
			// The returned font is discarded; only the 70 and 40 sizes are kept.
			this.skin.getFont("korean50");
			this.bodyFont = this.skin.getFont("korean40");
		}
		else if (this.game.getDeviceLanguage().equalsIgnoreCase("zh")) {
			this.titleFont = this.skin.getFont("chinese70");
			this.bodyFont = this.skin.getFont("chinese40");
		}
		else {
			this.titleFont = this.skin.getFont("arial70");
			this.skin.getFont("arial50");
			this.bodyFont = this.skin.getFont("arial40");
		}
		logElapsed("loadskin new TextureAtlas exists");
		logElapsed("loadskin isLoaded");
		logElapsed("loadskin skin already exists");
		logElapsed("loadskin done");
		// Cleared so the intro timer can be scheduled again after this show().
		this.timerScheduled = false;
		logElapsed("loadgraphics start");

		logElapsed("loadGraphics start");

		this.skyTable = new Table();
		logElapsed("loadGraphics new Table created");

		// Sky
		Drawable skySprite = GameAssets.getInstance().skin.getDrawable("sky");
		Image skyImage = new Image(skySprite);
		this.skyTable.add(skyImage);
		logElapsed("loadGraphics sky loaded added to table");
		this.skyScrollPane = new ScrollPane(this.skyTable, GameAssets.getInstance().skin);
		// setScrollingDisabled(false, true) allows horizontal scrolling only. Flick is turned off
		// so the user cannot drag the sky; render() moves it instead.
		this.skyScrollPane.setScrollingDisabled(false, true);
		this.skyScrollPane.setFadeScrollBars(false);

		this.skyScrollPane.setWidth(this.stage.getWidth());
		this.skyScrollPane.setHeight(skyImage.getHeight());
		this.skyScrollPane.setFlickScroll(false);

		this.skyScrollPane.setSmoothScrolling(false);

		logElapsed("loadGraphics new Sky ScrollPane populated");
		// y = stage height − image height pins the sky's top edge to the top of the stage.
		skyScrollPane.setY(this.stage.getHeight() - skyImage.getHeight());
		logElapsed("loadGraphics Sky ScrollPane setY");
		this.stage.addActor(this.skyScrollPane);
		logElapsed("loadGraphics Sky ScrollPane added to stage");

		// Mountains
		this.mountainsTable = new Table();
		final Drawable mountainsSprite = GameAssets.getInstance().skin.getDrawable("christmas_mountain1");
		final Image mountain1Image = new Image(mountainsSprite);
		logElapsed("loadGraphics mountain loaded");
		mountainsTable.add(mountain1Image);

		mountainsTable.add(new Image(GameAssets.getInstance().skin.getDrawable("christmas_mountain2")));
		logElapsed("loadGraphics mountain 3 loaded");

		// The label starts with zero values; CountdownSign gets the same label and a y of stage
		// height − 243.
		final String text = this.game.getLocalized("SHORT_APP_NAME") + ":\n0 days\n0:00:00";
		Label.LabelStyle labelStyle = new Label.LabelStyle(this.bodyFont, Color.WHITE);
		this.countdownLabel = new Label(text, labelStyle);
		countdownAnim = new CountdownSign(GameAssets.getInstance().skin, countdownLabel, this.stage.getHeight() - 243.0F, this.game.getLocalized("SHORT_APP_NAME"));
		this.countdownLabel.setAlignment(com.badlogic.gdx.utils.Align.center);
		this.countdownLabel.setPosition(460.0F, this.stage.getHeight() - 255);

		// The countdown sign and label are added only while the parsed release moment is still
		// ahead of the device clock. A ParseException is printed, and the countdown is left out.
		DateFormat df = new SimpleDateFormat("dd/M/yyyy hh:mm:ss");
		Date adventCalendarReleaseDate;
		try {
			adventCalendarReleaseDate = df.parse("01/12/2024 00:00:00");
			if (adventCalendarReleaseDate.getTime() > new Date().getTime()) {
				mountainsTable.addActor(countdownAnim);
				mountainsTable.addActor(countdownLabel);
			}
		}
		catch (ParseException e) {
			e.printStackTrace();
		}

		this.mountainsScrollPane = new ScrollPane(mountainsTable, GameAssets.getInstance().skin);
		this.mountainsScrollPane.setScrollingDisabled(false, true);
		this.mountainsScrollPane.setFadeScrollBars(false);

		this.mountainsScrollPane.setWidth(this.stage.getWidth());
		this.mountainsScrollPane.setHeight(mountain1Image.getHeight());
		this.mountainsScrollPane.setFlickScroll(false);

		this.mountainsScrollPane.setSmoothScrolling(false);

		logElapsed("loadGraphics new Mountain ScrollPane created");
		Drawable fgSprite = GameAssets.getInstance().skin.getDrawable("scene_foreground1");
		Image fgImage = new Image(fgSprite);
		// Example: a foreground 400 high and a mountain 600 high give y = −200, so the mountain's
		// top lines up with the foreground's top at 400.
		this.mountainsScrollPane.setY(fgImage.getHeight() - mountain1Image.getHeight());
		this.stage.addActor(this.mountainsScrollPane);
		// validate() computes the layout now, so the pane knows its content width before render()
		// sets its scroll percent.
		this.mountainsScrollPane.validate();
		logElapsed("loadGraphics - scene_foreground1 added");

		// Houses
		this.housesTable = new Table();

		logElapsed("loadGraphics Start of SectionNGroups");
		// Each section gets the game and the shared GameAssets skin.
		this.section1Group = new Section1Group(this.game, GameAssets.getInstance().skin);
		logElapsed("loadGraphics Start of Section1Group created");
		this.section2Group = new Section2Group(this.game, GameAssets.getInstance().skin);
		logElapsed("loadGraphics Start of Section2Group created");
		this.section3Group = new Section3Group(this.game, GameAssets.getInstance().skin);
		logElapsed("loadGraphics Start of Section3Group created");
		this.section4Group = new Section4Group(this.game, GameAssets.getInstance().skin);
		logElapsed("loadGraphics Start of Section4Group created");
		this.section5Group = new Section5Group(this.game, GameAssets.getInstance().skin);
		logElapsed("loadGraphics Start of Section5Group created");
		this.section6Group = new Section6Group(this.game, GameAssets.getInstance().skin);
		logElapsed("loadGraphics Start of Section6Group created");
		this.section7Group = new Section7Group(this.game, GameAssets.getInstance().skin);
		logElapsed("loadGraphics Start of Section7Group created");
		this.section8Group = new Section8Group(this.game, GameAssets.getInstance().skin);
		logElapsed("loadGraphics Start of Section8Group created");
		this.section9Group = new Section9Group(this.game, GameAssets.getInstance().skin);
		logElapsed("loadGraphics Start of Section9Group created");
		logElapsed("loadGraphics - Start of Adding Sections to Houses table");
		// Cells added without row() all sit in a single row, so the nine sections run left to
		// right and set the houses pane's scroll width.
		this.housesTable.add(this.section1Group);
		this.housesTable.add(this.section2Group);
		this.housesTable.add(this.section3Group);
		this.housesTable.add(this.section4Group);
		this.housesTable.add(this.section5Group);
		this.housesTable.add(this.section6Group);
		this.housesTable.add(this.section7Group);
		this.housesTable.add(this.section8Group);
		this.housesTable.add(this.section9Group);
		logElapsed("loadGraphics - End of Adding Sections to Houses table");

		this.housesScrollPane = new ScrollPane(this.housesTable, GameAssets.getInstance().skin);

		this.housesScrollPane.setWidth(this.stage.getWidth());
		housesScrollPane.setHeight(fgImage.getHeight());
		this.housesScrollPane.setScrollingDisabled(false, true);
		// This is the only pane with flick scrolling, so user drags land here, and render() copies
		// the resulting percent to the other two.
		this.housesScrollPane.setFlickScroll(true);

		this.housesScrollPane.setFadeScrollBars(false);

		this.housesScrollPane.setSmoothScrolling(false);

		this.stage.addActor(this.housesScrollPane);
		logElapsed("loadGraphics - HousesTable added to Houses ScrollPane");

		this.fallingSprites = new Array();

		if (!this.housesScrollInitialized) {
			this.housesScrollInitialized = true;
			// Setting a percent before layout would scale against a zero scroll range, so
			// validate() comes first. The intro path starts at the game's progress; otherwise it
			// uses the percent saved by hide() or pause().
			this.housesScrollPane.validate(); // Forces layout to be recalculated

			if (this.showIntro) {
				this.housesScrollPane.setScrollPercentX(this.game.getProgress());
			}
			else {
				this.housesScrollPane.setScrollPercentX(this.game.scrollPosition);
			}
		}

		Drawable buttonSprite = GameAssets.getInstance().skin.getDrawable("main_button_gc_off");
		// The top-right buttons are laid out from the right edge: game center, then info, then
		// reveal, each offset by the widths of the buttons to its right.
		this.gameCenterButton = new Image(buttonSprite);
		// The top-right buttons are placed from the stage width by subtracting their own width and
		// the width of every button to their right. Changing one image therefore shifts every button to
		// its left.
		this.gameCenterButton.setPosition(this.stage.getWidth() - this.gameCenterButton.getWidth(), this.stage.getHeight() - this.gameCenterButton.getHeight());
		this.gameCenterButton.addListener(new GcButtonListener(this));
		this.stage.addActor(this.gameCenterButton);
		logElapsed("loadGraphics - LeaderIamge added");

		Drawable infoSprite = GameAssets.getInstance().skin.getDrawable("main_button_info_off");
		this.infoButton = new Image(infoSprite);
		this.infoButton.setPosition(this.stage.getWidth() - this.infoButton.getWidth() - gameCenterButton.getWidth(), this.stage.getHeight() - this.infoButton.getHeight());
		this.infoButton.addListener(new InfoButtonListener(this));
		this.stage.addActor(this.infoButton);

		List<String> tilesArrayList = new ArrayList();
		// "Santaspref" holds the daily coin time and the tile data read below.
		SharedPreferences santaPrefs = this.game.getContext().getSharedPreferences("Santaspref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = santaPrefs.edit();
		long time_of_claimFreecoin_from_pref = santaPrefs.getLong("Last_Daily_Free_Coin_Time", 0L);
		Date date_of_claimFreecoin = new Date(time_of_claimFreecoin_from_pref);
		// True when a positive stored time is not after now. True selects
		// "main_button_grotto_off", and false, including a stored 0, selects
		// "main_button_grotto_active"; the same flag goes to the second listener.
		boolean isGrottoActive = time_of_claimFreecoin_from_pref > 0L && !date_of_claimFreecoin.after(new Date());
		Drawable grottoSprite = GameAssets.getInstance().skin.getDrawable(isGrottoActive ? "main_button_grotto_off" : "main_button_grotto_active");
		this.grottoButton = new Image(grottoSprite);
		this.grottoButton.setPosition(10, this.stage.getHeight() - this.grottoButton.getHeight() - 10);

		this.grottoButton.addListener(new GrottoClickListener(this));
		this.grottoButton.addListener(new GrottoButtonListener(this, isGrottoActive));

		this.stage.addActor(this.grottoButton);
		logElapsed("loadGraphics - IconImage added");
		Drawable revealSprite = GameAssets.getInstance().skin.getDrawable("main_button_reveal");
		this.revealButton = new Image(revealSprite);
		this.revealButton.setPosition(this.stage.getWidth() - this.revealButton.getWidth() - infoButton.getWidth() - gameCenterButton.getWidth(), this.stage.getHeight() - this.infoButton.getHeight());
		this.revealButton.addListener(new RevealButtonListener(this));
		this.stage.addActor(this.revealButton);

		Drawable tileSprite = GameAssets.getInstance().skin.getDrawable("tile");
		this.tileImage = new Image(tileSprite);
		// Starts 150 units past the point where it would sit flush right, at y 50 and half scale;
		// the tile animation moves it from here.
		this.tileImage.setPosition(this.stage.getWidth() - this.tileImage.getWidth() + 150.0f, 50);
		this.tileImage.addListener(new EmptyClickListener());
		this.tileImage.setScale(0.5f);

		com.google.gson.Gson tilesGson = new com.google.gson.Gson();
		String tilesJson = santaPrefs.getString("arrydata_fortiles_2024", "");
		// This is read before the count is overwritten further down. The old value is compared
		// with this run's tileCount to decide whether the tile animation plays.
		int lastTileCount = santaPrefs.getInt("lasttilecount12", 0);
		// The stored JSON is parsed into a list of strings; a missing, empty or null result falls
		// into the else branch below.
		List tiles = tilesGson.fromJson(tilesJson, new StringListTypeToken().getType());

		int tileCount = 0;
		if ((tiles != null) && (tiles.size() > 0)) {
			// Counts revealed doors 1 to 25, using each door number as the list index, so index 0
			// is never read. Example: doors 1–3 revealed with "skippedtile" entries gives a
			// tileCount of 3, and those three entries become "alreadyrevealedtoshoww".
			for (int i = 1; i <= 25; i++) {
				if (this.game.isDoorRevealed(i)) {
					tileCount++;
				}
				if ((this.game.isDoorRevealed(i)) && (((String) tiles.get(i)).equalsIgnoreCase("skippedtile") || ((String) tiles.get(i)).equalsIgnoreCase("alreadyrevealed"))) {
					tiles.set(i, "alreadyrevealedtoshoww");
				}
			}
		}
		else {
			// A null or empty stored list is replaced by 27 "skippedtile" entries and tileCount
			// stays 0, so a first run saves a count of 0.
			tiles = new ArrayList();
			for (int i = 1; i <= 27; i++) {
				tiles.add("skippedtile");
			}
		}
		// The list and count are written back and committed synchronously, so the next show()
		// compares against this run's count.
		editor.putString("arrydata_fortiles_2024", tilesGson.toJson(tiles));
		editor.putInt("lasttilecount12", tileCount);
		editor.commit();

		// Scaling the font data halves text size for every label that uses bodyFont, including the
		// countdown label made earlier.
		this.bodyFont.getData().setScale(0.5F, 0.5F);

		// The localized "tiles" string is used as a format pattern, with tileCount as its single
		// argument.
		final String tilesText = String.format(this.game.getLocalized("tiles"), tileCount);
		// All three branches build the same two labels; only the spacer label uses the title font.
		if (this.game.getDeviceLanguage().equalsIgnoreCase("ko")) {
			labelStyle = new Label.LabelStyle(this.bodyFont, Color.WHITE);
			this.tilesLabel = new Label(tilesText, labelStyle);

			labelStyle = new Label.LabelStyle(this.titleFont, Color.WHITE);
			this.spacerLabel = new Label("                                \n                                     \n                                   \n                                 \n                                 \n                                                        \n                                         \n                                         \n                                         \n                                         \n                                         \n                                         \n                                         \n                                         \n                                         \n                                         \n                                         \n                                          \n                                           \n                                           \n                                           \n                                           \n                                           \n                                           \n                                         \n                                         \n                                         ", labelStyle);
		}
		else if (this.game.getDeviceLanguage().equalsIgnoreCase("it")) {
			labelStyle = new Label.LabelStyle(this.bodyFont, Color.WHITE);
			this.tilesLabel = new Label(tilesText, labelStyle);

			labelStyle = new Label.LabelStyle(this.titleFont, Color.WHITE);
			this.spacerLabel = new Label("                                \n                                     \n                                   \n                                 \n                                 \n                                                        \n                                         \n                                         \n                                         \n                                         \n                                         \n                                         \n                                         \n                                         \n                                         \n                                         \n                                         \n                                          \n                                           \n                                           \n                                           \n                                           \n                                           \n                                           \n                                         \n                                         \n                                         ", labelStyle);
		}
		else {
			labelStyle = new Label.LabelStyle(this.bodyFont, Color.WHITE);

			this.tilesLabel = new Label(tilesText, labelStyle);

			labelStyle = new Label.LabelStyle(this.titleFont, Color.WHITE);
			this.spacerLabel = new Label("                                \n                                     \n                                   \n                                 \n                                 \n                                                        \n                                         \n                                         \n                                         \n                                         \n                                         \n                                         \n                                         \n                                         \n                                         \n                                         \n                                         \n                                          \n                                           \n                                           \n                                           \n                                           \n                                           \n                                           \n                                         \n                                         \n                                         ", labelStyle);
		}
		this.spacerLabel.setPosition(0.0F, 0.0F);
		// The tiles label sits 25 units right of the reveal button's left edge, 1 unit below the
		// button.
		this.tilesLabel.setPosition(this.stage.getWidth() - this.revealButton.getWidth() - infoButton.getWidth() - gameCenterButton.getWidth() + 25, this.stage.getHeight() - this.revealButton.getHeight() - this.tilesLabel.getHeight() - 1.0f);

		// The spacer has a listener and is added to the stage only when the tile animation plays,
		// so during it the spacer is a touch target over the area its text covers.
		this.spacerLabel.addListener(new EmptyClickListener());

		this.stage.addActor(this.tilesLabel);

		// Looks up the indexed region "main_present_bottom" with index 1 in the GameAssets atlas.
		TextureAtlas.AtlasRegion atlasRegionPresentBottom = GameAssets.getInstance().skin.getAtlas().findRegion("main_present_bottom", 1);

		this.presentBottomImage = new Image(atlasRegionPresentBottom);
		// The height × 0 term adds nothing, so y is the reveal button's y plus 50. A scale of 0
		// keeps the image invisible until an action enlarges it.
		this.presentBottomImage.setPosition(5.0f, this.revealButton.getY() - this.presentBottomImage.getHeight() * 0.0f + 50);
		this.presentBottomImage.setScale(0.0f);
		this.presentBottomImage.addListener(new ContinueClickListener(this));
		this.stage.addActor(this.presentBottomImage);

		// Achievement 5 unlocks when no doors remain, achievement 1 on the final day, and
		// achievement 4 whenever updateDailyVisitCount() returns true.
		if (this.game.getRemainingDoors() == 0) {
			AdventCalendarGame.unlockAchievement(5);
		}

		if (this.game.isFinalDay()) {
			AdventCalendarGame.unlockAchievement(1);
		}

		if (this.game.updateDailyVisitCount()) {
			AdventCalendarGame.unlockAchievement(4);
		}

		Log.e("TESTTT", "lasttilecount:" + lastTileCount + "  .. counttile:" + tileCount);
		// These preferences are keyed by game number; showInterstitial becomes true only when the
		// stored appId equals the given id, ignoring case.
		SharedPreferences sharedPreferences = game.getContext().getSharedPreferences("appPref" + game.getGameNumber(), Context.MODE_PRIVATE);
		Log.e("Testtttt", "App Id: " + sharedPreferences.getString("appId", ""));
		if (!sharedPreferences.getString("appId", "").equalsIgnoreCase("com.cydarix.adventcalendar2014.interstitial")) {
			showInterstitial = false;
		} else {
			showInterstitial = true;
		}
		// A changed tile count plays the tile animation; an unchanged one goes to the ad path.
		// Both move actions take 1 second, and the target y is 500 − half the tile height + 50.
		// Example: a height of 200 gives y 450. The same action object goes to two tasks, and the
		// five tasks fire 400, 2000, 2500, 2900 and 4400 ms from now.
		if (lastTileCount != tileCount) {
			this.stage.addActor(this.tileImage);
			this.stage.addActor(this.spacerLabel);
			Image itemActor = this.tileImage;
			ParallelAction parallelSequence = Actions.parallel(Actions.moveTo(ui.HorizontalCentring.leftToCentre(itemActor, 2.0F, 325.0F), 500.0f - (this.tileImage.getHeight() / 2.0F) + 50.0f, 1.0f, null), Actions.scaleTo(0.9F, 0.9F, 1.0f, null));

			new Timer().schedule(new DelayedAction(itemActor, parallelSequence), 400L);
			new Timer().schedule(new DelayedActionTask(itemActor, parallelSequence), 2000L);
			new Timer().schedule(new DelayedSetActionTask(this, itemActor), 2500L);
			new Timer().schedule(new DelayedFadeOutTask(itemActor), 2900L);
			new Timer().schedule(new TileAnimationEndTask(this), 4400L);
		}
		else
		{
			// showInterstitial() is called on every non-animation show. The extra check runs only
			// when the appId matched and a door was opened; clearing the flag limits it to once
			// per opened door.
			adManager.showInterstitial();
			if (showInterstitial &&( com.cydarix.adventcalendar2014.AppState.doorOpened)) {
				com.cydarix.adventcalendar2014.AppState.doorOpened = false;
				this.adManager.showInterstitialCheck(game.getGameNumber());
			}
		}
		logElapsed("loadgraphics done");

		if (this.showIntro) {
			// The "default" image is never added to the stage; it only provides the size used for
			// the scale factors.
			Drawable defaultSprite = GameAssets.getInstance().skin.getDrawable("default");
			this.defaultBackground = new Image(defaultSprite);
			this.defaultBackground.setPosition(0.0f, 0.0f);
			// Each scale factor is a stage dimension divided by the matching dimension of the
			// "default" image. Example: a stage width of 650 over an image width of 325 gives 2.0. All three tree images use
			// the same two factors.
			this.scaleX = (this.stage.getWidth() / this.defaultBackground.getWidth());
			this.scaleY = (this.stage.getHeight() / this.defaultBackground.getHeight());

			Drawable treeBackLeftSprite = GameAssets.getInstance().skin.getDrawable("tree_back_left");
			this.treeBackLeft = new Image(treeBackLeftSprite);
			// The trees start at y −38 (middle at −494), and render()'s intro tween moves them
			// away from these positions.
			this.treeBackLeft.setPosition(0.0f, -38.0f);
			this.treeBackLeft.setScaleX(this.scaleX);
			this.treeBackLeft.setScaleY(this.scaleY);
			this.stage.addActor(this.treeBackLeft);

			Drawable treeBackRightSprite = GameAssets.getInstance().skin.getDrawable("tree_back_right");
			this.treeBackRight = new Image(treeBackRightSprite);
			// Starting at the stage width minus the scaled width puts the scaled right edge exactly at
			// the stage's right edge.
			this.treeBackRight.setPosition(this.stage.getWidth() - this.treeBackRight.getWidth() * this.scaleX, -38.0f);
			this.treeBackRight.setScaleX(this.scaleX);
			this.treeBackRight.setScaleY(this.scaleY);
			this.stage.addActor(this.treeBackRight);

			Drawable treeMiddleSprite = GameAssets.getInstance().skin.getDrawable("tree_middle");
			this.treeMiddle = new Image(treeMiddleSprite);
			this.treeMiddle.setPosition(0.0F, -494.0F);
			this.treeMiddle.setScaleX(this.scaleX);
			this.treeMiddle.setScaleY(this.scaleY);
			this.stage.addActor(this.treeMiddle);

			Drawable ms_splashSprite = GameAssets.getInstance().skin.getDrawable("ms_splash_logo");
			this.splashLogo = new Image(ms_splashSprite);
			// Example: with a stage width of 650 and a width of 200, x = 325 - 200 = 125, which centres the logo at
			// its doubled size.
			this.splashLogo.setPosition(this.stage.getWidth() / 2.0F - this.splashLogo.getWidth() * 2 / 2.0f, 31.0f);
			this.splashLogo.setScaleX(2.0F);
			this.splashLogo.setScaleY(2.0F);
			this.stage.addActor(this.splashLogo);
			// The daily notification is scheduled only on the intro path.
			this.game.scheduleDailyNotification();
		}
		logElapsed("playBackGroundMusic start");
		if (this.game.isMusicEnabled()) {
			this.game.playSelectedTrack();
		}
		logElapsed("playBackGroundMusic done");

		// Auto-scroll runs only until the tutorial has been seen; render() marks it seen when the
		// scroll returns to 0.
		this.scrolling = !this.game.hasSeenTutorial();
		this.game.showAds();
		Gdx.app.log("AdventCalendar2014", "Event Cal shown Alex: " + System.currentTimeMillis());
	}

	/**
	 * Starts at 0 and is compared with System.nanoTime() in render() to space out sprite spawns.
	 */
	private long lastSpawnTime;
	/**
	 * show() replaces this with a fresh empty Array. render() iterates it every frame and removes
	 * sprites from it and from the stage once they leave the screen.
	 */
	private Array<JitterImage> fallingSprites;
}
