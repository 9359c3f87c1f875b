/*
 * Lets a four-argument function serve as a SQLiteDatabase.CursorFactory, passing the framework's
 * arguments through unchanged.
 */
package database;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import functions.Function4;

public final class LambdaCursorFactory implements SQLiteDatabase.CursorFactory {
    public final Function4 function;

    public LambdaCursorFactory(Function4 function) {
        this.function = function;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        // Arguments go in framework order: database, driver, edit table, query. A result that is
        // not a Cursor fails here with ClassCastException.
        return (Cursor) this.function.invoke(database, driver, editTable, query);
    }
}
