/*
 * Its one method takes an optional cause, so implementers must accept null.
 */
package jobs;

import java.util.concurrent.CancellationException;

/**
 * Work that can be cancelled; a null cause means a plain cancel.
 */
public interface CancellableTask {
    void cancel(CancellationException cause);
}
