/*
 * Receives each value a flow emits, along with the caller's completion.
 */
package flow;

import coroutines.Continuation;

import lazy.Unit;

public interface FlowCollector<T> {
    Object emit(T value, Continuation<? super Unit> completion);
}
