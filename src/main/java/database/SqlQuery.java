package database;

import db.DbQuery;

/**
 * The same query, under the name the database dispatchers use.
 */
public interface SqlQuery extends DbQuery {
}
