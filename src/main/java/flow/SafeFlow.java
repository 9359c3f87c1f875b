/*
 * Adapts a producer block into a Flow: collect makes the collector into the block's ProducerScope
 * and runs the block synchronously on the calling thread.
 */
package flow;

import channels.ProducerScope;

import coroutines.Continuation;

import functions.BlockFunction;

import lazy.Unit;

/**
 * Runs the block on each collect; what the block sends goes straight to the collector.
 */
final class SafeFlow<T> implements Flow<T> {
    private final BlockFunction<? super ProducerScope<? super T>, ? super Continuation<? super Unit>, ?> block;

    SafeFlow(BlockFunction<? super ProducerScope<? super T>, ? super Continuation<? super Unit>, ?> block) {
        this.block = block;
    }

    @Override
    public Object collect(FlowCollector<? super T> collector, Continuation<? super Unit> completion) {
        // The scope's send is the collector's emit, so nothing is buffered and each value reaches
        // the collector during send.
        ProducerScope<T> scope = collector::emit;
        block.invoke(scope, completion);
        // Whatever the block returns is dropped; Unit always comes back.
        return Unit.INSTANCE;
    }
}
