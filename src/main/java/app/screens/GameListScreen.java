/*
 * Builds and runs a scrollable list of 25 day rows between a scaled top banner and a bottom
 * banner. Each row shows a thumbnail, a localized name, a best score and a star image, and the
 * bottom banner holds sign-in, leaderboard and achievement controls. The constructor derives
 * string keys from the game's tags. show() loads the language-specific skin, fonts and atlas and
 * builds every actor each time it runs. hide() and pause() both release those resources through
 * dispose(), while resume() recreates the stage and calls show() again; tapping an unlocked row
 * hands off to LevelClickListener, and the back key opens a LoadingScreen with index 0.
 */
package app.screens;

import logging.StepTimer;
import app.calendar.AdventCalendarGame;
import callbacks.GameServiceCallback;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

public final class GameListScreen implements Screen {

	private Stage stage;
	AdventCalendarGame game;
	private TextureAtlas atlas;
	private BitmapFont bigFont;
	private BitmapFont smallFont;
	private BitmapFont mediumFont;

	private Skin skin;
	/**
	 * One region per row, each wrapping the skin region named by the matching thumbKeys entry;
	 * rebuilt on every show().
	 */
	TextureRegion[] thumbnails;

	/**
	 * Parallel to the first 25 tags: titleKeys[i] is a localization key and thumbKeys[i] a skin
	 * region name for row i, which shows day i + 1.
	 */
	private String[] titleKeys;
	private String[] thumbKeys;
	/**
	 * Best scores indexed by row, so scores[i] is printed for day i + 1.
	 */
	private float[] scores;

	protected FileHandle skinFile;

	/**
	 * Star images chosen per row from the rank 0 to 3 reported for that day.
	 */
	Drawable starsNone;
	Drawable starsOne;
	Drawable starsTwo;
	Drawable starsThree;
	
	private Image bottomBanner;
	private Image topBanner;
	/**
	 * Ratio of stage width to banner drawable width; set for the top banner, then overwritten for
	 * the bottom banner in show().
	 */
	private float scale;
	private float titleY;
	private Label titleLabel;
	
	private Image leaderboardIcon;
	private Image achievementsIcon;
	
	private Label leaderboardLabel;
	private Label achievementsLabel;

	private Label googleSignLabel;
	
	/**
	 * Once set it stays true for the life of this instance, so the back key creates at most one
	 * LoadingScreen.
	 */
	private boolean backHandled = false;

	// logs the message together with the nanoseconds elapsed since the previous timestamp
	private static void log(String msg) {
		Gdx.app.log("Hello Dana", "\t" + msg + "\t" + (System.nanoTime() - StepTimer.lastStepTime()));
		// Resetting after logging makes each printed value the gap since the previous log call,
		// measured on the timer shared through StepTimer.
		StepTimer.setLastStepTime(System.nanoTime());
	}

	public GameListScreen(AdventCalendarGame game) {
		// The field is still null while the constructor runs, so a new stage with a 720 by 1280
		// extendable virtual viewport is always created here.
		this.stage = (stage == null)
				? new Stage(new ExtendViewport(720F, 1280F)) : stage;
		this.game = game;
		
		this.game.logInfoPageViewed();

		// load keys for titles and thumbnail image cells
		this.titleKeys = new String[25];
		this.thumbKeys = new String[25];
		// Requires getTags() to hold at least 25 non-empty tags; an empty tag makes substring(-1)
		// throw.
		for (int i = 0; i < 25; ++i) {
			String tag = this.game.getTags()[i];
			this.titleKeys[i] = "GAME_NAME_" + tag.toUpperCase();
			// Only one trailing digit is stripped, so "snow2" gives title key "GAME_NAME_SNOW2"
			// and thumb key "cell_thumb_snow", while "abc12" gives "cell_thumb_abc1".
			if (tag.substring(tag.length() - 1).matches("\\d+")) {
				this.thumbKeys[i] = "cell_thumb_" + tag.substring(0, tag.length() - 1);
			} else {
				this.thumbKeys[i] = "cell_thumb_" + tag;
			}
		}
	}

	@Override
	public final void render(final float delta) {
		// Advances actor actions and scroll-pane motion before the white clear and the draw.
		this.stage.act(delta);

		Gdx.gl.glClearColor(1F, 1F, 1F, 1F);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.draw();
		// Index 0 is passed here, whereas row taps pass days 1 to 25.
		if (Gdx.input.isKeyJustPressed(Input.Keys.BACK) && !backHandled) {
			backHandled = true;
            LoadingScreen loadingScreen = new LoadingScreen(this.game, 0);
            this.game.setScreen(loadingScreen);
		}
	}
	
