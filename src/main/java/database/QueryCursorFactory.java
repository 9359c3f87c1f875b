package database;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

public final class QueryCursorFactory implements SQLiteDatabase.CursorFactory {
    public final r0.e queryCallback;

    public QueryCursorFactory(r0.e query) {
        this.queryCallback = query;
    }

    /**
     * The callback receives a wrapper around the query before the cursor exists. The cursor
     * returned is an ordinary SQLiteCursor.
     */
    @Override
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        r0.e callback = this.queryCallback;
        callback.a(new QueryCursor(query));
        return new SQLiteCursor(driver, editTable, query);
    }
}
