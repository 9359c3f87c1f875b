package game;

import com.badlogic.gdx.math.Rectangle;

/**
 * A rectangle which also stores a falling speed.
 */
public final class FallingRectangle extends Rectangle {

	/**
	 * Rectangle never sets this. It stays 0 until the owner assigns it.
	 */
	public int speed;
}
