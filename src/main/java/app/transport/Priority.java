/*
 * Declares three priority levels, with ordinals in declaration order and DEFAULT first.
 */
package app.transport;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
