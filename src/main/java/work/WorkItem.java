package work;

/**
 * One unit of scheduled work, as the work dispatchers hand it on.
 */
public final class WorkItem {
}
