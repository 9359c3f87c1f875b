/*
 * Tests CoroutinesKt.createCoroutine and intercepted with a block that is both a BlockFunction and
 * a SuspendFunction. Step records what create received, so the test can check that createCoroutine
 * passes the receiver and completion through unchanged.
 */
package app.coroutines;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import continuation.Continuation;
import functions.BlockFunction;
import org.junit.Test;
import suspension.ContinuationImpl;
import suspension.SuspendFunction;

public class CoroutinesKtTest {
    private static final class Step extends ContinuationImpl {
        final Object receiver;
        final Continuation completion;

        Step(Object receiver, Continuation completion) {
            this.receiver = receiver;
            this.completion = completion;
        }

        @Override
        public void resumeWith(Object result) {
            // Forwards every result to the completion unchanged.
            completion.resumeWith(result);
        }
    }

    private static final class Block implements BlockFunction<Object, Object, Object>, SuspendFunction {
        @Override
        public Object invoke(Object receiver, Object completion) {
            return null;
        }

        @Override
        public Continuation create(Object receiver, Continuation completion) {
            return new Step(receiver, completion);
        }
    }

    @Test
    public void createsTheBlocksContinuationOnItsReceiver() {
        Continuation done = result -> { };
        // The cast holds only if createCoroutine returns the continuation that Block.create made.
        Step step = (Step) CoroutinesKt.createCoroutine("receiver", done, new Block());
        assertSame("receiver", step.receiver);
        assertSame(done, step.completion);
        // A ContinuationImpl intercepts to itself, and a plain lambda continuation comes back as
        // it was given.
        assertSame(step, CoroutinesKt.intercepted(step));
        assertSame(done, CoroutinesKt.intercepted(done));
        // A null completion fails with NullPointerException, and a bare lambda block fails with
        // ClassCastException.
        assertThrows(NullPointerException.class, () -> CoroutinesKt.createCoroutine("r", null, new Block()));
        assertThrows(ClassCastException.class, () -> CoroutinesKt.createCoroutine("r", done, (a, b) -> null));
    }
}