	/**
	 * Overwritten on every pass of the row loop in show(), so afterwards these refer only to the
	 * last row's tables.
	 */
	ScrollPane scrollPane;
	Table outerTable;
	Table thumbTable;
	Table nameTable;
	Table scoreTable;
	Table rowTable;
	Table rowContainer;

	@Override
	public final void resume() {
		Gdx.app.log("AdventCalendar2014", "Resuming screen: " + GameListScreen.class.getSimpleName());
		
		// pause() disposes and nulls the stage, so it is rebuilt here before show() repopulates
		// it; a stage that was never disposed is reused.
		this.stage = (stage == null) ? new Stage(new ExtendViewport(720F, 1280F)) : stage;
		this.show();
	}

	@Override
	public final void resize(final int width, final int height) {
		Gdx.app.log("AdventCalendar2014", "Resizing screen: " + GameListScreen.class.getSimpleName() + " to: "
				+ width + " x " + height);
	}

	@Override
	public final void hide() {
		// Restarts the shared step timer so the first log below measures from this point rather
		// than from an earlier step.
		StepTimer.setLastStepTime(System.nanoTime());
		log("Leaderboard Back pressed");
		Gdx.app.log("AdventCalendar2014", "Hiding screen dana: " + System.currentTimeMillis());
		dispose();
	}

	@Override
	public final void dispose() {
		log("Leaderboard dispose");
		// Each resource is null-checked and nulled after disposal, so a second call from hide() or
		// pause() skips what is already released.
		if (this.skin != null) {
			this.skin.dispose();
			this.skin = null;
		}
		log("Leaderboard disposed skin");
		if (this.atlas != null) {
			this.atlas.dispose();
			this.atlas = null;
		}
		log("Leaderboard disposed atlas");
		if (this.stage != null) {
			this.stage.dispose();
			this.stage = null;
		}
		log("Leaderboard disposed stage");
		if (this.bigFont != null) {
			this.bigFont.dispose();
			this.bigFont = null;
		}
		log("Leaderboard disposed big font");
		if (this.smallFont != null) {
			this.smallFont.dispose();
			this.smallFont = null;
		}
		log("Leaderboard end");
	}

	@Override
	public final void pause() {
		Gdx.app.log("AdventCalendar2014", "Pausing screen: " + GameListScreen.class.getSimpleName());
		// Music stops before resources are released; after resume(), show() restarts the selected
		// track if music is enabled.
		this.game.stopMusic();
		dispose();
	}

