/*
 * Makes a cold Flow from a SourceHost.Source by iterating the source inside a SafeFlow block.
 */
package flow;

import lazy.Unit;

import sources.SourceHost;

final class BuildersKt {

    /**
     * A flow that emits the source's values in order on each collect.
     */
    static <T> Flow<T> toFlow(SourceHost.Source<T> source) {
        return new SafeFlow<T>((scope, completion) -> {
            // Iteration starts over on each collect, and the values go out in source order.
            for (T value : source) {
                scope.send(value, completion);
            }
            return Unit.INSTANCE;
        });
    }
}
