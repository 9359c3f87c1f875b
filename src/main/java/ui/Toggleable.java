/*
 * One-method interface: setState with true or false switches a part's look.
 */
package ui;

/**
 * A door part that shows its opened or closed look; DoorBase sets every one of a door's parts.
 */
public interface Toggleable {
    void setState(boolean active);
}
