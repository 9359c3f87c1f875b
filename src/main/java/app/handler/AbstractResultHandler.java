/*
 * Base class for handlers that act on a SupportSQLiteDatabase; the code and order integers are set
 * once when the handler is built and can't be reassigned.
 */
package app.handler;

import database.SupportSQLiteDatabase;

public abstract class AbstractResultHandler {

    public final int code;

    public final int order;

    public AbstractResultHandler(int code, int order) {
        this.code = code;
        this.order = order;
    }

    public abstract void handle(SupportSQLiteDatabase database);
}
