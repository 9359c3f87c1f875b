package database;

/**
 * The model that a result handler receives.
 */
public final class MiniGameScreen {
}
