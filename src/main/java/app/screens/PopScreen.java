/*
 * Runs a tapping game in which items fall from y 1280 while the timer runs; each tap on an item
 * shows a pop animation and plays one of four sounds. show loads the sounds, the atlas and the
 * skin, then adds the background, the snow layers and the score label before the base show runs.
 * render advances the timer once the instruction panel is dismissed, spawns at most one item per
 * tenth of a second, and ends play when score reaches 25. incrementScore adds a point and
 * refreshes the label, and disposeAssets releases the atlas, the skin and the sounds.
 */
package app.screens;

import app.calendar.AdventCalendarGame;
import app.game.scene.FrameAnimatedImage;
import app.game.scene.ResultScreen;
import app.game.scene.TappableRegionImage;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RemoveActorAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import java.util.Random;
import java.util.Vector;

@SuppressWarnings("Duplicates")
public final class PopScreen extends BaseScreen {

  private TextureAtlas popAtlas;

  private Skin popSkin;
  private BitmapFont font;

  private Image backgroundImage;
  private Label scoreLabel;

  private Sound popSound1;
  private Sound popSound2;
  private Sound popSound3;
  private Sound popSound4;

  /**
   * Filled in show with the regions for the current snowfall mode; of its 12 slots, the sweets
   * mode fills the most, 10.
   */
  private TextureRegion[] frames;

  /**
   * Built in show from the four pop sounds, so a tap can pick one by random index.
   */
  private Vector<Sound> popSounds;

  /**
   * System.nanoTime of the latest spawn; render compares against it to space spawns 100 ms apart.
   */
  private long startTime;
  /**
   * Raised only through incrementScore; render treats 25 as level complete.
   */
  private int score = 0;

  public PopScreen(AdventCalendarGame game) {
    super(game);
  }

  /**
   * regionName picks the atlas region set; the region index comes from MathUtils.random(1, 3).
   * Every item is sized 180 by 180.
   */
  private void spawnFlake(String regionName) {
    final TappableRegionImage flake;
    flake = new TappableRegionImage(popSkin.getAtlas().findRegion(regionName, MathUtils.random(1,3)),this,stage);
    // X stays within 0 to 630, so a 180-wide item's right edge is at most 810; Y 1280 starts it at
    // the top.
    flake.setX(MathUtils.random(0,630));
    flake.setY(1280f);
    flake.setWidth(180f);
    flake.setHeight(180f);
    // Used as the move duration in seconds, not as a velocity: a value of 4 takes the item from y
    // 1280 to y -90, 1370 units, at about 342 units per second.
    float speed = MathUtils.random(2.0f, 5.0f);

    final MoveToAction action;
    action = Actions.moveTo(flake.getX(), -90f, speed, null);

    // Queued after the move so the item leaves the stage once it has fallen to y -90, which keeps
    // fallen items from building up on the stage.
    final RemoveActorAction removeAction = Actions.action(RemoveActorAction.class);
    removeAction.setTarget(flake);

    flake.addAction(Actions.sequence(action, removeAction));

    flake.addListener(new InputListener() {
      @Override
      public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        FrameAnimatedImage frameImage;
        frameImage = new FrameAnimatedImage(stage,skin,"pop_animation",4);
        // The animation is placed at the item's lower-left corner, read at tap time while the item
        // is still moving.
        frameImage.placeAt(flake.getX(),flake.getY());
        Gdx.app.log("Position", Float.toString(x) + ":" + Float.toString(y));
        stage.addActor(frameImage);

        Random r = new Random();

        // The index comes from the list size, so with the four sounds added in show it is always 0
        // to 3; a new Random is made on each tap.
        int random = r.nextInt(popSounds.size());

        popSounds.get(random).play(1f);

        // Returning true claims the touch for this item.
        return true;
      }
    });

