/*
 * Checks that ProxyFactory builds an interface proxy whose calls reach the delegate, with its
 * exceptions thrown as they are, and that a null handler yields null instead of a proxy.
 */
package proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import delegate.Delegate;
import java.util.concurrent.Callable;
import org.junit.Test;

public class ProxyFactoryTest {
    public static final class Answer implements Delegate, Callable<String> {
        @Override
        public String call() throws Exception {
            throw new java.io.IOException("from the delegate");
        }

        @Override
        public String toString() {
            return "answer";
        }
    }

    @Test
    public void proxyForwardsCallsToTheDelegate() {
        Callable<?> proxy = ProxyFactory.newProxy(Callable.class, ProxyFactory.createHandler(new Answer()));
        // The IOException is expected to arrive as itself, with its message, not wrapped in a
        // reflection exception.
        Exception e = assertThrows(java.io.IOException.class, proxy::call);
        assertEquals("from the delegate", e.getMessage());
        assertNull(ProxyFactory.newProxy(Callable.class, null));
    }
}
