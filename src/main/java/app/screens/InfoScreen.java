/*
 * Builds and runs the settings and info page. show() lays out a column of full-width rows under a
 * top banner: feedback email, other apps, music and sound switches, and ad removal. Below them
 * sits a bottom bar with a logo, a share button and a social icon, all on one Stage with a
 * 720x1280 extend viewport. Row images are scaled to the stage width and stacked downward, so the
 * build order sets the layout. Clicks are forwarded to AdventCalendarGame, and pause and hide free
 * resources through disposeAssets while resume recreates the stage and calls show to build
 * everything again.
 */
package app.screens;

import android.content.Intent;

import app.calendar.AdventCalendarGame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

public final class InfoScreen implements Screen {
	
	/**
	 * scale is reassigned for each element as layout proceeds. scaleMusicRow, scaleFXRow and
	 * scaleBottom keep particular values because click listeners and later layout steps run after
	 * scale has moved on. setToMusicOn and setToSoundOn are the knob x positions for the on state,
	 * and setToMusicY and setToSoundY are the knobs' shared y.
	 */
	private float scale, scaleBottom, scaleMusicRow, scaleFXRow, rowY, setToMusicOn, setToMusicY, setToSoundOn, setToSoundY;
	private BitmapFont largeFont;
	private BitmapFont smallFont;
	private BitmapFont mediumFont;
	/**
	 * Local copies of the game's settings, read in show and flipped by the switch listeners so
	 * each click knows which way to move the knob.
	 */
	private boolean musicOn, soundOn;
	protected FileHandle skinFile;
	
	private Skin skin;
	private Image bottomBar, feedbackCell, ourAppsCell, musicCell, fxCell, removeAdCell, feedbackIcon, ourAppsIcon, musicIcon, fxIcon, musicSwitchFront, soundSwitchFront, musicSwitchBack, soundSwitchBack, shareButton, facebookIcon;
	private Image msLogo;
	private Label shortNameLabel, shareTitleLabel;
	private Label emailLabel, otherAppsLabel, removeAdLabel, musicLabel, soundLabel;
	private Image topBackground;

	private boolean navigated = false;
	private TextureAtlas atlas;
	private Stage stage;
	private AdventCalendarGame game;

	/**
	 * Creates the stage up front so show and render have one to use, and reports the page view to
	 * the game.
	 */
	public InfoScreen(AdventCalendarGame host) {
		if (stage == null){
			stage = new Stage(new ExtendViewport(720, 1280));
		}
		this.game = host;
		game.logInfoPageViewed();
	}

	@Override
	public void render (float deltaTime) {
		// Actions are advanced before drawing, so a zero-duration moveTo queued by a switch click
		// is applied before this frame is drawn.
		stage.act(deltaTime);
		Gdx.gl.glClearColor(1,1,1,1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);			
		stage.draw();
		
        // The flag keeps a repeated back press from building and setting more than one loading
        // screen.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK))
        {
        	if(!navigated){
	        	navigated = true;
	        	LoadingScreen loadingScreen = new  LoadingScreen(game, 0);
	            game.setScreen(loadingScreen);
        	}
        }	
	}

	@Override
	public void resume() {
		// pause disposes and nulls the stage, so it is recreated here before show rebuilds every
		// actor on it.
		Gdx.app.log("AdventCalendar2014", "Resuming screen: "+ InfoScreen.class.getSimpleName());
		if (stage == null){
			stage = new Stage(new ExtendViewport(720, 1280));
		}
		show();
	}
	
	@Override
	public void resize (int width, int height) {
		Gdx.app.log("AdventCalendar2014", "Resizing screen: "+ InfoScreen.class.getSimpleName() + " to: " + width + " x " + height);
	}
	
	@Override
	public void hide () {
		Gdx.app.log("AdventCalendar2014", "Hiding screen: "+ InfoScreen.class.getSimpleName());
		// Frees the skin, atlas, stage and two of the fonts when another screen replaces this one.
		disposeAssets();
	}
	
	@Override
	public void pause () {
		Gdx.app.log("AdventCalendar2014", "Pausing screen: "+ InfoScreen.class.getSimpleName());
		// Music is stopped because show started it; resume calls show, which starts it again if
		// music is enabled.
		game.stopMusic();
		disposeAssets();
	}

