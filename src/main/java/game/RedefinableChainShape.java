/*
 * Overrides createChain to clear any chain already held before it builds the new one from the
 * given vertices.
 */
package game;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.ChainShape;

/**
 * A chain shape that one set of edge definitions can reuse: each createChain replaces the
 * vertices set before (Box2D's own chain takes vertices only once).
 */
public final class RedefinableChainShape extends ChainShape {
	@Override
	public void createChain(Vector2[] vertices) {
		clear();
		super.createChain(vertices);
	}
}
