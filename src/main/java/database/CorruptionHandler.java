/*
 * Adapts the framework's DatabaseErrorHandler to a SupportSQLiteOpenHelper.Callback. On corruption
 * it wraps the raw SQLiteDatabase with OpenHelper.Companion.getWrappedDb and the held reference,
 * then calls the static Callback.onCorruption with that wrapper.
 */
package database;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

public final class CorruptionHandler implements DatabaseErrorHandler {
    public final SupportSQLiteOpenHelper.Callback callback;
    /**
     * Passed to getWrappedDb on each corruption report.
     */
    public final DatabaseRefHolder dbRef;

    public CorruptionHandler(SupportSQLiteOpenHelper.Callback callback, DatabaseRefHolder dbRef) {
        this.callback = callback;
        this.dbRef = dbRef;
    }

    @Override
    public final void onCorruption(SQLiteDatabase database) {
        DatabaseRefHolder ref = this.dbRef;
        SupportSQLiteOpenHelper.Callback.onCorruption(OpenHelper.Companion.getWrappedDb(ref, database));
    }
}
