/*
 * Callback contract receiving a Cancellable on subscribe, then a success value or an error.
 */
package unnamed;

public interface FutureHandler {
    boolean onError(Throwable th);
    void onSuccess(Object obj);
    void onSubscribe(Cancellable cancellable);
}
