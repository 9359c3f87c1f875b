package app.handler;

import database.SupportSQLiteDatabase;

/**
 * A single-method callback that receives the SupportSQLiteDatabase.
 */
public interface ResultHandler{
    void handle(SupportSQLiteDatabase database);
}
