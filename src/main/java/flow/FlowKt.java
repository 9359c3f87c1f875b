/*
 * Static entry points that only delegate: toFlow goes to BuildersKt, buildFlow wraps the producer
 * block in a SafeFlow, and emitAll goes to ChannelFlowKt.
 */
package flow;

import channels.ProducerScope;
import channels.ReceiveChannel;

import coroutines.Continuation;

import functions.BlockFunction;

import lazy.Unit;

import sources.SourceHost;

public final class FlowKt {
    public static final Flow toFlow(SourceHost.Source $this$asFlow) {
        return BuildersKt.toFlow($this$asFlow);
    }

    public static final <T> Flow<T> buildFlow(BlockFunction<? super ProducerScope<? super T>, ? super Continuation<? super Unit>, ? extends Object> block) {
        return new SafeFlow<>(block);
    }

    public static final <T> Object emitAll(FlowCollector<? super T> $this$emitAll, ReceiveChannel<? extends T> channel, Continuation<? super Unit> $completion) {
        return ChannelFlowKt.emitAll($this$emitAll, channel, $completion);
    }
}
