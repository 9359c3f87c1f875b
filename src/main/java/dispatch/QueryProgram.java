package dispatch;

/**
 * The program a query's arguments are bound to when it runs.
 */
public interface QueryProgram {
}
