/*
 * Atlas-region image for the pop screen; a touch on it makes its StageExitListener take it off the
 * stage and count a point.
 */
package app.game.scene;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.screens.PopScreen;

public final class TappableRegionImage extends Image {
   Stage stage;
   TappableRegionImage self = this;
   PopScreen minigame;

   public TappableRegionImage(TextureAtlas.AtlasRegion region, PopScreen minigame, Stage stage) {
      super(region);
      this.stage = stage;
      this.minigame = minigame;
      this.addListener(new StageExitListener(this));
   }
}
