package app.game.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

//A simple Image class that also create a Box2D body beforhand
public class BodyImage extends Image {
    // Use this as a regular scene2d Image
    private TextureRegion region;

    // This field stores the Box2D body for external use
    public Body body = null;

    // Define the constructor as a regular scene2d image
    // constructor, but create a Box2D Body AFTERWARDS.
    // Also add any parameters needed for creating the Body.
    protected World world;
    /**
     * Every body is created dynamic; nothing in this class changes the type.
     */
    private BodyDef.BodyType bodyType = BodyDef.BodyType.DynamicBody;

    private Shape shape;
    private float density;
    private float friction;
    private float restitution;

    public BodyImage(World world, TextureRegion region, float x, float y,
                     Shape shape, float density, float friction,
                     float restitution) {
        this.region = region;
        setWidth(region.getRegionWidth());
        setHeight(region.getRegionHeight());
        setX(x);
        setY(y);
        setOrigin(getWidth() / 2, getHeight() / 2);
        setColor(1.0f, 1.0f, 1.0f, 1.0f);
        // initialize the box2d body as a regular Image could be positioned in its
        // place
        this.world = world;

        this.shape = shape;
        this.density = density;
        this.friction = friction;
        this.restitution = restitution;

        // Initialize the bodyDef
        BodyDef bodyDef = new BodyDef();

        bodyDef.type = bodyType;

        // Converts pixels to meters at 100 pixels per meter, so 250 px becomes 2.5 m. draw
        // multiplies by 100 to convert back. The x and y passed in become the body's centre.
        float x_in_meters = this.getX()*0.01f;
        float y_in_meters = this.getY()*0.01f;
        bodyDef.position.x = x_in_meters;
        bodyDef.position.y = y_in_meters;

        // Initialize the fixture definition
        FixtureDef fixtureDef = new FixtureDef();
        // Only the exact class of the given shape is checked. Its own radius or vertices are
        // ignored, and a new shape is sized from the region instead.
        if (this.shape.getClass() == CircleShape.class) {
            CircleShape circleShape = new CircleShape();
            // update the position for easier calculations
            circleShape.setPosition(new Vector2(0.0f, 0.0f));

            // The radius is half the width in meters: a 64 px wide region gives 0.32 m.
            circleShape.setRadius(this.getWidth() / 2f * 0.01f);
            fixtureDef.shape = circleShape;
        }

        if (this.shape.getClass() == PolygonShape.class) {
            PolygonShape polygonShape = new PolygonShape();

            // Box half extents in meters, taken from the region size.
            polygonShape.setAsBox(this.getWidth() / 2f * 0.01f,
                    this.getHeight() / 2f * 0.01f);
            fixtureDef.shape = polygonShape;
        }

        // setting the remaining variables needed for the fixtureDef
        fixtureDef.density = this.density;
        fixtureDef.friction = this.friction;
        fixtureDef.restitution = this.restitution;

        // create the corresponding body and assign its corresponding fixture
        this.body = this.world.createBody(bodyDef);
        // Box2D copies the shape into the fixture, so the temporary shape can be disposed right
        // after.
        this.body.createFixture(fixtureDef);

        //cleanup
        fixtureDef.shape.dispose();
    }

    // Override the draw method.
    // Update the position of the image, and rotate it around its origin
    // according to the rotation of the Box2D body.
    public void draw(Batch batch, float parentAlpha) {
        // update methods
        this.setPosition(this.body.getPosition().x*100-this.getWidth()/2,
                this.body.getPosition().y*100-this.getHeight()/2);
        // Box2D angles are radians, while scene2d rotation is degrees.
        this.setRotation(this.body.getAngle()*(180f/(float)Math.PI));
        Color color = batch.getColor();
        // Alpha is forced to 1, so parentAlpha and the actor's own alpha are ignored.
        batch.setColor(color.r, color.g, color.b, 1);
        batch.draw(region, this.getX(),this.getY(), this.getOriginX(),this.getOriginY(), this.getWidth(),
                this.getHeight(),1,1, this.getRotation());
    }

}
