/*
 * The one method every flow implements; SafeFlow returns Unit from it once the producer block has
 * finished.
 */
package flow;

import coroutines.Continuation;

import lazy.Unit;

/**
 * A cold stream: each collect runs the producer again and hands every element to the collector.
 */
public interface Flow<T> {
    Object collect(FlowCollector<? super T> collector, Continuation<? super Unit> completion);
}
