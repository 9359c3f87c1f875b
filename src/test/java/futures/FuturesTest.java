/*
 * Checks Futures.addCallback and getUninterruptibly against a FutureTask that also implements
 * ListenableFuture. Listeners are queued and run from done() once the task completes, so outcome()
 * must register its callback before task.run(); with a direct executor the result is in seen as
 * soon as run() returns.
 */
package futures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import org.junit.Test;

public class FuturesTest {
    private static final class Task<V> extends FutureTask<V> implements ListenableFuture<V> {
        private final List<Runnable> listeners = new ArrayList<>();

        Task(java.util.concurrent.Callable<V> callable) {
            super(callable);
        }

        @Override
        public void addListener(Runnable listener, Executor executor) {
            // Wraps the listener so it runs on the given executor; with Runnable::run that means
            // on the completing thread.
            listeners.add(() -> executor.execute(listener));
        }

        @Override
        protected void done() {
            // FutureTask calls done() once a result or exception is set, so a listener added after
            // completion is not run here.
            listeners.forEach(Runnable::run);
        }
    }

    private static <V> List<Object> outcome(Task<V> task) {
        List<Object> seen = new ArrayList<>();
        Futures.addCallback(task, new FutureCallback<V>() {
            @Override
            public void onSuccess(V result) {
                seen.add(result);
            }

            @Override
            public void onFailure(Throwable cause) {
                seen.add(cause.getMessage());
            }
        }, Runnable::run);
        task.run();
        return seen;
    }

    @Test
    public void callbackGetsTheResultOrTheUnwrappedFailure() {
        assertEquals(List.of(42), outcome(new Task<>(() -> 42)));
        // The callback is expected to get the thrown exception's own message, not one from a
        // wrapper.
        assertEquals(List.of("broken"), outcome(new Task<Integer>(() -> {
            throw new IllegalStateException("broken");
        })));
        Task<Integer> pending = new Task<>(() -> 1);
        // pending was never run, so getUninterruptibly must refuse rather than block.
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> Futures.getUninterruptibly(pending));
        assertEquals("Future was expected to be done: " + pending, e.getMessage());
    }
}
