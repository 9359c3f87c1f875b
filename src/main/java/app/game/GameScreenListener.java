/*
 * A one-method callback in which each countHit call stands for a single hit.
 */
package app.game;

/**
 * A minigame screen that its actors report to; SnowballActor calls countHit for each snowball hit.
 */
public interface GameScreenListener {
    void countHit();
}
