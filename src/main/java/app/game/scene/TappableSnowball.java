/*
 * Physics-backed image, built through BodyImage with the given shape and material values, that a
 * touch removes from both the world and the stage through ImpactTapListener.
 */
package app.game.scene;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;

public final class TappableSnowball extends BodyImage {
   TappableSnowball self = this;

   public TappableSnowball(World world, TextureAtlas.AtlasRegion region, float x, float y, Shape shape, float density, float friction, float restitution) {
      super(world, region, x, y, shape, density, friction, restitution);
      this.addListener(new ImpactTapListener(this));
   }
}
