/*
 * Holds a start position and a speed that are fixed at construction; base speed starts equal to
 * speed, and nothing here changes either.
 */
package game;

public final class PositionInfo {
    private float baseSpeed;
    private float speed;

    private int startX;
    private int startY;

    public PositionInfo(int x, int y, float speed) {
        startX = x;
        startY = y;
        this.speed = speed;
        baseSpeed = speed;
    }

    public final float getSpeed() {
        return speed;
    }

    public final float getBaseSpeed() {
        return baseSpeed;
    }

    public final int getStartX() {
        return startX;
    }

    public final int getStartY() {
        return startY;
    }
}
