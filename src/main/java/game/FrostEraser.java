/*
 * Erases frost in two phases. addStamp punches a transparent circle into textureBuffer at once and
 * records where; draw, once per frame, binds canvasTexture, copies a brush-sized block of the
 * buffer around each recorded stamp into a scratch pixmap, uploads just that block, and then
 * empties the list. The texture changes only in draw, and at most ten stamps wait between draws.
 * dispose frees the buffer, the texture and the brushes, but not frostSprite.
 */
package game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Disposable;

/**
 * Clears stamped areas of a CPU pixmap and uploads only those regions to the canvas texture when
 * draw runs.
 */
public final class FrostEraser implements Disposable {

    /**
     * Scratch upload buffers, 32 to 256 pixels square; draw overwrites each fully before uploading
     * it, so their starting content never reaches the texture.
     */
    private Pixmap smallBrush;
    private Pixmap mediumBrush;
    private Pixmap largeBrush;
    private Pixmap hugeBrush;

    /**
     * The CPU copy of the canvas; it holds every stamp at once, while canvasTexture catches up
     * only in draw.
     */
    public Pixmap textureBuffer;

    public Sprite frostSprite;
    public Texture canvasTexture;

    private Color scratchColour = new Color();
    /**
     * Scales the stamp radius; at 1 the radius is 70 sprite units.
     */
    public float sizeFactor = 1f;

    // Stamp buffer
    private final class Stamp {

        int x;
        int y;
        int size;
    }

    /**
     * Ten preallocated stamps are reused every frame. Extra addStamp calls are dropped until draw
     * resets stampCount.
     */
    private Stamp[] stamps = new Stamp[10];
    private int stampCount = 0;

    /**
     * The buffer and the texture become this object's: dispose frees both.
     */
    public FrostEraser(Pixmap textureBuffer, Sprite frostSprite, Texture canvasTexture) {

        this.textureBuffer = textureBuffer;
        this.frostSprite = frostSprite;
        this.canvasTexture = canvasTexture;

        for (int i = 0; i < stamps.length; i++) {

            stamps[i] = new Stamp();
        }

        // Create the various brush sizes
        smallBrush = new Pixmap(32, 32, Pixmap.Format.RGBA8888);
        mediumBrush = new Pixmap(64, 64, Pixmap.Format.RGBA8888);
        largeBrush = new Pixmap(128, 128, Pixmap.Format.RGBA8888);
        hugeBrush = new Pixmap(256, 256, Pixmap.Format.RGBA8888);
    }

    public final void dispose() {
        textureBuffer.dispose();
        canvasTexture.dispose();
        smallBrush.dispose();
        mediumBrush.dispose();
        largeBrush.dispose();
        hugeBrush.dispose();
    }

    /**
     * x and y are compared against textureBuffer's size, so they are buffer pixels; callers
     * convert from screen or sprite coordinates first.
     */
    public final void addStamp(float x, float y) {

        // If the stamp buffer is full, don't bother
        if (stampCount == stamps.length)
            return;

        // Replace the area of the texture with transparent pixels
        int size = Math.round((textureBuffer.getWidth() / frostSprite.getWidth()) * 70 * sizeFactor);

        // If the stamp would be outside the canvas, skip it
        if (x + size < 0 || y + size < 0 || x - size > textureBuffer.getWidth() || y - size > textureBuffer.getHeight())
            return;

        // With blending None, the transparent colour replaces pixels instead of being blended over
        // them and leaving them unchanged. The previous mode is restored afterwards.
        Pixmap.Blending originalBlending = textureBuffer.getBlending();
        textureBuffer.setColor(0, 0, 0, 0);
        textureBuffer.setBlending(Pixmap.Blending.None);

        // Get the integer coordinates
        int ix = Math.round(x);
        int iy = Math.round(y);
        textureBuffer.fillCircle(ix, iy, size);

        textureBuffer.setBlending(originalBlending);

        // Put the stamp into the buffer
        Stamp stamp = stamps[stampCount++];
        stamp.x = ix;
        stamp.y = iy;
        // Stored doubled to pick a brush in draw. For example, size 20 becomes 40, which selects
        // the 64-pixel brush.
        stamp.size = size * 2;
    }

    /**
     * Calls GL directly, so it must run on the rendering thread.
     */
    public final void draw() {

        // If the stamp buffer is empty, just return
        if (stampCount == 0)
            return;

        // Upload the stamped regions of the canvas to the canvas texture
        Gdx.gl.glBindTexture(GL20.GL_TEXTURE_2D, canvasTexture.getTextureObjectHandle());

        Pixmap canvas = textureBuffer;

        final int canvasWidth = canvas.getWidth(), canvasHeight = canvas.getHeight();

        for (int i = 0; i < stampCount; i++) {

            Stamp stamp = stamps[i];

            Pixmap brush;

            // Picks the smallest brush that covers stamp.size. Anything above 128 uses the 256
            // brush, so the upload never exceeds 256 by 256.
            if (stamp.size <= 32) {
                brush = smallBrush;
            } else if (stamp.size <= 64) {
                brush = mediumBrush;
            } else if (stamp.size <= 128) {
                brush = largeBrush;
            } else {
                brush = hugeBrush;
            }

            int width = brush.getWidth();
            int height = brush.getHeight();

            // With blending None, drawPixmap copies transparent canvas pixels as they are; with
            // blending on they would mix with the brush's old content, and erased areas would not
            // come out clear.
            brush.setBlending(Pixmap.Blending.None);

            // Centres the brush on the stamp: a 64 brush at (100, 80) starts at (68, 48).
            int x = Math.round(stamp.x) - (width / 2), y = Math.round(stamp.y) - (height / 2);

            // Shifts the rectangle inside the canvas. For example, a 500-wide canvas and a 64
            // brush at x 458 give 500 - 64 = 436. This requires the canvas to be at least as large
            // as the brush.
            if (x + width > canvasWidth) {
                x = canvasWidth - width;
            } else if (x < 0) {
                x = 0;
            }

            // The same clamp for y: a 300-high canvas and a 128 brush at y 250 give 300 - 128 =
            // 172.
            if (y + height > canvasHeight) {
                y = canvasHeight - height;
            } else if (y < 0) {
                y = 0;
            }

            // Copies the canvas block that starts at (x, y) into the brush from its top-left
            // corner, filling the whole brush.
            brush.drawPixmap(canvas, 0, 0, x, y, width, height);

            // Writes level 0 of the texture bound before the loop. Only the brush-sized rectangle
            // is sent, not the whole canvas.
            Gdx.gl.glTexSubImage2D(GL20.GL_TEXTURE_2D, 0, x, y, width, height, brush.getGLFormat(), brush.getGLType(), brush.getPixels());

        }
        // Reset the stamp count
        stampCount = 0;
    }
}
