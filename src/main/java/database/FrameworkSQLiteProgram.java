/*
 * Wraps an Android SQLiteProgram and passes string and long bindings straight through, so queries
 * bind their arguments without touching the framework class.
 */
package database;

import android.database.sqlite.SQLiteProgram;

/**
 * The compiled query a query's arguments are bound to, by index from 1.
 */
public final class FrameworkSQLiteProgram {
    private final SQLiteProgram program;

    public FrameworkSQLiteProgram(SQLiteProgram program) {
        this.program = program;
    }

    public void bindString(int index, String value) {
        program.bindString(index, value);
    }

    public void bindLong(int index, long value) {
        program.bindLong(index, value);
    }
}
