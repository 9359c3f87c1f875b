/*
 * Holds the corruption handler, which closes the database if it is open and then deletes its file,
 * unless the path is empty or names an in-memory database.
 */
package database;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * The open helper of a SQLite database.
 */
public final class SupportSQLiteOpenHelper {

    /**
     * What the open helper does on the database's events.
     */
    public static class Callback {

        /**
         * A corrupted database is closed and its file deleted; one that lives in memory has no file.
         */
        public static void onCorruption(SQLiteDatabase database) {
            // The path is read before closing so it is still at hand for the delete.
            String path = database.getPath();
            if (database.isOpen()) {
                database.close();
            }
            if (!":memory:".equalsIgnoreCase(path) && path.trim().length() > 0) {
                // deleteDatabase also removes the database's journal and other side files.
                SQLiteDatabase.deleteDatabase(new File(path));
            }
        }
    }
}
