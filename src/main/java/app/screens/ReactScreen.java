package app.screens;

import app.calendar.AdventCalendarGame;
import app.game.scene.ResultScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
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
    if(instructionPanel.dismissed && !triggered) {
      if(instructionPanel.dismissed) {
        triggered = true;
        delay = MathUtils.random(3.0f,7.5f);
      }
    }

    if(Gdx.input.isTouched()) {
      if(!triggered) {
        if(instructionPanel.dismissed) {
          triggered = true;
          delay = MathUtils.random(3.0f,7.5f);
        }
      }
    }

    if(triggered) {
      if(!ready) {
        elapsed += delta;

        if(!reacted) {
          if(elapsed >= delay) {
            reactOffImage.setDrawable(skin7.getDrawable("react_on"));
            // Resetting elapsed at the switch makes it measure reaction time from react_on, not
            // time since the game started.
            elapsed = 0;
            reacted = true;
            timerGroup.setTime(elapsed);
          }
        } else {
          timerGroup.setTime(elapsed);
        }
      }
    }

    // LEVEL COMPLETE
    if(ready) {
      if(resultScreen == null) {
        // ready stays true on every later frame, so the null check keeps this to a single
        // ResultScreen.
        resultScreen = new ResultScreen(skin, stage, game, elapsed, tapped);
      }
    }

    // Gameloop
    stage.act(delta);

    // Draw the Scene to the buffer
    Gdx.gl.glClearColor(0.4f, 0.8f, 0.0f, 1.0f);
    Gdx.gl.glClear(16384); // GL_COLOR_BUFFER_BIT
    stage.draw();
  }

  @Override
  public final void disposeAssets() {
    super.disposeAssets();
    game.assets.unload("graphics/atlases/g_react.atlas");

    if(skin7 != null) {
      skin7.dispose();
      skin7 = null;
    }

    if(atlas7 != null) {
      atlas7.dispose();
      atlas7 = null;
    }
    successSound.dispose();
    failSound.dispose();
  }

  @Override
  public final void show() {
    successSound = Gdx.audio.newSound(Gdx.files.internal("audio/react_sucess.ogg"));
    failSound = Gdx.audio.newSound(Gdx.files.internal("audio/react_fail.ogg"));

    // INIT
    FileHandle fileHandle;

    fileHandle = skinFile;

    // LOAD ATLAS
    if(atlas7 == null) atlas7 = new TextureAtlas();
    if(AdventCalendarGame.assets.isLoaded("graphics/atlases/g_react.atlas")) {
      atlas7 = AdventCalendarGame.assets.get("graphics/atlases/g_react.atlas", TextureAtlas.class);
    }
    skin7 = new Skin(fileHandle, atlas7);

    // Background
    Drawable background = skin.getDrawable("tutorial_background_white");
    image = new Image(background);
    image.setWidth(stage.getWidth());
    image.setHeight(stage.getHeight());
    stage.addActor(image);

    // REACT ON BACKGROUND
    TextureRegion region = skin.getAtlas().findRegion("background", 2);
    backgroundImage = new Image(region);
    backgroundImage.setX(0f);
    backgroundImage.setY(0f);
    // This stretches the region to the stage size: a 360-wide region on a 720-wide stage gives
    // scaleX 2.
    float scaleX = (float) stage.getWidth() / (float) region.getRegionWidth();
    float scaleY = (float) stage.getHeight() / (float) region.getRegionHeight();
    backgroundImage.setScale(scaleX, scaleY);
    stage.addActor(backgroundImage);

    Drawable reactOn = skin7.getDrawable("react_off");
    reactOffImage = new Image(reactOn);
    float reactOffImageX = ((float) stage.getWidth() / 2f) - ((float)reactOffImage.getWidth() / 2f);
    reactOffImage.setX(reactOffImageX);
    float reactOffImageY = ((float) stage.getHeight() / 2f) - ((float)reactOffImage.getHeight() / 2f);
    reactOffImage.setY(reactOffImageY);
    reactOffImage.addListener(new ClickListener() {
      @Override
      public final void clicked(InputEvent event, float x, float y) {
        // Taps before the delay is chosen are ignored. A tap while triggered but not yet switched
        // counts as early.
        if(triggered) {
          if(!reacted) {
            if (game.isSoundEnabled())
              failSound.play(1f);
            tapped = true;
            ready = true;
          } else {
            if (game.isSoundEnabled())
              successSound.play(1f);
            ready = true;
          }
        }
      }
    });
    stage.addActor(reactOffImage);

    super.show();
  }
}
