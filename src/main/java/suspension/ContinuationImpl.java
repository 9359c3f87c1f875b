/*
 * Abstract base continuation whose intercepted returns itself, leaving resumeWith to subclasses.
 */
package suspension;

import continuation.Continuation;

/**
 * A continuation made for a suspend call.
 */
public abstract class ContinuationImpl implements Continuation {

    /**
     * The continuation that resumption goes through. No dispatcher intercepts continuations here,
     * so it is this one.
     */
    public Continuation intercepted() {
        return this;
    }
}