	@Override
	public void show () {
		Gdx.input.setInputProcessor(stage);
	    // Catches the back key, so that a back press reaches the game instead of closing the
	    // activity.
	    Gdx.input.setCatchBackKey(true);
		
		// The skin JSON is picked by language code, and its font names are read further down; any
		// code other than the three listed falls back to skin/game.json.
		skinFile = null;
	    if (game.getLanguage().equals("ja")){
		    skinFile = Gdx.files.internal("skin/gamejapanese.json");		
	    }
	    else if (game.getLanguage().equalsIgnoreCase("ko")){
		    skinFile = Gdx.files.internal("skin/gamekorean.json");		
	    }
	    else if (game.getLanguage().equalsIgnoreCase("zh")){
		    skinFile = Gdx.files.internal("skin/gamechinese.json");		
	    }
	    else{
	    	skinFile = Gdx.files.internal("skin/game.json");
	    }
			
            	
		// The atlas is loaded only when absent; disposeAssets nulls it, so each show after a pause
		// loads it again.
		if (atlas==null){
			atlas = new TextureAtlas(Gdx.files.internal("graphics/atlases/g_info.atlas"));
		}
		// The skin must exist before the fonts below, which are looked up in it by name.
		skin = new Skin(skinFile, atlas);

		// Each language group reads its own three font entries from its skin; the fallback uses
		// the arial entries.
		if (game.getLanguage().equals("ja")){
			largeFont = skin.getFont("japanese70");
			smallFont = skin.getFont("japanese50");
			mediumFont = skin.getFont("japanese40");
		}
		else if (game.getLanguage().equalsIgnoreCase("ko")){
	        largeFont = skin.getFont("korean70");
	        smallFont = skin.getFont("korean50");
	        mediumFont = skin.getFont("korean40");
		}
		else if (game.getLanguage().equalsIgnoreCase("zh")){
			largeFont = skin.getFont("chinese70");
			smallFont = skin.getFont("chinese50");
			mediumFont = skin.getFont("chinese40");
		}
		else{
			largeFont = skin.getFont("arial70");
			smallFont = skin.getFont("arial50");
			mediumFont = skin.getFont("arial40");
		}

		soundOn = game.isSoundOn();
		musicOn = game.isMusicEnabled();

		//top
		topBackground = new Image(skin.getDrawable("top_background"));
		// Dividing stage width by image width makes the banner span the full width, e.g. a
		// 360-wide image on a 720-wide stage gets scale 2. The banner is then pinned so its scaled
		// top meets the stage top.
		scale = stage.getWidth() / topBackground.getWidth();
		topBackground.setScale(scale);
		topBackground.setPosition(0, stage.getHeight()-(topBackground.getHeight()*scale));
		stage.addActor(topBackground);
		
		if (game.getLanguage().equalsIgnoreCase("ko")){
			shortNameLabel = new Label(game.getLocalized("SHORT_APP_NAME"), new Label.LabelStyle(smallFont, Color.WHITE));
		}
		else if (game.getLanguage().equalsIgnoreCase("it")){
			shortNameLabel = new Label(game.getLocalized("SHORT_APP_NAME"), new Label.LabelStyle(mediumFont, Color.WHITE));
		}
		else{
			shortNameLabel = new Label(game.getLocalized("SHORT_APP_NAME"), new Label.LabelStyle(smallFont, Color.WHITE));
		}
		// Centres the label vertically in the banner: banner bottom plus half its scaled height,
		// minus half the label height.
		rowY = topBackground.getY() + (topBackground.getHeight()*scale)/2 - shortNameLabel.getHeight()/2;
		shortNameLabel.setPosition((stage.getWidth() / 2) - (shortNameLabel.getWidth()/2), rowY);
		stage.addActor(shortNameLabel);
		
        
		
		//feedback
		feedbackCell = new Image(skin.getAtlas().findRegion("cell", 1));
		scale = stage.getWidth() / feedbackCell.getWidth();
		feedbackCell.setScale(scale);
		// Each row sits 20 units below the previous element's bottom, computed from scaled
		// heights, so rows must be built top to bottom.
		feedbackCell.setPosition(0, topBackground.getY() - (feedbackCell.getHeight()*scale) - 20);
		// The cell, icon and label carry the same action so a tap anywhere on the row triggers it.
		feedbackCell.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
        		game.shareByEmail();
			}
		});
		stage.addActor(feedbackCell);
		
		feedbackIcon = new Image(skin.getDrawable("feedback_icon"));
		feedbackIcon.setScale(scale);
		// The icon sits 25 units from the left edge and is centred vertically in the row using
		// both scaled heights.
		feedbackIcon.setPosition(25, feedbackCell.getY() + ((feedbackCell.getHeight()*scale)/2) - ((feedbackIcon.getHeight()*scale)/2));
		feedbackIcon.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
        		game.shareByEmail();
			}
		});
		stage.addActor(feedbackIcon);
		
		if (game.getLanguage().equals("es") || game.getLanguage().equals("ru") || game.getLanguage().equals("pl") || game.getLanguage().equals("pt") || game.getLanguage().equals("es") || game.getLanguage().equals("nl") || game.getLanguage().equals("it")){
			emailLabel = new Label(game.getLocalized("INFO_PAGE_BUTTON_EMAIL"), new Label.LabelStyle(mediumFont, Color.WHITE));
		}
		else{
			emailLabel = new Label(game.getLocalized("INFO_PAGE_BUTTON_EMAIL"), new Label.LabelStyle(mediumFont, Color.WHITE));
		}
		rowY = feedbackCell.getY() + ((feedbackCell.getHeight()*scale)/2) - emailLabel.getHeight()/2;
		// The label x is the icon's unscaled width plus 70, giving a fixed gap after the icon.
		emailLabel.setPosition((feedbackIcon.getWidth())+70, rowY);
		emailLabel.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
        		game.shareByEmail();
			}
		});
		stage.addActor(emailLabel);
		
		//other our apps
		ourAppsCell = new Image(skin.getAtlas().findRegion("cell", 1));
		scale = stage.getWidth() / ourAppsCell.getWidth();
		ourAppsCell.setScale(scale);
		ourAppsCell.setPosition(0, feedbackCell.getY() - (ourAppsCell.getHeight()*scale) - 20);
		ourAppsCell.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
        		game.openDiscoverApps();
			}
		});
		stage.addActor(ourAppsCell);
		
		ourAppsIcon = new Image(skin.getDrawable("our_apps_icon"));
		ourAppsIcon.setScale(scale);
		ourAppsIcon.setPosition(25, ourAppsCell.getY() + ((ourAppsCell.getHeight()*scale)/2) - ((ourAppsIcon.getHeight()*scale)/2));
		ourAppsIcon.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
        		game.openDiscoverApps();
			}
		});
		stage.addActor(ourAppsIcon);
		
		if (game.getLanguage().equals("es") || game.getLanguage().equals("ru") || game.getLanguage().equals("pl") || game.getLanguage().equals("pt") || game.getLanguage().equals("es") || game.getLanguage().equals("nl") || game.getLanguage().equals("it")){
			otherAppsLabel = new Label(game.getLocalized("INFO_PAGE_OTHERAPPS"), new Label.LabelStyle(mediumFont, Color.WHITE));
		}
		else{
			otherAppsLabel = new Label(game.getLocalized("INFO_PAGE_OTHERAPPS"), new Label.LabelStyle(mediumFont, Color.WHITE));
		}
		rowY = ourAppsCell.getY() + ((ourAppsCell.getHeight()*scale)/2) - otherAppsLabel.getHeight()/2;
		otherAppsLabel.setPosition((ourAppsIcon.getWidth())+70, rowY);
		otherAppsLabel.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
        		game.openDiscoverApps();
			}
		});
		stage.addActor(otherAppsLabel);
		
		//music
		musicCell = new Image(skin.getAtlas().findRegion("cell", 2));
		// scaleMusicRow keeps this row's scale for the switch listener, which runs after scale has
		// been overwritten by later rows.
		scaleMusicRow = stage.getWidth() / musicCell.getWidth();
		scale = scaleMusicRow;
		musicCell.setScale(scale);
		musicCell.setPosition(0, ourAppsCell.getY() - (musicCell.getHeight()*scale) - 20);
		stage.addActor(musicCell);

		musicIcon = new Image(skin.getDrawable("music_icon"));
		musicIcon.setScale(scale);
		musicIcon.setPosition(25, musicCell.getY() + ((musicCell.getHeight()*scale)/2) - ((musicIcon.getHeight()*scale)/2));
		stage.addActor(musicIcon);
		
		musicSwitchBack = new Image(skin.getDrawable("switch_back"));
		musicSwitchBack.setScale(scale);
		// The switch back is right-aligned with a 25-unit margin and centred vertically in the
		// row.
		musicSwitchBack.setPosition(stage.getWidth()-(musicSwitchBack.getWidth()*scale)-25, musicCell.getY() + ((musicCell.getHeight()*scale)/2) - ((musicSwitchBack.getHeight()*scale)/2));
		stage.addActor(musicSwitchBack);
		
		musicSwitchFront = new Image(skin.getDrawable("switch_front"));
		musicSwitchFront.setScale(scale);
		// In the on position the knob's right edge lines up with the back's right edge; off is one
		// scaled knob width further left. For example, with stage width 720, knob width 100 and
		// scale 1, on is x 595 and off is x 495.
		setToMusicOn = stage.getWidth()-(musicSwitchFront.getWidth()*scale)-25;
		// The knob takes the back's y, computed from the back's height, so both share one bottom
		// edge.
		setToMusicY = musicCell.getY() + ((musicCell.getHeight()*scale)/2) - ((musicSwitchBack.getHeight()*scale)/2);
		if(musicOn){
			musicSwitchFront.setPosition(setToMusicOn, setToMusicY);
		}
		else{
			musicSwitchFront.setPosition(setToMusicOn-(musicSwitchFront.getWidth()*scaleMusicRow), setToMusicY);
		}
		musicSwitchFront.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// setMusicMuted receives the state from before the toggle, and the flag flips
				// afterwards. A moveTo duration of 0 makes the knob jump with no animation.
				if(musicOn){
					musicSwitchFront.addAction(Actions.moveTo(setToMusicOn-(musicSwitchFront.getWidth()*scaleMusicRow), setToMusicY, 0));
					game.setMusicMuted(musicOn);
					// Turning music off stops playback at once, while the other branch starts the
					// selected track when turning it on.
					game.stopMusic();
					musicOn = !musicOn;
				}
				else{
					musicSwitchFront.addAction(Actions.moveTo(setToMusicOn, setToMusicY, 0));
					game.setMusicMuted(musicOn);
					game.playSelectedTrack();
					musicOn = !musicOn;
				}
			}
		});
		stage.addActor(musicSwitchFront);
		
		if (game.getLanguage().equals("es") || game.getLanguage().equals("ru") || game.getLanguage().equals("pl") || game.getLanguage().equals("pt") || game.getLanguage().equals("es") || game.getLanguage().equals("nl") || game.getLanguage().equals("it")){
			musicLabel = new Label(game.getLocalized("INFO_PAGE_MUSIC"), new Label.LabelStyle(mediumFont, Color.WHITE));
		}
		else{
			musicLabel = new Label(game.getLocalized("INFO_PAGE_MUSIC"), new Label.LabelStyle(mediumFont, Color.WHITE));
		}
		rowY = musicCell.getY() + ((musicCell.getHeight()*scale)/2) - musicLabel.getHeight()/2;
		musicLabel.setPosition((musicIcon.getWidth())+70, rowY);
		stage.addActor(musicLabel);
		
		//fx
		fxCell = new Image(skin.getAtlas().findRegion("cell", 2));
		// scaleFXRow plays the same role for the sound switch as scaleMusicRow does for music.
		scaleFXRow = stage.getWidth() / fxCell.getWidth();
		scale = scaleFXRow;
		fxCell.setScale(scale);
		fxCell.setPosition(0, musicCell.getY() - (fxCell.getHeight()*scale) - 20);
		stage.addActor(fxCell);

		fxIcon = new Image(skin.getDrawable("fx_icon"));
		fxIcon.setScale(scale);
		fxIcon.setPosition(25, fxCell.getY() + ((fxCell.getHeight()*scale)/2) - ((fxIcon.getHeight()*scale)/2));
		stage.addActor(fxIcon);
		
		soundSwitchBack = new Image(skin.getDrawable("switch_back"));
		soundSwitchBack.setScale(scale);
		soundSwitchBack.setPosition(stage.getWidth()-(soundSwitchBack.getWidth()*scale)-25, fxCell.getY() + ((fxCell.getHeight()*scale)/2) - ((soundSwitchBack.getHeight()*scale)/2));
		stage.addActor(soundSwitchBack);
		
		soundSwitchFront = new Image(skin.getDrawable("switch_front"));
		soundSwitchFront.setScale(scale);
		setToSoundOn = stage.getWidth()-(soundSwitchFront.getWidth()*scale)-25;
		setToSoundY = fxCell.getY() + ((fxCell.getHeight()*scale)/2) - ((soundSwitchBack.getHeight()*scale)/2);
		if(soundOn){
			soundSwitchFront.setPosition(setToSoundOn, setToSoundY);
		}
		else{
			soundSwitchFront.setPosition(setToSoundOn-(soundSwitchFront.getWidth()*scaleFXRow), setToSoundY);
		}
		soundSwitchFront.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// setSoundMuted receives the state from before the toggle, and soundOn flips
				// afterwards.
				if(soundOn){
					soundSwitchFront.addAction(Actions.moveTo(setToSoundOn-(soundSwitchFront.getWidth()*scaleFXRow), setToSoundY, 0));
					// Unlike the music switch, nothing is started or stopped here; only the
					// setting and the local flag change.
					game.setSoundMuted(soundOn);
					soundOn = !soundOn;
				}
				else{
					soundSwitchFront.addAction(Actions.moveTo(setToSoundOn, setToSoundY, 0));
					game.setSoundMuted(soundOn);
					soundOn = !soundOn;
				}
			}
		});
		stage.addActor(soundSwitchFront);
		
		if (game.getLanguage().equals("es") || game.getLanguage().equals("ru") || game.getLanguage().equals("pl") || game.getLanguage().equals("fr") || game.getLanguage().equals("es") || game.getLanguage().equals("it")){
			soundLabel = new Label(game.getLocalized("INFO_PAGE_SOUNDFX"), new Label.LabelStyle(mediumFont, Color.WHITE));
		}
		else{
			soundLabel = new Label(game.getLocalized("INFO_PAGE_SOUNDFX"), new Label.LabelStyle(mediumFont, Color.WHITE));
		}
		rowY = fxCell.getY() + ((fxCell.getHeight()*scale)/2) - soundLabel.getHeight()/2;
		soundLabel.setPosition((fxIcon.getWidth())+70, rowY);
		stage.addActor(soundLabel);
		
		//remove ad
		removeAdCell = new Image(skin.getAtlas().findRegion("cell", 2));
		scale = stage.getWidth() / removeAdCell.getWidth();
		removeAdCell.setScale(scale);
		removeAdCell.setPosition(0, fxCell.getY() - (removeAdCell.getHeight()*scale) - 20);
		stage.addActor(removeAdCell);
		// The cell and its label both start the purchase flow. This row has no icon, and its label
		// reuses fxIcon's width to get the same x as the rows above.
		removeAdCell.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
        		game.launchPurchaseFlow();
			}
		});
		
		if (game.getLanguage().equals("es") || game.getLanguage().equals("ru") || game.getLanguage().equals("pl") || game.getLanguage().equals("fr") || game.getLanguage().equals("it")){
			removeAdLabel = new Label(game.getLocalized("INFO_PAGE_REMOVEAD"), new Label.LabelStyle(mediumFont, Color.WHITE));
		}
		else{
			removeAdLabel = new Label(game.getLocalized("INFO_PAGE_REMOVEAD"), new Label.LabelStyle(mediumFont, Color.WHITE));
		}
		rowY = removeAdCell.getY() + ((removeAdCell.getHeight()*scale)/2) - removeAdLabel.getHeight()/2;
		removeAdLabel.setPosition((fxIcon.getWidth())+70, rowY);
		removeAdLabel.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
        		game.launchPurchaseFlow();
			}
		});
		stage.addActor(removeAdLabel);
		
		//bottom bar and logo
		bottomBar = new Image(skin.getDrawable("bottom"));
		// scaleBottom keeps the bar's scale because the logo and share elements below reuse it
		// after scale changes.
		scale = stage.getWidth() / bottomBar.getWidth();
		scaleBottom = scale;
		bottomBar.setScale(scale);
		bottomBar.setPosition(0, 0);
		stage.addActor(bottomBar);
		
		msLogo = new Image(skin.getDrawable("ms_logo"));
		// Dividing by the logo width plus 150 keeps the scaled logo narrower than the stage; e.g.
		// a 570-wide logo on a 720-wide stage gets scale 1, leaving 75 on each side.
		scale = stage.getWidth() / (msLogo.getWidth()+150);
		msLogo.setScale(scale);
		// The y centres the logo in the gap between the top of the bottom bar and the bottom of
		// the last row.
		msLogo.setPosition((stage.getWidth()/2)-((msLogo.getWidth()*scale)/2), 
				((removeAdCell.getY()-(bottomBar.getHeight()*scaleBottom))/2)+(bottomBar.getHeight()*scaleBottom)-(msLogo.getHeight()*scale/2));
		// the logo is only shown if it fits between the last row and the bottom bar
		if(((removeAdCell.getY()-(bottomBar.getHeight()*scaleBottom))/2)>(msLogo.getHeight()*scale/2)){
			stage.addActor(msLogo);
		}
		// The listener is attached even when the logo was not added, in which case it never
		// receives input.
		msLogo.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
        		game.openFacebookPage();
			}
		});
		
		
		//share
		shareTitleLabel = new Label(game.getLocalized("SHARING_PAGE_TITLE"), new Label.LabelStyle(mediumFont, Color.WHITE));
		// The title is right-aligned with a 50-unit margin and placed 55 units below the top of
		// the bottom bar.
		shareTitleLabel.setPosition(stage.getWidth()-shareTitleLabel.getWidth()-50, (bottomBar.getHeight()*scaleBottom)-55);
		stage.addActor(shareTitleLabel);
		
        FileHandle shareIcon;
        shareIcon = Gdx.files.internal("data/share_icon.png");
        // The share icon is loaded as its own texture from data/share_icon.png, outside the skin
        // atlas, without mipmaps.
        Texture shareTexture = new Texture(shareIcon, null, false);
        TextureRegion shareRegion = new TextureRegion(shareTexture);
        TextureRegionDrawable shareDrawable = new TextureRegionDrawable(shareRegion);
        shareButton = new Image(shareDrawable);
        // The scale derives from the bar's scale: with a 720-wide stage and scaleBottom 1 it is
        // (720 - 200) / 720, about 0.72.
        scale = (stage.getWidth()*scaleBottom-200)/stage.getWidth();
        shareButton.setScale(scale);
        // The x subtracts the unscaled width times scaleBottom from the stage width; the button
        // sits 10 units above the stage bottom.
        shareButton.setPosition(stage.getWidth()-(shareButton.getWidth()*scaleBottom), 10);
        shareButton.addListener(new ClickListener() {
        	public void clicked(InputEvent event, float x, float y){
        		game.logFacebookShare();
        		// The shared text is the localized default message, a space, then the share URL.
        		String text = game.getLocalized("FACEBOOK_FEED_MESSAGE_DEFAULT")+" "+game.getShareUrl();

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                shareIntent.setType("text/plain");

                // createChooser wraps the plain-text ACTION_SEND intent so the user picks the
                // target app, and it is started through the game's Android context.
                Intent send = Intent.createChooser(shareIntent, null);
                game.getContext().startActivity(send);
        	}
        });
        stage.addActor(shareButton);
		
        facebookIcon = new Image(skin.getDrawable("share_facebook"));
        facebookIcon.setScale(scale);
        // Placed directly left of the share button, offset by its own width times scaleBottom.
        facebookIcon.setPosition(shareButton.getX()-(facebookIcon.getWidth()*scaleBottom), 10);
        facebookIcon.addListener(new ClickListener() {
        	public void clicked(InputEvent event, float x, float y){
        		// This click only passes the localized message and the share URL to game.logEvent;
        		// nothing is opened from here.
        		String shareName = game.getLocalized("FACEBOOK_FEED_MESSAGE_DEFAULT");
                game.logEvent(shareName, game.getShareUrl());
        	}
        });
        stage.addActor(facebookIcon);

        // Music starts only after the whole layout is built and only when the setting is enabled;
        // pause stops it again.
        if (game.isMusicEnabled()) {
            game.playSelectedTrack();
        }

	}

	@Override
	public void dispose() {
		disposeAssets();
	}

	/**
	 * Each resource is released and then nulled, so calls from hide, pause and dispose in any
	 * sequence never dispose one twice. Nulling the stage and atlas is what makes resume and show
	 * create them again.
	 */
	public void disposeAssets() {		
		if(skin != null){
			skin.dispose();
			skin = null;
		}
		if(atlas != null){
			atlas.dispose();
			atlas = null;
		}
		if(stage != null){
			stage.dispose();
			stage = null;
		}
		if(largeFont != null){
			largeFont.dispose();
			largeFont = null;
		}
		if(mediumFont != null){
			mediumFont.dispose();
			mediumFont = null;
		}
	}
}
