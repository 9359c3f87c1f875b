package app.screens;

import app.calendar.AdventCalendarGame;
import app.game.scene.ResultScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

@SuppressWarnings("Duplicates")
public final class ReactScreen extends BaseScreen {

  private TextureAtlas atlas7;

  private Skin skin7;
  private Image reactOffImage;
  private Image backgroundImage;

  private Sound successSound;
  private Sound failSound;

  private float delay = 0f;
  private boolean triggered = false;
  private boolean reacted = false;
  // Set when the player taps before the image switches on
  private boolean tapped = false;

  public ReactScreen(AdventCalendarGame game) {
    super(game);
  }

  @Override
  public final void render( final float delta ) {
    super.render(delta);

    // The triggered flag makes the delay get picked once, so later frames do not keep drawing a
    // new one and push the switch back.
    if(bottomBar.dismissed && !triggered) {
      if(bottomBar.dismissed) {
        triggered = true;
        delay = MathUtils.f(3.0f,7.5f);
      }
    }

    if(Gdx.d.i()) {
      if(!triggered) {
        if(bottomBar.dismissed) {
          triggered = true;
          delay = MathUtils.f(3.0f,7.5f);
        }
      }
    }

    if(triggered) {
      if(!ready) {
        elapsed += delta;

        if(!reacted) {
          if(elapsed >= delay) {
            reactOffImage.y0(skin7.p("react_on"));
            // Resetting elapsed at the switch makes it measure reaction time from react_on, not
            // time since the game started.
            elapsed = 0;
            reacted = true;
            buttonsPanel.L0(elapsed);
          }
        } else {
          buttonsPanel.L0(elapsed);
        }
      }
    }

    // LEVEL COMPLETE
    if(ready) {
      if(calendarPanel == null) {
        // ready stays true on every later frame, so the null check keeps this to a single
        // ResultScreen.
        calendarPanel = new ResultScreen(skin, stage, game, elapsed, tapped);
      }
    }

    // Gameloop
    stage.L(delta);

    // Draw the Scene to the buffer
    Gdx.f.glClearColor(0.4f, 0.8f, 0.0f, 1.0f);
    Gdx.f.glClear(16384); // GL_COLOR_BUFFER_BIT
    stage.S();
  }

  @Override
  public final void disposeAssets() {
    super.disposeAssets();
    game.assets.X("graphics/atlases/g_react.atlas");

    if(skin7 != null) {
      skin7.a();
      skin7 = null;
    }

    if(atlas7 != null) {
      atlas7.a();
      atlas7 = null;
    }
  }

  @Override
  public final void show() {
    successSound = Gdx.c.c(Gdx.e.f("audio/react_sucess.ogg"));
    failSound = Gdx.c.c(Gdx.e.f("audio/react_fail.ogg"));

    // INIT
    FileHandle fileHandle;

    fileHandle = skinFile;

    // LOAD ATLAS
    if(atlas7 == null) atlas7 = new TextureAtlas();
    if(AdventCalendarGame.assets.Q("graphics/atlases/g_react.atlas")) {
      atlas7 = AdventCalendarGame.assets.o(TextureAtlas.class, "graphics/atlases/g_react.atlas");
    }
    skin7 = new Skin(fileHandle, atlas7);

    // Background
    Drawable background = skin.p("tutorial_background_white");
    image = new Image(background);
    image.o0(stage.a0());
    image.b0(stage.X());
    stage.M(image);

    // REACT ON BACKGROUND
    TextureRegion region = skin.o().c(2,"background");
    backgroundImage = new Image(region);
    backgroundImage.p0(0f);
    backgroundImage.q0(0f);
    // This stretches the region to the stage size: a 360-wide region on a 720-wide stage gives
    // scaleX 2.
    float scaleX = (float) stage.a0() / (float) region.c();
    float scaleY = (float) stage.X() / (float) region.b();
    backgroundImage.h0(scaleX, scaleY);
    stage.M(backgroundImage);

    Drawable reactOn = skin7.p("react_off");
    reactOffImage = new Image(reactOn);
    float reactOffImageX = ((float) stage.a0() / 2f) - ((float)reactOffImage.G() / 2f);
    reactOffImage.p0(reactOffImageX);
    float reactOffImageY = ((float) stage.X() / 2f) - ((float)reactOffImage.x() / 2f);
    reactOffImage.q0(reactOffImageY);
    reactOffImage.n(new ClickListener() {
      @Override
      public final void l(float x, float y) {
        // Taps before the delay is chosen are ignored. A tap while triggered but not yet switched
        // counts as early.
        if(triggered) {
          if(!reacted) {
            if (game.canShowAd())
              failSound.s(1f);
            tapped = true;
            ready = true;
          } else {
            if (game.canShowAd())
              successSound.s(1f);
            ready = true;
          }
        }
      }
    });
    stage.M(reactOffImage);

    super.show();
  }
}
