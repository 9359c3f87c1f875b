/*
 * Image that loops a four-frame loading animation at its own position, holding each frame for 0.5
 * s.
 */
package app.game.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public final class LoadingSpinner extends Image {
   private final String regionName = "load";
   private final Skin skin;
   private final int frameCount = 4;
   private float frameDuration = 0.5F;
   private TextureRegion[] frames;
   private Animation<TextureRegion> animation;
   private float stateTime;
   private TextureRegion currentFrame;

   public LoadingSpinner(Skin skin, float x, float y) {
      // The image is built from frame 0, so its size and centre origin match the atlas frames.
      super(skin.getAtlas().findRegion("load", 0));
      this.skin = skin;
      this.setX(x);
      this.setY(y);
      this.setOrigin(this.getWidth() / 2.0F, this.getHeight() / 2.0F);
      this.frames = new TextureRegion[this.frameCount];

      // Fills indexes 0 to 2 with frames 0, 1 and 2, so one loop shows 0, 1, 2, 1 and lasts 2 s.
      for(int i = 0; i < this.frameCount - 1; ++i) {
         this.frames[i] = skin.getAtlas().findRegion("load", i);
      }

      // The last frame reuses frame 1 so the loop swings back
      this.frames[this.frameCount - 1] = skin.getAtlas().findRegion("load", 1);
      this.animation = new Animation(this.frameDuration, this.frames);
      this.stateTime = 0.0F;
   }

   @Override
   public final void draw(Batch batch, float parentAlpha) {
      this.stateTime += Gdx.graphics.getDeltaTime();
      this.currentFrame = this.animation.getKeyFrame(this.stateTime, true);
      Color color = batch.getColor();
      // Draw ignores parentAlpha, scale, rotation and size, and paints the frame at its natural
      // size at getX, getY with full alpha.
      batch.setColor(color.r, color.g, color.b, 1.0F);
      batch.draw(this.currentFrame, this.getX(), this.getY());
   }
}
