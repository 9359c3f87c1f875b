/*
 * Runs a reaction test. Once the instruction panel is dismissed, a random wait of 3 to 7.5 seconds
 * starts; the centre image then switches from react_off to react_on, and the timer measures how
 * fast the player taps it. render drives both the wait and the timer from elapsed, while the
 * image's click listener ends play and records whether the tap came too early. Both pass their
 * outcome to ResultScreen through ready, elapsed and tappedEarly.
 */
package app.screens;

import app.calendar.AdventCalendarGame;
import app.game.scene.ResultScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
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

  private TextureAtlas reactAtlas;

  private Skin reactSkin;
  private Image reactOffImage;
  private Image backgroundImage;

  private Sound successSound;
  private Sound failSound;

  /**
   * Random wait chosen once when play is triggered; elapsed is compared against it until the
   * switch.
   */
  private float delay = 0f;
  /**
   * Set once the wait has been chosen; the click listener ignores taps until then.
   */
  private boolean triggered = false;
  /**
   * Marks that react_on is showing and that elapsed now counts reaction time.
   */
  private boolean switchedOn = false;
  // Set when the player taps before the image switches on
  private boolean tappedEarly = false;

  public ReactScreen(AdventCalendarGame game) {
    super(game);
  }

  @Override
  public final void render( final float delta ) {
    super.render(delta);

    // triggered guards both this block and the touch check below, so delay is drawn only once.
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

        if(!switchedOn) {
          if(elapsed >= delay) {
            reactOffImage.setDrawable(reactSkin.getDrawable("react_on"));
            // elapsed counts the wait up to delay and is reset here, so from now on it counts only
            // reaction time; with delay 4.2, a tap 0.35 s after the switch leaves elapsed at 0.35.
            elapsed = 0;
            switchedOn = true;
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
        // elapsed stops advancing once ready is set, so the value passed is the time at the tap.
        resultScreen = new ResultScreen(skin, stage, game, elapsed, tappedEarly);
      }
    }

    // Gameloop
    stage.act(delta);

    // Draw the Scene to the buffer
    Gdx.gl.glClearColor(0.4f, 0.8f, 0.0f, 1.0f);
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    stage.draw();
  }

  @Override
  public final void disposeAssets() {
    super.disposeAssets();
    AdventCalendarGame.assets.unload("graphics/atlases/g_react.atlas");

    if(reactSkin != null) {
      reactSkin.dispose();
      reactSkin = null;
    }

    if(reactAtlas != null) {
      reactAtlas.dispose();
      reactAtlas = null;
    }
    successSound.dispose();
    failSound.dispose();
  }

  @Override
  public final void show() {
    successSound = Gdx.audio.newSound(Gdx.files.internal("audio/react_sucess.ogg"));
    failSound = Gdx.audio.newSound(Gdx.files.internal("audio/react_fail.ogg"));

    // INIT
    // LOAD ATLAS
    if(reactAtlas == null) reactAtlas = new TextureAtlas();
    // Falls back to an empty atlas when g_react.atlas is not loaded, so the Skin below always gets
    // a non-null atlas.
    if(AdventCalendarGame.assets.isLoaded("graphics/atlases/g_react.atlas")) {
      reactAtlas = AdventCalendarGame.assets.get("graphics/atlases/g_react.atlas", TextureAtlas.class);
    }
    reactSkin = new Skin(skinFile, reactAtlas);

    // Background
    Drawable background = skin.getDrawable("tutorial_background_white");
    // image is a base-class field; this full-stage white drawable sits under the scaled
    // background.
    image = new Image(background);
    image.setWidth(stage.getWidth());
    image.setHeight(stage.getHeight());
    stage.addActor(image);

    // REACT ON BACKGROUND
    TextureRegion region = skin.getAtlas().findRegion("background", 2);
    backgroundImage = new Image(region);
    backgroundImage.setX(0f);
    backgroundImage.setY(0f);
    float scaleX = stage.getWidth() / region.getRegionWidth();
    float scaleY = stage.getHeight() / region.getRegionHeight();
    backgroundImage.setScale(scaleX, scaleY);
    stage.addActor(backgroundImage);

    Drawable reactOff = reactSkin.getDrawable("react_off");
    reactOffImage = new Image(reactOff);
    // Centred using the image's own size, taken from the react_off drawable.
    float reactOffImageX = (stage.getWidth() / 2f) - (reactOffImage.getWidth() / 2f);
    reactOffImage.setX(reactOffImageX);
    float reactOffImageY = (stage.getHeight() / 2f) - (reactOffImage.getHeight() / 2f);
    reactOffImage.setY(reactOffImageY);
    reactOffImage.addListener(new ClickListener() {
      @Override
      public final void clicked(InputEvent event, float x, float y) {
        // A tap before triggering does nothing; after it, a tap before the switch is marked early
        // and ends play just as a timed tap does.
        if(triggered) {
          if(!switchedOn) {
            if (game.isSoundEnabled())
              failSound.play(1f);
            tappedEarly = true;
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
