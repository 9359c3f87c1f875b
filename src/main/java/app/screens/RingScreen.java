/*
 * Runs a bell-ringing game: the player drags a bell up and down, and each time it is pushed past
 * the end opposite the last one, it rings and the count rises; 25 rings end play. show builds the
 * background, the bell, the score label and a stage listener. touchDown claims a touch only on the
 * bell, and touchDragged moves the bell, swaps its image by height and reports ends.
 * handleEndReached counts rings and alternates two bell sounds, while render runs the timer from
 * the first touch after the instruction panel is dismissed and opens ResultScreen when play is
 * done.
 */
package app.screens;

import app.calendar.AdventCalendarGame;
import app.game.scene.ResultScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

@SuppressWarnings("Duplicates")
public final class RingScreen extends BaseScreen {

  private TextureAtlas ringAtlas;

  private Skin ringSkin;
  private BitmapFont font;

  private Image backgroundImage;
  private Image ringImage;
  private Label scoreLabel;

  private Sound bellSoundA;
  private Sound bellSoundB;

  /**
   * The last end reported: 0 before any, then 1 or 2; handleEndReached compares it with
   * reachedEnd.
   */
  private int previousEnd = 0;
  /**
   * Set by touchDragged to 1 past topLimit or 2 past bottomLimit, just before handleEndReached
   * runs.
   */
  int reachedEnd;

  private int count = 0;

  /**
   * Alternates which of the two bell sounds the next ring plays.
   */
  private boolean toggle = false;

  /**
   * The stage y range within which the bell follows the drag.
   */
  private int topLimit = 300;
  private int bottomLimit = 980;
  /**
   * Computed in show as (980 - 300) / 5 = 136, the height of each bell image band.
   */
  private int bellSpacing = 0;

  public RingScreen(AdventCalendarGame game) {
    super(game);
  }

  // Counts a ring each time the bell is pushed to a different end than before
  static void handleEndReached( final RingScreen owner ) {

    // Reaching the same end again, as in 2 then 2, only updates previousEnd; 2 then 1 counts one
    // ring.
    if( (owner.previousEnd == 0) || (owner.previousEnd != owner.reachedEnd) ) {

      if(owner.game.isSoundEnabled()) {
        if( !owner.toggle) {
          owner.toggle = true;
          // Stopping first restarts the sound instead of layering a second play over it.
          owner.bellSoundA.stop();
          owner.bellSoundA.play(1f);
        } else {
          owner.toggle = false;
          owner.bellSoundB.stop();
          owner.bellSoundB.play(1f);
        }
      }

      owner.count++;
      owner.scoreLabel.setText(Integer.toString(owner.count));
    }
    // Updated on every call, counted or not, so repeated reports of one end never add rings.
    owner.previousEnd = owner.reachedEnd;
  }

