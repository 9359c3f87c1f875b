package app.screens;

import android.content.SharedPreferences;
import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidFileHandle;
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

import app.analytics.Analytics;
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
 * falling sprites, an optional intro and the tile-count animation. After d() or pause() the stage
 * is null, and nothing in this class creates it again.
 */
public final class AdventScreen implements Screen {
	private Skin skin;
	protected final AdventCalendarGame game;
	private boolean scrolling = true, scrollFinished;
	protected Stage stage;
	private boolean timerScheduled;
	private BitmapFont bodyFont, titleFont;
	private TextureAtlas atlas;
	private boolean backPressed, menuPressed;
	private CountdownSign countdownAnim;

	private Label countdownLabel, tilesLabel;
	Label spacerLabel;
	private Table skyTable, mountainsTable, housesTable;
	private ScrollPane skyScrollPane, mountainsScrollPane, housesScrollPane;
	/**
	 * This stays between 0 and 777 while auto-scroll runs.
	 */
	private float scrollOffset = 0.0f;
	private boolean scrollReachedEnd = false;
	private boolean housesScrollInitialized = false;
	Image splashLogo, spareImage, gameCenterButton, infoButton, revealButton, extraImage, grottoButton, treeBackLeft, treeBackRight, treeMiddle;
	private Image defaultBackground, presentBottomImage, tileImage;
	private float scaleX, scaleY;
	protected FileHandle skinFile;
	private boolean showIntro;
	protected boolean showInterstitial = false;
	protected final Analytics adManager;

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

		logElapsed("AdventScreen init 1");
		this.game = game;
		this.adManager = analytics;
		logElapsed("AdventScreen init 2");

