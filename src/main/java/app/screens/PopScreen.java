package app.screens;

import app.calendar.AdventCalendarGame;
import app.game.scene.FrameAnimatedImage;
import app.game.scene.ResultScreen;
import app.game.scene.TappableRegionImage;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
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

  private TextureAtlas atlas9;

  private Skin skin9;
  private BitmapFont font;

  private Image backgroundImage;
  private Label scoreLabel;

  private Sound popSound1;
  private Sound popSound2;
  private Sound popSound3;
  private Sound popSound4;

  private TextureRegion[] frames;

  private Vector<Sound> popSounds;

  private long startTime;
  private int score = 0;

  public PopScreen(AdventCalendarGame game) {
    super(game);
  }

  /**
   * str picks the atlas region set; the region index comes from MathUtils.h(1, 3). Every item is
   * sized 180 by 180.
   */
  private void spawnFlake(String str) {
    final TappableRegionImage flake;
    flake = new TappableRegionImage(skin9.o().c(MathUtils.h(1,3), str),this,stage);
    flake.p0(MathUtils.h(0,630));
    flake.q0(1280f);
    flake.o0(180f);
    flake.b0(180f);
    float speed = MathUtils.f(2.0f, 5.0f);

    final MoveToAction action;
    // The move keeps the flake's own x, so each item falls straight down its column.
    action = Actions.k(flake.H(), -90f, speed, null);

    final RemoveActorAction removeAction = Actions.a(RemoveActorAction.class);
    // The remove action is bound to this flake, so only this item leaves the stage once its move
    // ends.
    removeAction.g(flake);

    flake.l(Actions.r(action, removeAction));

    flake.n(new InputListener() {
      @Override
      public boolean i(InputEvent event, float x, float y, int pointer, int button) {
        FrameAnimatedImage frameImage;
        frameImage = new FrameAnimatedImage(stage,skin,"pop_animation",4);
        frameImage.z0(flake.H(),flake.J());
        Gdx.a.b("Position", Float.toString(x) + ":" + Float.toString(y));
        stage.M(frameImage);

        // This picks an index from 0 to size - 1 over the four pop sounds filled in show().
        Random r = new Random();

        int random = r.nextInt(popSounds.size());

        popSounds.get(random).s(1f);

        return true;
      }
    });

    stage.M(flake);
    // Each spawn resets the clock. render adds another item once 100,000,000 ns (0.1 s) have
    // passed, which is about ten per second while in play.
    startTime = System.nanoTime();
  }

  @Override
  public final void render( final float delta ) {
    super.render(delta);

    // Gameloop
    stage.L(delta);

    // Draw the Scene to the buffer
    Gdx.f.glClearColor(0.18f, 0.0f, 0.33f, 1.0f);
    Gdx.f.glClear(16384); // GL_COLOR_BUFFER_BIT

    // IF INSTRUCTION PANEL FINISHED, START THE PLAY
    if(bottomBar.dismissed) {
      paused = true;
    }

    if(!ready && paused) {
      elapsed += delta;
      buttonsPanel.L0(elapsed);
    }

    // The stage is drawn before spawning, so an item added this frame first shows on the next
    // frame.
    stage.S();

    // Builds snowflakes
    if(elapsed > 0) {
      if(System.nanoTime() - startTime > 100000000) {
        if(!ready) {
          if(com.facebook.internal.w.c.equalsIgnoreCase("snow")) spawnFlake("SnowFlake");
          // This chain is separate from the "snow" check above. The "reindeer" theme spawns from
          // the "hearts" regions.
          if(com.facebook.internal.w.c.equalsIgnoreCase("reindeer")) spawnFlake("hearts");
          else if(com.facebook.internal.w.c.equalsIgnoreCase("sweets")) spawnFlake("sweets");
          else if(com.facebook.internal.w.c.equalsIgnoreCase("catsanddogs")) spawnFlake("catsanddogs");
          else if(com.facebook.internal.w.c.equalsIgnoreCase("hearts")) spawnFlake("hearts");
        }
      }
    }

    // LEVEL COMPLETE
    if(score >= 25) {
      // The label is pinned to 25 even if score has gone higher.
      ready = true;
      scoreLabel.B0(Integer.toString(25));
    }

    if(ready) {
      if(calendarPanel == null) calendarPanel = new ResultScreen(skin, stage, game, elapsed, 1000);
    }
  }

  @Override
  public final void disposeAssets() {
    super.disposeAssets();
    game.assets.X("graphics/atlases/g_pop.atlas");

    if(skin9 != null) {
      skin9.a();
      skin9 = null;
    }

    if(atlas9 != null) {
      atlas9.a();
      atlas9 = null;
    }
  }

  /**
   * Each call updates the label at once, so it always shows the current score.
   */
  public final void incrementScore() {
    score++;
    scoreLabel.B0(Integer.toString(score));
  }

  @Override
  public final void show() {
    popSound1 = Gdx.c.c(Gdx.e.f("audio/pop1.ogg"));
    popSound2 = Gdx.c.c(Gdx.e.f("audio/pop2.ogg"));
    popSound3 = Gdx.c.c(Gdx.e.f("audio/pop3.ogg"));
    popSound4 = Gdx.c.c(Gdx.e.f("audio/pop4.ogg"));

    popSounds = new Vector<Sound>();
    popSounds.add(popSound1);
    popSounds.add(popSound2);
    popSounds.add(popSound3);
    popSounds.add(popSound4);

    // INIT
    FileHandle fileHandle;

    fileHandle = skinFile;

    // LOAD ATLAS
    if(atlas9 == null) atlas9 = new TextureAtlas();
    if(AdventCalendarGame.assets.Q("graphics/atlases/g_pop.atlas")) {
      atlas9 = AdventCalendarGame.assets.o(TextureAtlas.class, "graphics/atlases/g_pop.atlas");
    }
    skin9 = new Skin(fileHandle, atlas9);

    TextureAtlas atlas = skin.o();
    TextureRegion back = atlas.c(1,"background");

    // GAME SPECIFIC BACKGROUND
    TextureRegion region = back;
    backgroundImage = new Image(region);
    backgroundImage.p0(0f);
    backgroundImage.q0(0f);
    float scaleX = (float)stage.a0() / (float)region.c();
    float scaleY = (float)stage.X() / (float)region.b();
    backgroundImage.h0(scaleX, scaleY);
    stage.M(backgroundImage);

    // Background snow
    TextureRegion middleSnow = skin9.L("Stage2SnowflakesStaticBottom");
    Image snowBackgroundImage = new Image(middleSnow);
    scaleX = (float)stage.a0() / (float)middleSnow.c();
    scaleY = (float)stage.X() / (float)middleSnow.b();
    snowBackgroundImage.h0(scaleX, scaleY);
    stage.M(snowBackgroundImage);

    // Bottom snow
    TextureRegion bottomSnow = skin9.L("BottomSnow");
    Image bottomSnowImage = new Image(bottomSnow);
    scaleX = (float)stage.a0() / (float)bottomSnow.c();
    scaleY = (float)stage.X() / (float)bottomSnow.b();
    bottomSnowImage.h0(scaleX, scaleY);
    // The image is scaled to the full stage height and then lowered, so only its top 400 units
    // show. On a 1280-high stage it sits at -880.
    bottomSnowImage.d0(0f, 400f - stage.X());
    stage.M(bottomSnowImage);

    font = skin9.y("arial50");

    // Score label
    Label.LabelStyle scoreLabelStyle = new Label.LabelStyle(font, Color.g);
    scoreLabel = new Label("0", scoreLabelStyle);
    scoreLabel.A0(2f);
    scoreLabel.d0((stage.a0() / 2f) - (scoreLabel.G() / 2f), (stage.X() - 250f));
    stage.M(scoreLabel);

    // There are 12 slots and the largest set, sweets, fills 10. Slots that are not filled stay
    // null, and an unmatched theme leaves all 12 null.
    frames = new TextureRegion[12];

    if (com.facebook.internal.w.c.equalsIgnoreCase("snow")) {
      // PopulateFrames
      for (int index = 1; index < 4; index++) {
        frames[index - 1] = skin9.o().c(index, "SnowFlake");
      }
    } else if (com.facebook.internal.w.c.equalsIgnoreCase("reindeer")) {
      frames[0] = skin9.o().c(1, "reindeer");
    } else if(com.facebook.internal.w.c.equalsIgnoreCase("sweets")) {
      for (int index = 1; index < 11; index++) {
        frames[index - 1] = skin9.o().c(index, "sweets");
      }
    } else if(com.facebook.internal.w.c.equalsIgnoreCase("catsanddogs")) {
      for (int index = 1; index < 4; index++) {
        frames[index - 1] = skin9.o().c(index, "catsanddogs");
      }
    } else if(com.facebook.internal.w.c.equalsIgnoreCase("hearts")) {
      for (int index = 1; index < 5; index++) {
        frames[index - 1] = skin9.o().c(index, "hearts");
      }
    }

    super.show();
  }
}
