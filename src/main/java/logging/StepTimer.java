/*
 * Keeps one process-wide time in a static field: the setter stores it, and lastStepTime reads it
 * back, 0 until it is first set.
 */
package logging;

/**
 * The time reference (System.nanoTime) of the last logged start-up step.
 */
public final class StepTimer {
    private static long last;

    public static long lastStepTime() {
        return last;
    }

    public static void setLastStepTime(long time) {
        last = time;
    }
}
