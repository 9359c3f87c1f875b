/*
 * Parses the JSON once at construction and keeps the tree. attachFixtures looks up the file-named
 * entry, scales each polygon and circle, wraps it in a box2d shape and adds it as a fixture
 * through the caller's FixtureDef. One loader can serve many bodies, each with its own scale.
 */
package game;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Reads body outlines from a JSON file and attaches them to box2d bodies as fixtures. The file
 * maps body names to their shapes; coordinates are in units of the body's width, measured from
 * the body's position:
 * <pre>
 * {
 *   "flick_sled": {
 *     "polygons": [[x0, y0, x1, y1, x2, y2, ...], ...],
 *     "circles": [[centerX, centerY, radius], ...]
 *   }
 * }
 * </pre>
 * Each polygon is convex, with 3 to 8 vertices. The body used is the one named like the file,
 * e.g. "flick_sled" for bodies/flick_sled.json.
 */
public final class BodyLoader {
	private final FileHandle file;
	private final JsonValue bodies;

	public BodyLoader(FileHandle file) {
		this.file = file;
		// Parsing happens here, so a malformed file fails at construction rather than at attach
		// time.
		this.bodies = new JsonReader().parse(file);
	}

	/**
	 * Adds one fixture per shape of the named body, made with fixtureDef, every coordinate
	 * multiplied by scale (the body's width in world units).
	 */
	public void attachFixtures(Body body, FixtureDef fixtureDef, float scale) {
		JsonValue model = bodies.get(file.nameWithoutExtension());
		// getChild gives the first entry of the array and next walks its siblings; a missing key
		// yields null and skips the loop.
		for (JsonValue polygon = model.getChild("polygons"); polygon != null; polygon = polygon.next) {
			float[] vertices = polygon.asFloatArray();
			// asFloatArray returns a new array, so scaling in place leaves the parsed tree in
			// units; at scale 2 the vertex (0.5, 0.25) becomes (1, 0.5).
			for (int i = 0; i < vertices.length; i++) {
				vertices[i] *= scale;
			}
			PolygonShape shape = new PolygonShape();
			shape.set(vertices);
			attach(body, fixtureDef, shape);
		}
		for (JsonValue circle = model.getChild("circles"); circle != null; circle = circle.next) {
			CircleShape shape = new CircleShape();
			// Centre and radius scale alike: [0.5, 0.5, 0.25] at scale 4 gives a radius 1 circle
			// centred at (2, 2).
			shape.setPosition(new Vector2(circle.getFloat(0) * scale, circle.getFloat(1) * scale));
			shape.setRadius(circle.getFloat(2) * scale);
			attach(body, fixtureDef, shape);
		}
	}

	private static void attach(Body body, FixtureDef fixtureDef, Shape shape) {
		// The caller's FixtureDef is reused, with its shape replaced for every fixture, so its
		// other settings apply to all fixtures alike.
		fixtureDef.shape = shape;
		body.createFixture(fixtureDef);
		// createFixture copies the shape into the fixture, so the native shape can be freed at
		// once.
		shape.dispose();
	}
}
