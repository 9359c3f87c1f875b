package database;

/**
 * The database that a result handler receives.
 */
public final class SupportSQLiteDatabase {
}
