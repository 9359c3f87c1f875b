package database;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import x6.r_2;

public final class LambdaCursorFactory implements SQLiteDatabase.CursorFactory {
    public final r_2 function;

    public LambdaCursorFactory(r_2 function) {
        this.function = function;
    }

    /**
     * Cursor creation is left entirely to the stored function. A result that is not a Cursor makes
     * this cast throw ClassCastException.
     */
    @Override
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        return (Cursor) this.function.f(database, driver, editTable, query);
    }
}