  @Override
  public final void render( final float delta ) {
    super.render(delta);

    // Start play once the instruction panel is dismissed and the screen is touched
    if(instructionPanel != null && instructionPanel.dismissed && Gdx.input.isTouched()) {
      // Setting timerStarted starts the timer below, and nothing in this class sets it back to false.
      timerStarted = true;
    }

    // If still in play
    if( !ready ) {

      if( timerStarted ) {
        elapsed += delta;
        timerGroup.setTime(elapsed);
      }
    }

    // LEVEL COMPLETE
    if( count >= 25 ) {
      ready = true;
    }

    if(ready) {
      if(resultScreen == null) {
        // Created once; elapsed has stopped advancing, so it holds the finishing time.
        resultScreen  = new ResultScreen(skin, stage, game, elapsed, 500);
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
    AdventCalendarGame.assets.unload("graphics/atlases/g_ring.atlas");

    if(ringSkin != null) {
      ringSkin.dispose();
      ringSkin = null;
    }

    if(ringAtlas != null) {
      ringAtlas.dispose();
      ringAtlas = null;
    }
  }

  @Override
  public final void show() {
    bellSoundA = Gdx.audio.newSound(Gdx.files.internal("audio/ring_1.ogg"));
    // Both sounds load the same file; having two instances lets handleEndReached stop and replay
    // them in turn.
    bellSoundB = Gdx.audio.newSound(Gdx.files.internal("audio/ring_1.ogg"));

    // INIT
    // LOAD ATLAS
    if(ringAtlas == null) ringAtlas = new TextureAtlas();
    // Falls back to an empty atlas when g_ring.atlas is not loaded, so the Skin below always gets
    // a non-null atlas.
    if(AdventCalendarGame.assets.isLoaded("graphics/atlases/g_ring.atlas")) {
      ringAtlas = AdventCalendarGame.assets.get("graphics/atlases/g_ring.atlas", TextureAtlas.class);
    }
    ringSkin = new Skin(skinFile, ringAtlas);

    // GAME SPECIFIC BACKGROUND
    TextureRegion region = skin.getAtlas().findRegion("background", 2);
    backgroundImage = new Image(region);
    backgroundImage.setX(0f);
    backgroundImage.setY(0f);
    float scaleX = stage.getWidth() / region.getRegionWidth();
    float scaleY = stage.getHeight() / region.getRegionHeight();
    backgroundImage.setScale(scaleX, scaleY);
    stage.addActor(backgroundImage);

    font = ringSkin.getFont("arial50");

    bellSpacing = (bottomLimit - topLimit) / 5;

    // DEFINE REGION
    Drawable ringA = ringSkin.getDrawable("ring_bell1");
    Drawable ringB = ringSkin.getDrawable("ring_bell2");
    Drawable ringC = ringSkin.getDrawable("ring_bell3");
    Drawable ringD = ringSkin.getDrawable("ring_bell4");
    Drawable ringE = ringSkin.getDrawable("ring_bell5");

    // Centre the bell on screen
    ringImage = new Image(ringC);
    float ringImageX = ui.HorizontalCentring.leftToCentre(ringImage, 2f, (float) stage.getWidth() / 2f);
    float ringImageY = stage.getHeight() / 2f;
    ui.CentredPlacement.placeCentredOnY(ringImage, 2f, ringImageY, ringImage, ringImageX);

    stage.addListener(new InputListener() {
      @Override
      public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        float clampX;
        float clampY;

        // Within the object while in play
        if( instructionPanel.dismissed && !ready &&
            ringImage.getX() < x && ringImage.getX() + 300f > x &&
            ringImage.getY() < y && ringImage.getY() + 300f > y ) {

          // The bell jumps to the touch only for y between 550 and 910, that is, 250 above
          // topLimit and 70 below bottomLimit; a touch outside that band is still claimed.
          if(topLimit < y - 250f && bottomLimit > 70f + y) {
            clampY = y;
            clampX = ui.HorizontalCentring.leftToCentre(ringImage, 2f, stage.getWidth() / 2f);
            ui.CentredPlacement.placeCentredOnY(ringImage, 2f, clampY, ringImage, clampX);
          }

          // Returning true makes this listener receive the touchDragged events of this touch;
          // touches outside the bell return false and drag nothing.
          return true;
        }

        return false;
      }

      @Override
      public void touchDragged(InputEvent event, float x, float y, int pointer) {
        float clampX;
        float clampY;

        if(!ready) {
          if(topLimit < y && bottomLimit > y) {
            clampX = ui.HorizontalCentring.leftToCentre(ringImage, 2f, stage.getWidth() / 2f);
            clampY = y;
            // Every test's lower bound falls at or below topLimit, so the first match decides:
            // with spacing 136 the bands are 300–436 for ringE, 436–572 for ringD, 572–708 for
            // ringC, 708–844 for ringB and 844–980 for ringA, so y 500 shows ringD.
            ui.CentredPlacement.placeCentredOnY(ringImage, 2f, clampY, ringImage, clampX);

            // Swap the bell image by the height it was dragged to
            if(topLimit - (bellSpacing * 0) < y && bottomLimit - (bellSpacing * 4) > y) {
              ringImage.setDrawable(ringE);
            } else if(topLimit - (bellSpacing * 1) < y && bottomLimit - (bellSpacing * 3) > y) {
              ringImage.setDrawable(ringD);
            } else if(topLimit - (bellSpacing * 2) < y && bottomLimit  - (bellSpacing * 2) > y) {
              ringImage.setDrawable(ringC);
            } else if(topLimit - (bellSpacing * 3) < y && bottomLimit  - (bellSpacing * 1) > y) {
              ringImage.setDrawable(ringB);
            } else if(topLimit - (bellSpacing * 4) < y && bottomLimit  - (bellSpacing * 0) > y) {
              ringImage.setDrawable(ringA);
            }
          } else if(bottomLimit < y) {
            // Past either limit the bell is clamped to it and that end is reported; y above 980
            // reports end 2.
            clampX = ui.HorizontalCentring.leftToCentre(ringImage, 2f, stage.getWidth() / 2f);
            clampY = bottomLimit;
            ui.CentredPlacement.placeCentredOnY(ringImage, 2f, clampY, ringImage, clampX);
            reachedEnd = 2;
            RingScreen.handleEndReached(RingScreen.this);
          } else if(topLimit > y) {
            // y below 300 clamps the bell to topLimit and reports end 1.
            clampX = ui.HorizontalCentring.leftToCentre(ringImage, 2f, stage.getWidth() / 2f);
            clampY = topLimit;
            ui.CentredPlacement.placeCentredOnY(ringImage, 2f, clampY, ringImage, clampX);
            reachedEnd = 1;
            RingScreen.handleEndReached(RingScreen.this);
          }
        }
      }
    });
    stage.addActor(ringImage);

    // Score label
    Label.LabelStyle scoreLabelStyle = new Label.LabelStyle(font, Color.WHITE);
    scoreLabel = new Label("0", scoreLabelStyle);
    scoreLabel.setFontScale(2f);
    // Centred using the unscaled label width, 250 units below the top.
    scoreLabel.setPosition((stage.getWidth()/ 2f) - (scoreLabel.getWidth() / 2f), (stage.getHeight() - 250f));
    stage.addActor(scoreLabel);

    super.show();
  }
}
