/*
 * A factory callback with one method that takes no arguments.
 */
package app.collect;

/**
 * Makes a new instance on each call.
 */
interface ObjectConstructor<T> {
    T construct();
}
