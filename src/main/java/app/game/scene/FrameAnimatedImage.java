/*
 * Plays a numbered run of atlas regions once at a set spot and then takes itself off the stage.
 * The constructor loads the frames into an Animation at 0.1 s each, and each draw advances the
 * clock by the frame delta. placeAt has to be called before the first draw, since draw uses the
 * position and scale it sets.
 */
package app.game.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public final class FrameAnimatedImage extends Image {
   private Stage stage;
   private String framePrefix;
   private int frameCount;
   private TextureRegion[] frames;
   private Animation<TextureRegion> animation;
   private float elapsed = 0.0F;
   private TextureRegion currentFrame;
   private boolean playOnce;
   private boolean finished = false;
   private float drawX;
   private float drawY;
   private float scaleX;
   private float scaleY;

   public FrameAnimatedImage(Stage stage, Skin skin, String framePrefix, int frameCount) {
      // The image's own drawable is frame 1, but draw paints the animation's frames in its place.
      super(skin.getAtlas().findRegion(framePrefix, 1));
      this.stage = stage;
      this.framePrefix = framePrefix;
      this.frameCount = frameCount;
      this.playOnce = true;
      this.frames = new TextureRegion[this.frameCount];

      // Frames are numbered from 1 in the atlas
      for(int frame = 1; frame <= this.frameCount; ++frame) {
         this.frames[frame - 1] = skin.getAtlas().findRegion(this.framePrefix, frame);
      }

      this.animation = new Animation(0.1F, this.frames);
      this.elapsed = 0.0F;
   }

   @Override
   public final void draw(Batch batch, float parentAlpha) {
      if(!this.finished) {
         this.elapsed += Gdx.graphics.getDeltaTime();
         // Looping is on, but the playOnce check below ends play once the last index is reached;
         // with 8 frames that happens when elapsed reaches 0.7 s.
         this.currentFrame = this.animation.getKeyFrame(this.elapsed, true);
         batch.draw(this.currentFrame, this.drawX, this.drawY, 0.0F, 0.0F, this.currentFrame.getRegionWidth(), this.currentFrame.getRegionHeight(), this.scaleX, this.scaleY, 0.0F);
         if(this.playOnce && this.animation.getKeyFrameIndex(this.elapsed) == this.frameCount - 1) {
            this.finished = true;
         }
      } else {
         // Removal comes on the draw after the last frame, so the last frame is drawn for one
         // render only.
         this.stage.getRoot().removeActor(this);
      }
   }

   public final void placeAt(float x, float y) {
      this.drawX = x;
      this.drawY = y;
      this.scaleX = 1.0F;
      this.scaleY = 1.0F;
   }
}
