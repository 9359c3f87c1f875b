package callbacks;

/**
 * The Android side of the calendar as the game holds it. The game casts it back to
 * CalendarController for each call, so it declares no methods of its own.
 */
public interface CalendarCallbacks {
}