	@Override
	public final void show() {

		// Routes touches to the stage so the row, icon and sign-label listeners fire; catching the
		// back key keeps the platform from acting on it, so render() can handle it.
		Gdx.input.setInputProcessor(this.stage);
		Gdx.input.setCatchBackKey(true);
		
		// load our skin
		this.skinFile = null;
		// Only "ja" is matched case-sensitively; the other language codes use equalsIgnoreCase,
		// and any other language gets the default skin.
		if (game.getDeviceLanguage().equals("ja")) {
			this.skinFile = Gdx.files.internal("skin/gamejapanese.json");
		} else if (game.getDeviceLanguage().equalsIgnoreCase("ko")) {
			this.skinFile = Gdx.files.internal("skin/gamekorean.json");			
		} else if (game.getDeviceLanguage().equalsIgnoreCase("zh")) {
			this.skinFile = Gdx.files.internal("skin/gamechinese.json");
		} else {
			this.skinFile = Gdx.files.internal("skin/game.json");
		}
		// The atlas loads only when absent, so it is reused across show() calls until dispose()
		// nulls it; the skin is rebuilt on top of it each time.
		if (this.atlas == null) {
			this.atlas = new TextureAtlas(Gdx.files.internal("graphics/atlases/g_gamelist.atlas"));
		}
		this.skin = new Skin(this.skinFile, this.atlas);

		// Create/select font depending on current language
		if (game.getDeviceLanguage().equals("ja")) {
			this.bigFont = this.skin.getFont("japanese100");
			this.mediumFont = this.skin.getFont("japanese70");
			this.smallFont = this.skin.getFont("japanese40");
		} else if (game.getDeviceLanguage().equalsIgnoreCase("ko")) {
			this.bigFont = this.skin.getFont("korean70");
			this.mediumFont = this.skin.getFont("korean50");
			this.smallFont = this.skin.getFont("korean40");
		} else if (game.getDeviceLanguage().equalsIgnoreCase("zh")) {
			this.bigFont = this.skin.getFont("chinese100");
			this.mediumFont = this.skin.getFont("chinese70");
			this.smallFont = this.skin.getFont("chinese40");
		} else {
			this.bigFont = this.skin.getFont("arial60");
			this.mediumFont = this.skin.getFont("arial50");
			this.smallFont = this.skin.getFont("arial40");
		}

		
		this.topBanner = new Image(this.skin.getDrawable("top"));
		// Image sizes are unscaled, so positions multiply by scale: for a 720-wide stage and a
		// 360-wide drawable, scale is 2 and a 100-high banner takes 200 units.
		this.scale = this.stage.getWidth()/this.topBanner.getWidth();
		this.topBanner.setScale(this.scale);
		
		// Puts the scaled banner's top edge at the top of the stage.
		this.topBanner.setPosition(0, this.stage.getHeight() - this.topBanner.getHeight()*this.scale);

		if (this.game.getDeviceLanguage().equalsIgnoreCase("ko")) {		
			this.titleLabel = new Label(game.getLocalized("GAMELIST_TITLE"), new LabelStyle(this.mediumFont, Color.WHITE));
		} else 	if (this.game.getDeviceLanguage().equalsIgnoreCase("it")) {
			this.titleLabel = new Label(game.getLocalized("GAMELIST_TITLE"), new LabelStyle(this.smallFont, Color.WHITE));
		} else {
			this.titleLabel = new Label(game.getLocalized("GAMELIST_TITLE"), new LabelStyle(this.mediumFont, Color.WHITE));
		}		
		// Centers the label vertically in the scaled banner; the +15 below lifts it slightly, and
		// the x value centers it horizontally.
		this.titleY = this.topBanner.getY() + (this.topBanner.getHeight()*this.scale/2) - (this.titleLabel.getHeight()/2);
		this.titleLabel.setPosition(this.stage.getWidth()/2 - this.titleLabel.getWidth()/2, this.titleY + 15);
		
		this.bottomBanner  = new Image(this.skin.getDrawable("bottom"));
		// Overwrites the top banner's scale; later code that needs the top ratio recomputes it.
		this.scale = this.stage.getWidth()/this.bottomBanner.getWidth();
		this.bottomBanner.setScale(this.scale);				
		this.bottomBanner.setPosition(0, 0);
		this.stage.addActor(this.bottomBanner);
					
		// LEADERBOARDS ICON
		this.leaderboardIcon = new Image(this.skin.getDrawable("leaderboard_icon"));
		// Anchored 45 units in from the right edge and 50 up; the achievements icon ends 30 units
		// to the left of this icon.
		this.leaderboardIcon.setPosition(this.stage.getWidth() - this.leaderboardIcon.getWidth() - 45, 50);
		this.leaderboardIcon.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The service is read at click time and may be null, in which case the tap does
				// nothing.
				GameServiceCallback services = AdventCalendarGame.gameService;
				if (services != null) {
					services.showLeaderboards();
				}
			}
		});
		
		this.leaderboardLabel = new Label("Leaderboard", new LabelStyle(this.smallFont, Color.WHITE));
		this.leaderboardLabel.setPosition(this.stage.getWidth() - this.leaderboardIcon.getWidth() - 60, 10);
		this.leaderboardLabel.setFontScale(0.6f);
		
		// ACHIEVEMENTS ICON
		this.achievementsIcon = new Image(this.skin.getDrawable("acheivements_icon"));
		this.achievementsIcon.setPosition(this.stage.getWidth() - this.achievementsIcon.getWidth() - this.leaderboardIcon.getWidth() - 75, 50);
		this.achievementsIcon.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameServiceCallback services = AdventCalendarGame.gameService;
				if (services != null) {
					services.showAchievements();
				}
			}
		});
		this.achievementsLabel = new Label("Achievements", new LabelStyle(this.smallFont, Color.WHITE));
		this.achievementsLabel.setPosition(this.stage.getWidth() - this.leaderboardIcon.getWidth() - this.achievementsIcon.getWidth() - 120, 10);
		this.achievementsLabel.setFontScale(0.6f);
		this.stage.addActor(this.leaderboardIcon);
		this.stage.addActor(this.leaderboardLabel);
		this.stage.addActor(this.achievementsIcon);
		this.stage.addActor(this.achievementsLabel);
		
		// Alpha 0 hides the four controls only visually, and their listeners stay attached;
		// showAchievementsButtons and hideAchievementsButtons later apply these same values.
		GameServiceCallback services = AdventCalendarGame.gameService;
		if (services != null && services.isSignedIn()) {
			this.leaderboardIcon.setColor(1f, 1f, 1f, 1f);
			this.leaderboardLabel.setColor(1f, 1f, 1f, 1f);
			this.achievementsIcon.setColor(1f, 1f, 1f, 1f);
			this.achievementsLabel.setColor(1f, 1f, 1f, 1f);
		} else {
			this.leaderboardIcon.setColor(1f, 1f, 1f, 0f);
			this.leaderboardLabel.setColor(1f, 1f, 1f, 0f);
			this.achievementsIcon.setColor(1f, 1f, 1f, 0f);
			this.achievementsLabel.setColor(1f, 1f, 1f, 0f);
		}
		
		// The sign-in state at show() picks both the starting text and which listener is attached;
		// each listener reads the label's current text to choose sign-in or sign-out, because that
		// text flips after every tap.
		GameServiceCallback signServices = AdventCalendarGame.gameService;
		if (signServices != null && signServices.isSignedIn()) {
			this.googleSignLabel = new Label("Google Signout", new LabelStyle(this.smallFont, Color.WHITE));
			this.googleSignLabel.addListener(new ClickListener() {
				
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// After a sign-out the label reads "Google Signin", and the next tap signs in
					if (GameListScreen.this.googleSignLabel.textEquals("Google Signin")) {
						// Sign-in, the enabled flag, the label text and the control alpha change
						// together, so the text always names the next action.
						AdventCalendarGame.gameService.signIn();
						game.setGoogleGamesEnabled(true);
						GameListScreen.this.googleSignLabel.setText("Google Signout");
						showAchievementsButtons(GameListScreen.this);
						return;
					}
					AdventCalendarGame.gameService.signOut();
					game.setGoogleGamesEnabled(false);
					GameListScreen.this.googleSignLabel.setText("Google Signin");
					hideAchievementsButtons(GameListScreen.this);
				}
			
			});
		} else {
			this.googleSignLabel = new Label("Google Signin", new LabelStyle(this.smallFont, Color.WHITE));
			this.googleSignLabel.addListener(new ClickListener() {
				
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// Without game services there is nothing to sign in to
					if (AdventCalendarGame.gameService == null) {
						return;
					}
					// After a sign-in the label reads "Google Signout", and the next tap signs out
					if (GameListScreen.this.googleSignLabel.textEquals("Google Signout")) {
						AdventCalendarGame.gameService.signOut();
						game.setGoogleGamesEnabled(false);
						GameListScreen.this.googleSignLabel.setText("Google Signin");
						hideAchievementsButtons(GameListScreen.this);
						return;
					}
					AdventCalendarGame.gameService.signIn();
					game.setGoogleGamesEnabled(true);
					GameListScreen.this.googleSignLabel.setText("Google Signout");
					showAchievementsButtons(GameListScreen.this);
				}
			});			
		}
		// Placed 25 units from the left and centered on the bottom banner's unscaled height.
		this.googleSignLabel.setPosition(25, this.bottomBanner.getHeight()/2 - this.googleSignLabel.getHeight()/2);
		this.stage.addActor(this.googleSignLabel);
	
								
		// getBestScores must return at least 25 values, one per row.
		this.scores = this.game.getBestScores();

		// Every thumbKeys entry must name a region in the skin's atlas.
		this.thumbnails = new TextureRegion[25];
		for (int i = 0; i < 25; ++i) {
			this.thumbnails[i] = new TextureRegion(this.skin.getRegion(this.thumbKeys[i]));
		}

		this.starsNone = this.skin.getDrawable("stars0");
		this.starsOne = this.skin.getDrawable("stars1");
		this.starsTwo = this.skin.getDrawable("stars2");
		this.starsThree = this.skin.getDrawable("stars3");
						
		this.outerTable = new Table();
		this.outerTable.setWidth(stage.getWidth());
		
		// Both ratios come from the top banner's width, so bbY is the bottom banner's height times
		// that ratio.
		float hScale = this.stage.getWidth()/this.topBanner.getWidth();
		float bScale = this.stage.getWidth()/this.topBanner.getWidth();
		float thY = hScale * this.topBanner.getHeight();
		float bbY = bScale * this.bottomBanner.getHeight();
		// The list fills the gap between the banners plus 25: with a 1280 stage, thY 200 and bbY
		// 150 it is 955 high, reaching 25 units under the top banner.
		this.outerTable.setHeight(this.stage.getHeight() - thY- bbY + 25);
		
		// Starts the list at the top edge of the bottom banner.
		this.outerTable.setPosition(0, bbY);
				
		final Image focusRect = new Image(this.skin.getRegion("bottom"));

		Table rowTables = new Table();
		// One row per day: a 160 by 160 thumbnail on the left, and to its right the name above the
		// score and stars.
		for (int i = 0; i < 25; ++i) {
			this.thumbTable = new Table(this.skin);
			this.thumbTable.defaults();
			this.thumbTable.center();
			this.thumbTable.top();
			this.thumbTable.left();
			this.thumbTable.add(new Image(this.thumbnails[i])).width(160).height(160);

			this.nameTable = new Table(this.skin);
			this.nameTable.defaults();
			this.nameTable.center();
			this.nameTable.add(new Label(this.game.getLocalized(this.titleKeys[i]), new LabelStyle(this.smallFont, Color.WHITE)))
					.width(530).expandX().fill().padLeft(20);

			this.scoreTable = new Table(this.skin);
			this.scoreTable.defaults();
			this.scoreTable.center();
			// "%.02f" prints two decimals, so 7.456 becomes "7.46", using the default locale's
			// decimal separator.
			this.scoreTable.add(new Label(String.format("%.02f", scores[i]),
					new LabelStyle(this.smallFont, Color.WHITE))).expandX().width(300).padLeft(40).fill();
			// Days are one-based, so row i asks for day i + 1; a rank outside 0 to 3 adds no star
			// image.
			int rank = this.game.getRankOfDay(i + 1);
			if (rank == 3) {
				this.scoreTable.add(new Image(this.starsThree)).width(200).height(60).padLeft(40);
			} else if (rank == 2) {
				this.scoreTable.add(new Image(this.starsTwo)).width(200).height(60).padLeft(40);
			} else if (rank == 1) {
				this.scoreTable.add(new Image(this.starsOne)).width(200).height(60).padLeft(40);
			} else if (rank == 0) {
				this.scoreTable.add(new Image(this.starsNone )).width(200).height(60).padLeft(40);
			}

			this.rowTable = new Table(this.skin);
			this.rowTable.defaults();
			this.rowTable.center();
			this.rowTable.add(this.nameTable);
			this.rowTable.row();
			this.rowTable.add(this.scoreTable);

			this.rowContainer = new Table(this.skin);
			this.rowContainer.defaults();
			this.rowContainer.center();
			this.rowContainer.add(this.thumbTable);
			this.rowContainer.add(this.rowTable);
			
			// Unlocked days alternate backgrounds by row (day 1 green, day 2 red) and get a
			// listener carrying the zero-based row index; locked days are grey with no listener,
			// so tapping them does nothing.
			if (game.isDayUnlocked(i + 1)) {
				if (i%2 == 0) {
					this.rowContainer.setBackground("cell_green");
				} else {
					this.rowContainer.setBackground("cell_red");
				}
				this.rowContainer.addListener(new LevelClickListener(this, i));
			} else {
				this.rowContainer.setBackground("cell_grey");
			}
			
			// Each row is 200 units high and as wide as the stage.
			rowTables.add(this.rowContainer).height(200).width(stage.getWidth());
			rowTables.row();
		}

		ScrollPaneStyle scrollPaneStyle = new ScrollPaneStyle();
		this.scrollPane = new ScrollPane(rowTables, scrollPaneStyle);
		// Only horizontal scrolling is disabled, so the column of rows scrolls vertically inside
		// outerTable.
		this.scrollPane.setScrollingDisabled(true, false);
		this.outerTable.add(this.scrollPane).expand().fill();

		
	   	// Add order sets draw order: the list draws over the earlier bottom banner, and the top
	   	// banner and title draw over the list.
	   	this.stage.addActor(this.outerTable);
	   	this.stage.addActor(this.topBanner);
	   	this.stage.addActor(this.titleLabel);
		
		if (this.game.isMusicEnabled()) {
			this.game.playSelectedTrack();
		}
	}

	/**
	 * Restores full alpha on the four controls; show() must have created them first.
	 */
	static void showAchievementsButtons(GameListScreen screen) {
		screen.leaderboardIcon.setColor(1f, 1f, 1f, 1f);
		screen.leaderboardLabel.setColor(1f, 1f, 1f, 1f);
		screen.achievementsIcon.setColor(1f, 1f, 1f, 1f);
		screen.achievementsLabel.setColor(1f, 1f, 1f, 1f);
	}
	
	/**
	 * Sets alpha to 0 without removing the controls or their listeners.
	 */
	static void hideAchievementsButtons(GameListScreen screen) {
		screen.leaderboardIcon.setColor(1f, 1f, 1f, 0f);
		screen.leaderboardLabel.setColor(1f, 1f, 1f, 0f);
		screen.achievementsIcon.setColor(1f, 1f, 1f, 0f);
		screen.achievementsLabel.setColor(1f, 1f, 1f, 0f);
	}
}
