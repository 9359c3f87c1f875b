package r0;

import database.QueryCursor;

/**
 * A query that binds its arguments to the program it is compiled into.
 */
public interface e {
    void a(QueryCursor program);
}
