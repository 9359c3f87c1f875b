/*
 * Callback interface with one method for a success result and one for a failure cause.
 */
package futures;

public interface FutureCallback<V> {

  void onSuccess(V result);

  void onFailure(Throwable cause);
}
