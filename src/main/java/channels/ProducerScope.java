/*
 * Its one method, send, takes the element and a Continuation typed on Unit.
 */
package channels;

import coroutines.Continuation;

import lazy.Unit;

/**
 * What a flow's producer block sends its elements to.
 */
public interface ProducerScope<E> {
    Object send(E element, Continuation<? super Unit> completion);
}
