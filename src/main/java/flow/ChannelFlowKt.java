/*
 * Drains a channel into a collector, emitting each element with the same completion, then returns
 * Unit.
 */
package flow;

import channels.ReceiveChannel;

import coroutines.Continuation;

import lazy.Unit;

final class ChannelFlowKt {

    /**
     * Emits every element the channel hands out, in order.
     */
    static <T> Object emitAll(FlowCollector<? super T> collector, ReceiveChannel<? extends T> channel, Continuation<? super Unit> completion) {
        // emit's results are ignored; the loop ends when the channel's iterator has no more
        // elements.
        for (T element : channel) {
            collector.emit(element, completion);
        }
        return Unit.INSTANCE;
    }
}
