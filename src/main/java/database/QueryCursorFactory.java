/*
 * Builds cursors for a SupportSQLiteQuery. When the framework compiles the query, newCursor first
 * has the query bind its arguments into that compiled SQLiteQuery through a FrameworkSQLiteProgram
 * wrapper, and then returns a plain SQLiteCursor over it.
 */
package database;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

public final class QueryCursorFactory implements SQLiteDatabase.CursorFactory {
    public final SupportSQLiteQuery queryCallback;

    public QueryCursorFactory(SupportSQLiteQuery query) {
        this.queryCallback = query;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        SupportSQLiteQuery callback = this.queryCallback;
        // The wrapper is built on the same query object the cursor gets, so the bound arguments
        // are in place before the cursor exists.
        callback.bindTo(new FrameworkSQLiteProgram(query));
        return new SQLiteCursor(driver, editTable, query);
    }
}