		if (stage == null) {
			// ExtendViewport keeps at least 650 by 1000 world units visible and extends one axis
			// to match the screen aspect, so the stage sizes read later can exceed these numbers.
			stage = new Stage(new ExtendViewport(650, 1000));
		}
		this.stage = stage;
		logElapsed("AdventScreen init 3");
		this.showIntro = showIntro;
		logElapsed("AdventScreen init 4");
	}
	// Logs the time passed since the previous checkpoint and starts a new one
	private static void logElapsed(final String message) {
		Gdx.a.b("Hello Alex", "OUT \t" + message + "\t" + (System.nanoTime() - androidx.work.impl.c_2.h()));
		androidx.work.impl.c_2.l(System.nanoTime());
	}
	@Override
	public final void a(final float delta) {
		this.stage.L(delta);
		Gdx.f.glClearColor(0, 0, 0, 1);
		Gdx.f.glClear(GL20.GL_COLOR_BUFFER_BIT);
		this.stage.S();

		// This is scheduled once per show(), which resets timerScheduled. The task runs 500 ms
		// later on a Timer thread. It does nothing if any intro image is missing, as happens when
		// showIntro was false at show time.
		if (this.showIntro && !this.timerScheduled) {
			Log.e("TEST", "render delta:" + delta);
			this.timerScheduled = true;
			new Timer().schedule(new TimerTask() {
				@Override
				public void run() {
					if ((AdventScreen.this.treeBackLeft == null) || (AdventScreen.this.treeBackRight == null) || (AdventScreen.this.treeMiddle == null) || (AdventScreen.this.splashLogo == null)) {
						return;
					}

					AdventScreen.this.treeBackLeft.l(Actions.u(Actions.k(-400.0F, -38.0F, 2.0F, null)));
					AdventScreen.this.treeBackRight.l(Actions.u(Actions.k(1050.0F, -38.0F, 2.0F, null)));
					AdventScreen.this.treeMiddle.l(Actions.u(Actions.k(0.0F, -1600.0F, 2.0F, null)));
					AdventScreen.this.splashLogo.l(Actions.g(2.0F));

					// Cleanup is scheduled 2000 ms after the actions start, matching the 2.0
					// passed to each action above.
					new Timer().schedule(new ListenerCleanupTask(AdventScreen.this), 2000L);
				}

			}, 500L);
		}

		if (this.scrolling) {
			if (this.housesScrollPane != null) {
				this.housesScrollPane.X0(this.scrollOffset);
			}
			if (!this.scrollReachedEnd) {
				// Auto-scroll runs out and back. The offset climbs by 3 per frame while below 775,
				// so it stops at 777 after 259 frames, then falls by 3 per frame back to 0. At 60
				// fps the round trip lasts about 8.6 s. The value is applied before it is stepped,
				// so each frame shows the previous offset.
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
					this.game.onIntroScrollEnded();
					this.scrolling = false;
					this.scrollFinished = true;
				}
			}
		}
		// afterIntroScroll runs once, in the same frame that scrolling stops and after
		// onIntroScrollEnded, because the flag is cleared right away.
		if (this.scrollFinished) {
			this.game.afterIntroScroll();
			this.scrollFinished = false;
		}

		if (Gdx.d.h(4) && !this.backPressed) {
			this.backPressed = true;
		}

		// A new sprite is added at most every 100,000,000 ns (0.1 s). lastSpawnTime is reset only
		// inside a matching branch, so with an unrecognised mode string this check passes every
		// frame and nothing spawns.
		if ((System.nanoTime() - this.lastSpawnTime) > 100000000L) {
			int xRandom = MathUtils.h(0, 1080);
			int difficultyRandom = MathUtils.h(20, 60);
			int difficultyRandomSpeed = MathUtils.h(75, 120);

			if (this.fallingSprites == null) {
				this.fallingSprites = new Array();
			}
			if (com.facebook.internal.w.c.equalsIgnoreCase("snow")) {
				int ran = MathUtils.h(0, 3);
				Drawable flakeSprite = GameAssets.getInstance().skin.p("snowflake" + ran);
				JitterImage flake = new JitterImage(flakeSprite, xRandom, 1280, difficultyRandom, difficultyRandomSpeed);
				this.fallingSprites.a(flake);
				this.stage.M(flake);
				this.lastSpawnTime = System.nanoTime();
			}
			else if (com.facebook.internal.w.c.equalsIgnoreCase("catsanddogs")) {
				int ran = MathUtils.h(0, 3);
				Drawable flakeSprite = GameAssets.getInstance().skin.p("catsanddogs" + ran);
				JitterImage flake = new JitterImage(flakeSprite, xRandom, 1280, difficultyRandom, difficultyRandomSpeed);
				this.fallingSprites.a(flake);
				this.stage.M(flake);
				this.lastSpawnTime = System.nanoTime();
			}
			else if (com.facebook.internal.w.c.equalsIgnoreCase("sweets")) {
				int ran = MathUtils.h(0, 10);
				Drawable flakeSprite = GameAssets.getInstance().skin.p("sweets" + ran);
				JitterImage flake = new JitterImage(flakeSprite, xRandom, 1280, difficultyRandom, difficultyRandomSpeed);
				this.fallingSprites.a(flake);
				this.stage.M(flake);
				this.lastSpawnTime = System.nanoTime();
			}
			else if (com.facebook.internal.w.c.equalsIgnoreCase("reindeer")) {
				int ran = MathUtils.h(0, 1);
				Drawable flakeSprite = GameAssets.getInstance().skin.p("reindeer" + ran);
				JitterImage flake = new JitterImage(flakeSprite, xRandom, 1280, difficultyRandom, difficultyRandomSpeed);
				this.fallingSprites.a(flake);
				this.stage.M(flake);
				this.lastSpawnTime = System.nanoTime();
			}
			else if (com.facebook.internal.w.c.equalsIgnoreCase("hearts")) {
				int ran = MathUtils.h(0, 4);
				Drawable flakeSprite = GameAssets.getInstance().skin.p("hearts" + ran);
				JitterImage flake = new JitterImage(flakeSprite, xRandom, 1280, difficultyRandom, difficultyRandomSpeed);
				this.fallingSprites.a(flake);
				this.stage.M(flake);
				this.lastSpawnTime = System.nanoTime();
			}
		}

		for (Iterator<JitterImage> it = this.fallingSprites.iterator(); it.hasNext(); ) {
			JitterImage p = it.next();
			p.p0(p.H() - p.row * Gdx.b.i());
			p.q0(p.J() - p.column * Gdx.b.i());

			// A sprite leaves both the list and the stage once either tested value plus 8 drops
			// below zero. This keeps the list from growing without bound.
			if (((p.J() + 8.0F < 0.0F) || ((p.H() + 8.0F < 0.0F)))) {
				it.remove();
				this.stage.Z().F0(p);
			}
		}

		// Only the houses pane is scrolled directly. The mountain and sky panes are given its
		// value every frame, so they follow it. This needs show() to have created all three panes.
		float scaledScroll = this.housesScrollPane.S0();
		this.mountainsScrollPane.W0(scaledScroll);
		scaledScroll = this.housesScrollPane.S0();
		this.skyScrollPane.W0(scaledScroll);

		if (Gdx.d.h(82)) {
			Gdx.a.b("Hello", "Yes");
			// menuPressed is never cleared here, so only one InfoScreen is created per screen
			// instance, however many frames the key reads as pressed.
			if (!this.menuPressed) {
				this.menuPressed = true;
				this.game.f(new InfoScreen(this.game));
			}
		}
	}

	@Override
	public final void b() {
		Gdx.a.b("AdventCalendar2014", "Resuming screen: " + AdventScreen.class.getSimpleName());
		this.game.f(new LoadingScreen(this.game, 0));
		// Launch counts 3 to 5 show the rate dialog once, because the flag is set after it. Counts
		// above 5 only set "dontshowshare", and 0 to 2 do nothing. Example: a count of 4 with
		// "dontshowrate" unset shows the dialog.
		final long launchCount = this.game.getLaunchCount();
		if (launchCount > 5) {
			if (!this.game.isFlagSet("dontshowshare")) {
				this.game.setFlag("dontshowshare");
			}
		}
		else {
			if ((launchCount > 2) && (!this.game.isFlagSet("dontshowrate"))) {
				this.game.showRateDialog();
				this.game.setFlag("dontshowrate");
			}
		}
	}

	@Override
	public final void c(final int width, final int height) {
		Gdx.a.b("AdventCalendar2014", "Resizing screen: " + AdventScreen.class.getSimpleName() + " to: " + width + " x " + height);
	}

	@Override
	public final void d() {
		Gdx.a.b("AdventCalendar2014", "Hiding screen: " + AdventScreen.class.getSimpleName());
		// The scroll position is read before the stage is disposed. This needs show() to have
		// created housesScrollPane. Nulling the stage makes a second call skip disposal.
		this.game.scrollPosition = this.housesScrollPane.S0();
		this.game.saveScrollPosition();
		this.game.savePreferences();
		if (this.stage != null) {
			this.stage.a();
			this.stage = null;
		}
	}

	@Override
	public final void pause() {
		Gdx.a.b("AdventCalendar2014", "Pausing screen: " + AdventScreen.class.getSimpleName());
		this.game.pauseGame();
		this.game.savePreferences();
		// This is saved the same way as on hide, and the stage is disposed here too.
		this.game.scrollPosition = this.housesScrollPane.S0();
		this.game.saveScrollPosition();
		this.game.savePreferences();
		if (this.stage != null) {
			this.stage.a();
			this.stage = null;
		}
	}

	protected final ParallelAction buildRevealAction() {
		// Example: with H()=100, G()=80 and J()=300, the first two arguments are 100+40-10=130 and
		// 310.
		float startX = this.revealButton.H();
		return Actions.l(Actions.k(startX + this.revealButton.G() / 2.0F - 10.0F, this.revealButton.J() + 10.0F, 1.0F, null), Actions.q(0.1F, 0.1F, 1.0F, null));
	}

	@Override
	public final void show() {
		logElapsed("show start");

		Gdx.d.r(this.stage);
		Gdx.d.p();
		Gdx.d.q();

		this.skinFile = null;

		if (this.game.getUserId().equals("ja")) {
			this.skinFile = Gdx.e.f("skin/gamejapanese.json");
		}
		else if (this.game.getUserId().equalsIgnoreCase("ko")) {
			this.skinFile = Gdx.e.f("skin/gamekorean.json");
		}
		else if (this.game.getUserId().equalsIgnoreCase("zh")) {
			this.skinFile = Gdx.e.f("skin/gamechinese.json");
		}
		else {
			this.skinFile = Gdx.e.f("skin/game.json");
		}
		final FileHandle skinLoc = this.skinFile;
		// The atlas is built once per screen instance and reused by later show() calls, while the
		// skin is rebuilt every time.
		if (this.atlas == null) {
			final AndroidFileHandle atlasLoc = Gdx.e.f("graphics/atlases/g_info.atlas");
			this.atlas = new TextureAtlas(atlasLoc);
		}
		final TextureAtlas atlas = this.atlas;
		this.skin = new Skin(skinLoc, atlas);
		if (this.game.getUserId().equals("ja")) {
			this.titleFont = this.skin.y("japanese70");
			this.bodyFont = this.skin.y("japanese40");
		}
		else if (this.game.getUserId().equalsIgnoreCase("ko")) {
			this.titleFont = this.skin.y("korean70");
			this.skin.y("korean50");
			this.bodyFont = this.skin.y("korean40");
		}
		else if (this.game.getUserId().equalsIgnoreCase("zh")) {
			this.titleFont = this.skin.y("chinese70");
			this.bodyFont = this.skin.y("chinese40");
		}
		else {
			this.titleFont = this.skin.y("arial70");
			this.skin.y("arial50");
			this.bodyFont = this.skin.y("arial40");
		}
		logElapsed("loadskin new TextureAtlas exists");
		logElapsed("loadskin isLoaded");
		logElapsed("loadskin skin already exists");
		logElapsed("loadskin done");
		this.timerScheduled = false;
		logElapsed("loadgraphics start");

		logElapsed("loadGraphics start");

		this.skyTable = new Table();
		logElapsed("loadGraphics new Table created");

		// Sky
		Drawable skySprite = GameAssets.getInstance().skin.p("sky");
		Image skyImage = new Image(skySprite);
		this.skyTable.P0(skyImage);
		logElapsed("loadGraphics sky loaded added to table");
		Table table = this.skyTable;
		Skin skin = GameAssets.getInstance().skin;
		this.skyScrollPane = new ScrollPane(table, skin);
		this.skyScrollPane.Y0(false, true);
		this.skyScrollPane.U0();

		this.skyScrollPane.o0(this.stage.a0());
		this.skyScrollPane.b0(skyImage.x());
		this.skyScrollPane.V0(false);

		this.skyScrollPane.Z0();

		logElapsed("loadGraphics new Sky ScrollPane populated");
		skyScrollPane.q0(this.stage.X() - skyImage.x());
		logElapsed("loadGraphics Sky ScrollPane setY");
		this.stage.M(this.skyScrollPane);
		logElapsed("loadGraphics Sky ScrollPane added to stage");

		// Mountains
		this.mountainsTable = new Table();
		final Drawable mountainsSprite = GameAssets.getInstance().skin.p("christmas_mountain1");
		final Image mountain1Image = new Image(mountainsSprite);
		logElapsed("loadGraphics mountain loaded");
		mountainsTable.P0(mountain1Image);

		mountainsTable.P0(new Image(GameAssets.getInstance().skin.p("christmas_mountain2")));
		logElapsed("loadGraphics mountain 3 loaded");

		final String text = this.game.getString("SHORT_APP_NAME") + ":\n0 days\n0:00:00";
		Label.LabelStyle labelStyle = new Label.LabelStyle(this.bodyFont, Color.g);
		this.countdownLabel = new Label(text, labelStyle);
		countdownAnim = new CountdownSign(GameAssets.getInstance().skin, countdownLabel, this.stage.X() - 243.0F, this.game.getString("SHORT_APP_NAME"));
		this.countdownLabel.z0();
		this.countdownLabel.d0(460.0F, this.stage.X() - 255);

		// SimpleDateFormat parses in the device's default time zone, so the cut-over follows the
		// user's zone. A ParseException only prints, and the countdown is then never added.
		DateFormat df = new SimpleDateFormat("dd/M/yyyy hh:mm:ss");
		Date adventCalendarReleaseDate;
		try {
			adventCalendarReleaseDate = df.parse("01/12/2024 00:00:00");
			// The countdown sign and label are added only while the parsed time is still ahead of
			// now.
			if (adventCalendarReleaseDate.getTime() > new Date().getTime()) {
				mountainsTable.v0(countdownAnim);
				mountainsTable.v0(countdownLabel);
			}
		}
		catch (ParseException e) {
			e.printStackTrace();
		}

		final Table mountainTable = mountainsTable;
		final Skin mountainSkin = GameAssets.getInstance().skin;
		this.mountainsScrollPane = new ScrollPane(mountainTable, mountainSkin);
		this.mountainsScrollPane.Y0(false, true);
		this.mountainsScrollPane.U0();

		this.mountainsScrollPane.o0(this.stage.a0());
		this.mountainsScrollPane.b0(mountain1Image.x());
		this.mountainsScrollPane.V0(false);

		this.mountainsScrollPane.Z0();

		logElapsed("loadGraphics new Mountain ScrollPane created");
		Drawable fgSprite = GameAssets.getInstance().skin.p("scene_foreground1");
		Image fgImage = new Image(fgSprite);
		this.mountainsScrollPane.q0(fgImage.x() - mountain1Image.x());
		this.stage.M(this.mountainsScrollPane);
		this.mountainsScrollPane.N0();
		logElapsed("loadGraphics - scene_foreground1 added");

		// Houses
		this.housesTable = new Table();

		logElapsed("loadGraphics Start of SectionNGroups");
		Skin skins1G = GameAssets.getInstance().skin;
		this.section1Group = new Section1Group(this.game, skins1G);
		logElapsed("loadGraphics Start of Section1Group created");
		Skin skins2G = GameAssets.getInstance().skin;
		this.section2Group = new Section2Group(this.game, skins2G);
		logElapsed("loadGraphics Start of Section2Group created");
		Skin skins3G = GameAssets.getInstance().skin;
		this.section3Group = new Section3Group(this.game, skins3G);
		logElapsed("loadGraphics Start of Section3Group created");
		Skin skins4G = GameAssets.getInstance().skin;
		this.section4Group = new Section4Group(this.game, skins4G);
		logElapsed("loadGraphics Start of Section4Group created");
		Skin skins5G = GameAssets.getInstance().skin;
		this.section5Group = new Section5Group(this.game, skins5G);
		logElapsed("loadGraphics Start of Section5Group created");
		Skin skins6G = GameAssets.getInstance().skin;
		this.section6Group = new Section6Group(this.game, skins6G);
		logElapsed("loadGraphics Start of Section6Group created");
		Skin skins7G = GameAssets.getInstance().skin;
		this.section7Group = new Section7Group(this.game, skins7G);
		logElapsed("loadGraphics Start of Section7Group created");
		Skin skins8G = GameAssets.getInstance().skin;
		this.section8Group = new Section8Group(this.game, skins8G);
		logElapsed("loadGraphics Start of Section8Group created");
		Skin skins9G = GameAssets.getInstance().skin;
		this.section9Group = new Section9Group(this.game, skins9G);
		logElapsed("loadGraphics Start of Section9Group created");
		logElapsed("loadGraphics - Start of Adding Sections to Houses table");
		this.housesTable.P0(this.section1Group);
		this.housesTable.P0(this.section2Group);
		this.housesTable.P0(this.section3Group);
		this.housesTable.P0(this.section4Group);
		this.housesTable.P0(this.section5Group);
		this.housesTable.P0(this.section6Group);
		this.housesTable.P0(this.section7Group);
		this.housesTable.P0(this.section8Group);
		this.housesTable.P0(this.section9Group);
		logElapsed("loadGraphics - End of Adding Sections to Houses table");

		final Table housesTable = this.housesTable;
		final Skin housesSkin = GameAssets.getInstance().skin;
		this.housesScrollPane = new ScrollPane(housesTable, housesSkin);

		this.housesScrollPane.o0(this.stage.a0());
		housesScrollPane.b0(fgImage.x());
		this.housesScrollPane.Y0(false, true);
		this.housesScrollPane.V0(true);

		this.housesScrollPane.U0();

		this.housesScrollPane.Z0();

		this.stage.M(this.housesScrollPane);
		logElapsed("loadGraphics - HousesTable added to Houses ScrollPane");

		this.fallingSprites = new Array();

		// Only the first show() of this instance applies a stored position. The intro start
		// position takes precedence over the saved one when showIntro is set.
		if (!this.housesScrollInitialized) {
			this.housesScrollInitialized = true;
			this.housesScrollPane.validate(); // Forces layout to be recalculated

			if (this.showIntro) {
				this.housesScrollPane.W0(this.game.getIntroScrollPosition());
			}
			else {
				this.housesScrollPane.W0(this.game.scrollPosition);
			}
		}

		Drawable buttonSprite = GameAssets.getInstance().skin.p("main_button_gc_off");
		this.gameCenterButton = new Image(buttonSprite);
		// The top-right buttons are placed from stage.a0() by subtracting their own G() and the
		// G() of every button to their right. Changing one image therefore shifts every button to
		// its left.
		this.gameCenterButton.d0(this.stage.a0() - this.gameCenterButton.G(), this.stage.X() - this.gameCenterButton.x());
		this.gameCenterButton.n(new GcButtonListener(this));
		this.stage.M(this.gameCenterButton);
		logElapsed("loadGraphics - LeaderIamge added");

		Drawable infoSprite = GameAssets.getInstance().skin.p("main_button_info_off");
		this.infoButton = new Image(infoSprite);
		this.infoButton.d0(this.stage.a0() - this.infoButton.G() - gameCenterButton.G(), this.stage.X() - this.infoButton.x());
		this.infoButton.n(new InfoButtonListener(this));
		this.stage.M(this.infoButton);

		List<String> tilesArrayList = new ArrayList();
		SharedPreferences prefs2 = this.game.getContext().getSharedPreferences("Santaspref", 0);
		SharedPreferences.Editor editor = prefs2.edit();
		long time_of_claimFreecoin_from_pref = prefs2.getLong("Last_Daily_Free_Coin_Time", 0L);
		Date date_of_claimFreecoin = new Date(time_of_claimFreecoin_from_pref);
		// An absent preference reads as 0, which makes isGrottoActive false. A stored time later
		// than now also gives false.
		boolean isGrottoActive = time_of_claimFreecoin_from_pref > 0L && !date_of_claimFreecoin.after(new Date());
		Drawable grottoSprite = GameAssets.getInstance().skin.p(isGrottoActive ? "main_button_grotto_off" : "main_button_grotto_active");
		this.grottoButton = new Image(grottoSprite);
		this.grottoButton.d0(10, this.stage.X() - this.grottoButton.x() - 10);

		this.grottoButton.n(new GrottoTouchListener(this));
		this.grottoButton.n(new GrottoButtonListener(this, isGrottoActive));

		this.stage.M(this.grottoButton);
		logElapsed("loadGraphics - IconImage added");
		Drawable reverlSprite = GameAssets.getInstance().skin.p("main_button_reveal");
		this.revealButton = new Image(reverlSprite);
		this.revealButton.d0(this.stage.a0() - this.revealButton.G() - infoButton.G() - gameCenterButton.G(), this.stage.X() - this.infoButton.x());
		this.revealButton.n(new RevealButtonListener(this));
		this.stage.M(this.revealButton);

		Drawable tileSprite = GameAssets.getInstance().skin.p("tile");
		this.tileImage = new Image(tileSprite);
		this.tileImage.d0(this.stage.a0() - this.tileImage.G() + 150.0f, 50);
		this.tileImage.n(new EmptyClickListener());
		this.tileImage.g0(0.5f);

		com.google.gson.h tilesGson = new com.google.gson.h();
		String tilesJson = prefs2.getString("arrydata_fortiles_2024", "");
		// This is read before the count is overwritten further down. The old value is compared
		// with this run's counttile to decide whether the tile animation plays.
		int lastTileCounttot = prefs2.getInt("lasttilecount12", 0);
		List tilesArrayList2 = (List) tilesGson.b(tilesJson, new StringListTypeToken().d());

		int counttile = 0;
		if ((tilesArrayList2 != null) && (tilesArrayList2.size() > 0)) {
			// Days 1 to 25 index the stored list directly, so a stored list needs at least 26
			// entries. Index 0 is never read or changed. A freshly built list has 27 entries.
			for (int i = 1; i <= 25; i++) {
				if (this.game.isDayOpened(i)) {
					counttile++;
				}
				if ((this.game.isDayOpened(i)) && (((String) tilesArrayList2.get(i)).equalsIgnoreCase("skippedtile") || ((String) tilesArrayList2.get(i)).equalsIgnoreCase("alreadyrevealed"))) {
					tilesArrayList2.set(i, "alreadyrevealedtoshoww");
				}
			}
		}
		else {
			// A null or empty stored list is replaced by 27 "skippedtile" entries and counttile
			// stays 0, so a first run saves a count of 0.
			tilesArrayList2 = new ArrayList();
			for (int i = 1; i <= 27; i++) {
				tilesArrayList2.add("skippedtile");
			}
		}
		// The list and the count are written back on every show, so the next show compares against
		// this run's count. commit() writes synchronously before the code continues.
		editor.putString("arrydata_fortiles_2024", tilesGson.f(tilesArrayList2));
		editor.putInt("lasttilecount12", counttile);
		editor.commit();

		this.bodyFont.e().g(0.5F, 0.5F);

		final String tilesText = String.format(this.game.getString("tiles"), counttile);
		if (this.game.getUserId().equalsIgnoreCase("ko")) {
			labelStyle = new Label.LabelStyle(this.bodyFont, Color.g);
			this.tilesLabel = new Label(tilesText, labelStyle);

			labelStyle = new Label.LabelStyle(this.titleFont, Color.g);
			this.spacerLabel = new Label("                                \n                                     \n                                   \n                                 \n                                 \n                                                        \n                                         \n                                         \n                                         \n                                         \n                                         \n                                         \n                                         \n                                         \n                                         \n                                         \n                                         \n                                          \n                                           \n                                           \n                                           \n                                           \n                                           \n                                           \n                                         \n                                         \n                                         ", labelStyle);
		}
		else if (this.game.getUserId().equalsIgnoreCase("it")) {
			labelStyle = new Label.LabelStyle(this.bodyFont, Color.g);
			this.tilesLabel = new Label(tilesText, labelStyle);

			labelStyle = new Label.LabelStyle(this.titleFont, Color.g);
			this.spacerLabel = new Label("                                \n                                     \n                                   \n                                 \n                                 \n                                                        \n                                         \n                                         \n                                         \n                                         \n                                         \n                                         \n                                         \n                                         \n                                         \n                                         \n                                         \n                                          \n                                           \n                                           \n                                           \n                                           \n                                           \n                                           \n                                         \n                                         \n                                         ", labelStyle);
		}
		else {
			labelStyle = new Label.LabelStyle(this.bodyFont, Color.g);

			this.tilesLabel = new Label(tilesText, labelStyle);

			labelStyle = new Label.LabelStyle(this.titleFont, Color.g);
			this.spacerLabel = new Label("                                \n                                     \n                                   \n                                 \n                                 \n                                                        \n                                         \n                                         \n                                         \n                                         \n                                         \n                                         \n                                         \n                                         \n                                         \n                                         \n                                         \n                                          \n                                           \n                                           \n                                           \n                                           \n                                           \n                                           \n                                         \n                                         \n                                         ", labelStyle);
		}
		this.spacerLabel.d0(0.0F, 0.0F);
		this.tilesLabel.d0(this.stage.a0() - this.revealButton.G() - infoButton.G() - gameCenterButton.G() + 25, this.stage.X() - this.revealButton.x() - this.tilesLabel.x() - 1.0f);

		this.spacerLabel.n(new NullClickListener());

		this.stage.M(this.tilesLabel);

		TextureAtlas.AtlasRegion atlasRegionPresentBottom = GameAssets.getInstance().skin.o().c(1, "main_present_bottom");

		this.presentBottomImage = new Image(atlasRegionPresentBottom);
		this.presentBottomImage.d0(5.0f, this.revealButton.J() - this.presentBottomImage.x() * 0.0f + 50);
		this.presentBottomImage.g0(0.0f);
		this.presentBottomImage.n(new ContinueClickListener(this));
		this.stage.M(this.revealButton);

		if (this.game.getOpenedDayCount() == 0) {
			AdventCalendarGame.reportDay(5);
		}

		if (this.game.shouldReportDay1()) {
			AdventCalendarGame.reportDay(1);
		}

		if (this.game.shouldReportDay4()) {
			AdventCalendarGame.reportDay(4);
		}

		Log.e("TESTTT", "lasttilecount:" + lastTileCounttot + "  .. counttile:" + counttile);
		// appVariant selects the preferences file. A missing "appId" reads as "", which leaves
		// showInterstitial false.
		SharedPreferences sharedPreferences = game.getContext().getSharedPreferences((new StringBuilder()).append("appPref").append(game.getAppVariant()).toString(), 0);
		Log.e("Testtttt", "App Id: " + sharedPreferences.getString("appId", ""));
		if (!sharedPreferences.getString("appId", "").equalsIgnoreCase("com.example.adventcalendar2014.interstitial")) {
			showInterstitial = false;
		} else {
			showInterstitial = true;
		}
		// The tile animation plays only when the number of opened days changed since the last
		// show. Otherwise the interstitial path runs, so the two never happen in the same show.
		if (lastTileCounttot != counttile) {
			this.stage.M(this.tileImage);
			this.stage.M(this.spacerLabel);
			Image itemActor = this.tileImage;
			ParallelAction parallelSequence = Actions.l(Actions.k(androidx.fragment.app.m_2.f(itemActor, 2.0F, 325.0F), 500.0f - (this.tileImage.x() / 2.0F) + 50.0f, 1.0f, null), Actions.q(0.9F, 0.9F, 1.0f, null));

			// Each step runs on its own java.util.Timer thread. Every delay counts from now, not
			// from the previous step: 400, 2000, 2500, 2900 and 4400 ms.
			new Timer().schedule(new DelayedAction(itemActor, parallelSequence), 400L);
			new Timer().schedule(new DelayedActionTask(itemActor, parallelSequence), 2000L);
			new Timer().schedule(new DelayedSetActionTask(this, itemActor), 2500L);
			new Timer().schedule(new DelayedFadeOutTask(itemActor), 2900L);
			new Timer().schedule(new UpdateTask(this), 4400L);
		}
		else
		{
			adManager.prepareInterstitial();
			// The shared static flag is cleared before the ad is shown, so one interstitial
			// appears per setting of that flag. It also requires the stored appId to have matched.
			if (showInterstitial &&( com.facebook.internal.w.e)) {
				com.facebook.internal.w.e = false;
				this.adManager.showInterstitial(game.getAppVariant());
			}
		}
		logElapsed("loadgraphics done");

		if (this.showIntro) {
			Drawable defaultSprite = GameAssets.getInstance().skin.p("default");
			this.defaultBackground = new Image(defaultSprite);
			this.defaultBackground.d0(0.0f, 0.0f);
			// Each scale factor is a stage dimension divided by the matching dimension of the
			// "default" image. Example: a0()=650 over G()=325 gives 2.0. All three tree images use
			// the same two factors.
			this.scaleX = (this.stage.a0() / this.defaultBackground.G());
			this.scaleY = (this.stage.X() / this.defaultBackground.x());

			Drawable treeBackLeftSprite = GameAssets.getInstance().skin.p("tree_back_left");
			this.treeBackLeft = new Image(treeBackLeftSprite);
			this.treeBackLeft.d0(0.0f, -38.0f);
			this.treeBackLeft.i0(this.scaleX);
			this.treeBackLeft.j0(this.scaleY);
			this.stage.M(this.treeBackLeft);

			Drawable treeBackRightSprite = GameAssets.getInstance().skin.p("tree_back_right");
			this.treeBackRight = new Image(treeBackRightSprite);
			// Starting at a0() minus the scaled G() puts the scaled right edge exactly at a0().
			this.treeBackRight.d0(this.stage.a0() - this.treeBackRight.G() * this.scaleX, -38.0f);
			this.treeBackRight.i0(this.scaleX);
			this.treeBackRight.j0(this.scaleY);
			this.stage.M(this.treeBackRight);

			Drawable treeMiddleSprite = GameAssets.getInstance().skin.p("tree_middle");
			this.treeMiddle = new Image(treeMiddleSprite);
			this.treeMiddle.d0(0.0F, -494.0F);
			this.treeMiddle.i0(this.scaleX);
			this.treeMiddle.j0(this.scaleY);
			this.stage.M(this.treeMiddle);

			Drawable ms_splashSprite = GameAssets.getInstance().skin.p("ms_splash_logo");
			this.splashLogo = new Image(ms_splashSprite);
			// Example: with a0()=650 and G()=200, x = 325 - 200 = 125, which centres the logo at
			// its doubled size.
			this.splashLogo.d0(this.stage.a0() / 2.0F - this.splashLogo.G() * 2 / 2.0f, 31.0f);
			this.splashLogo.i0(2.0F);
			this.splashLogo.j0(2.0F);
			this.stage.M(this.splashLogo);
			this.game.onIntroShown();
		}
		logElapsed("playBackGroundMusic start");
		if (this.game.isMusicEnabled()) {
			this.game.playBackgroundMusic();
		}
		logElapsed("playBackGroundMusic done");

		// This overrides the field's initial true, so auto-scroll runs only if the game has not
		// recorded it as done.
		this.scrolling = !this.game.isIntroScrollDone();
		this.game.onCalendarShown();
		Gdx.a.b("AdventCalendar2014", "Event Cal shown Alex: " + System.currentTimeMillis());
	}

	private long lastSpawnTime;
	private Array<JitterImage> fallingSprites;
}
