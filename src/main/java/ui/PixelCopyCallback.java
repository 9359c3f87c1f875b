package ui;

/**
 * Told when a copy of the pixels it asked for is done.
 */
public interface PixelCopyCallback {
}
