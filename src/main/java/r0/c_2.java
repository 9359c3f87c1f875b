package r0;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * The open helper of a SQLite database.
 */
public final class c_2 {

    /**
     * What the open helper does on the database's events.
     */
    public static class a_2 {

        /**
         * A corrupted database is closed and its file deleted; one that lives in memory has no file.
         */
        public static void c(SQLiteDatabase database) {
            String path = database.getPath();
            if (database.isOpen()) {
                database.close();
            }
            if (!":memory:".equalsIgnoreCase(path) && path.trim().length() > 0) {
                SQLiteDatabase.deleteDatabase(new File(path));
            }
        }
    }
}