    stage.addActor(flake);
    // Reset after each spawn so that render's 100 ms check counts from now.
    startTime = System.nanoTime();
  }

  @Override
  public final void render( final float delta ) {
    super.render(delta);

    // Gameloop
    stage.act(delta);

    // Draw the Scene to the buffer
    Gdx.gl.glClearColor(0.18f, 0.0f, 0.33f, 1.0f);
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

    // IF INSTRUCTION PANEL FINISHED, START THE PLAY
    if(instructionPanel.dismissed) {
      // Once the panel is dismissed the timer stays started; nothing here clears it.
      timerStarted = true;
    }

    // elapsed stops growing after ready, so it holds the finishing time passed to ResultScreen.
    if(!ready && timerStarted) {
      elapsed += delta;
      timerGroup.setTime(elapsed);
    }

    stage.draw();

    // Builds snowflakes
    if(elapsed > 0) {
      // Spawning waits until elapsed has counted at least one frame; 100000000 ns is 0.1 s, so at
      // 60 frames per second about every sixth frame spawns one item.
      if(System.nanoTime() - startTime > 100000000) {
        if(!ready) {
          // Each snowfall mode maps to the atlas region name given to spawnFlake; a mode that
          // matches none spawns nothing.
          if(com.cydarix.adventcalendar2014.AppState.snowfall.equalsIgnoreCase("snow")) spawnFlake("SnowFlake");
          if(com.cydarix.adventcalendar2014.AppState.snowfall.equalsIgnoreCase("reindeer")) spawnFlake("hearts");
          else if(com.cydarix.adventcalendar2014.AppState.snowfall.equalsIgnoreCase("sweets")) spawnFlake("sweets");
          else if(com.cydarix.adventcalendar2014.AppState.snowfall.equalsIgnoreCase("catsanddogs")) spawnFlake("catsanddogs");
          else if(com.cydarix.adventcalendar2014.AppState.snowfall.equalsIgnoreCase("hearts")) spawnFlake("hearts");
        }
      }
    }

    // LEVEL COMPLETE
    if(score >= 25) {
      ready = true;
      // The label shows 25 rather than the raw score, so a score past 25 still displays as 25.
      scoreLabel.setText(Integer.toString(25));
    }

    if(ready) {
      // The null check builds the result overlay only once, even though render keeps running after
      // ready.
      if(resultScreen == null) resultScreen = new ResultScreen(skin, stage, game, elapsed, 1000);
    }
  }

  @Override
  public final void disposeAssets() {
    super.disposeAssets();
    // The atlas is unloaded from the shared asset manager; the local skin and atlas are then
    // disposed and nulled so that a second call skips them.
    AdventCalendarGame.assets.unload("graphics/atlases/g_pop.atlas");

    if(popSkin != null) {
      popSkin.dispose();
      popSkin = null;
    }

    if(popAtlas != null) {
      popAtlas.dispose();
      popAtlas = null;
    }
    popSound1.dispose();
    popSound2.dispose();
    popSound3.dispose();
    popSound4.dispose();
  }

  public final void incrementScore() {
    score++;
    scoreLabel.setText(Integer.toString(score));
  }

  @Override
  public final void show() {
    popSound1 = Gdx.audio.newSound(Gdx.files.internal("audio/pop1.ogg"));
    popSound2 = Gdx.audio.newSound(Gdx.files.internal("audio/pop2.ogg"));
    popSound3 = Gdx.audio.newSound(Gdx.files.internal("audio/pop3.ogg"));
    popSound4 = Gdx.audio.newSound(Gdx.files.internal("audio/pop4.ogg"));

    // The list order has no effect, since a tap picks a sound by random index.
    popSounds = new Vector<Sound>();
    popSounds.add(popSound1);
    popSounds.add(popSound2);
    popSounds.add(popSound3);
    popSounds.add(popSound4);

    // INIT
    // LOAD ATLAS
    if(popAtlas == null) popAtlas = new TextureAtlas();
    // popAtlas falls back to an empty atlas when g_pop.atlas is not loaded in the asset manager,
    // so the Skin below always gets a non-null atlas.
    if(AdventCalendarGame.assets.isLoaded("graphics/atlases/g_pop.atlas")) {
      popAtlas = AdventCalendarGame.assets.get("graphics/atlases/g_pop.atlas", TextureAtlas.class);
    }
    popSkin = new Skin(skinFile, popAtlas);

    TextureAtlas atlas = skin.getAtlas();
    TextureRegion back = atlas.findRegion("background", 1);

    // GAME SPECIFIC BACKGROUND
    backgroundImage = new Image(back);
    backgroundImage.setX(0f);
    backgroundImage.setY(0f);
    // Dividing the stage size by the region size stretches the region to fill the stage; a
    // 360-wide region on a 720-wide stage gets scaleX 2.
    float scaleX = stage.getWidth() / back.getRegionWidth();
    float scaleY = stage.getHeight() / back.getRegionHeight();
    backgroundImage.setScale(scaleX, scaleY);
    stage.addActor(backgroundImage);

    // Background snow
    TextureRegion middleSnow = popSkin.getRegion("Stage2SnowflakesStaticBottom");
    Image snowBackgroundImage = new Image(middleSnow);
    scaleX = stage.getWidth() / middleSnow.getRegionWidth();
    scaleY = stage.getHeight() / middleSnow.getRegionHeight();
    snowBackgroundImage.setScale(scaleX, scaleY);
    stage.addActor(snowBackgroundImage);

    // Bottom snow
    TextureRegion bottomSnow = popSkin.getRegion("BottomSnow");
    Image bottomSnowImage = new Image(bottomSnow);
    scaleX = stage.getWidth() / bottomSnow.getRegionWidth();
    scaleY = stage.getHeight() / bottomSnow.getRegionHeight();
    bottomSnowImage.setScale(scaleX, scaleY);
    // After scaling to full stage height, the image's top edge lands at y 400, so only its top 400
    // units show above the bottom edge.
    bottomSnowImage.setPosition(0f, 400f - stage.getHeight());
    stage.addActor(bottomSnowImage);

    font = popSkin.getFont("arial50");

    // Score label
    Label.LabelStyle scoreLabelStyle = new Label.LabelStyle(font, Color.WHITE);
    scoreLabel = new Label("0", scoreLabelStyle);
    scoreLabel.setFontScale(2f);
    // Centred using the unscaled label width, 250 units below the top.
    scoreLabel.setPosition((stage.getWidth() / 2f) - (scoreLabel.getWidth() / 2f), (stage.getHeight() - 250f));
    stage.addActor(scoreLabel);

    frames = new TextureRegion[12];

    // The snowfall mode sets how many frame regions load: 3 for snow, 1 for reindeer, 10 for
    // sweets, 3 for catsanddogs and 4 for hearts; the remaining slots stay null.
    if (com.cydarix.adventcalendar2014.AppState.snowfall.equalsIgnoreCase("snow")) {
      // PopulateFrames
      for (int index = 1; index < 4; index++) {
        frames[index - 1] = popSkin.getAtlas().findRegion("SnowFlake", index);
      }
    } else if (com.cydarix.adventcalendar2014.AppState.snowfall.equalsIgnoreCase("reindeer")) {
      frames[0] = popSkin.getAtlas().findRegion("reindeer", 1);
    } else if(com.cydarix.adventcalendar2014.AppState.snowfall.equalsIgnoreCase("sweets")) {
      for (int index = 1; index < 11; index++) {
        frames[index - 1] = popSkin.getAtlas().findRegion("sweets", index);
      }
    } else if(com.cydarix.adventcalendar2014.AppState.snowfall.equalsIgnoreCase("catsanddogs")) {
      for (int index = 1; index < 4; index++) {
        frames[index - 1] = popSkin.getAtlas().findRegion("catsanddogs", index);
      }
    } else if(com.cydarix.adventcalendar2014.AppState.snowfall.equalsIgnoreCase("hearts")) {
      for (int index = 1; index < 5; index++) {
        frames[index - 1] = popSkin.getAtlas().findRegion("hearts", index);
      }
    }

    super.show();
  }
}
