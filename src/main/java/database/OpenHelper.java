/*
 * Provides a static helper that points a DatabaseRefHolder at the latest database it is given and
 * returns the held reference.
 */
package database;

import android.database.sqlite.SQLiteDatabase;

/**
 * The open helper's own side.
 */
public final class OpenHelper {
    public static final class Companion {

        /**
         * Stores database in ref, so every later report sees the same one, and returns it.
         */
        public static SQLiteDatabase getWrappedDb(DatabaseRefHolder ref, SQLiteDatabase database) {
            // The check skips the write when the same instance arrives again; either way ref ends
            // up holding database.
            if (ref.database != database) {
                ref.database = database;
            }
            return ref.database;
        }
    }
}
