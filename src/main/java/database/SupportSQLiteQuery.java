/*
 * Implementations bind their arguments through bindString and bindLong.
 */
package database;

/**
 * A query that binds its arguments to the program it is compiled into.
 */
public interface SupportSQLiteQuery {
    void bindTo(FrameworkSQLiteProgram program);
}
