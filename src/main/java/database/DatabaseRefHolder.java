/*
 * A mutable holder for one SQLiteDatabase; OpenHelper.Companion.getWrappedDb reads and replaces
 * it.
 */
package database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Holds the database the open helper last handed out.
 */
public final class DatabaseRefHolder {
    public SQLiteDatabase database;
}
