package database;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

public final class CorruptionHandler implements DatabaseErrorHandler {
    public final r0.c_2.a_2 callback;
    public final d_2.a_2 dbRef;

    public CorruptionHandler(r0.c_2.a_2 callback, d_2.a_2 dbRef) {
        this.callback = callback;
        this.dbRef = dbRef;
    }

    /**
     * Pairs the stored reference with the corrupted database and hands both to a static handler.
     */
    @Override
    public final void onCorruption(SQLiteDatabase database) {
        d_2.a_2 ref = this.dbRef;
        int i = d_2.b_2.i;
        r0.c_2.a_2.c(d_2.b_2.b_3.a(ref, database));
    }
}
