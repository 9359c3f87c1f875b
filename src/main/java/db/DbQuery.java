/*
 * A one-method interface exposing a query's SQL text; SqlQuery extends it.
 */
package db;

/**
 * A query that gives its SQL.
 */
public interface DbQuery {
    String getSql();
}
