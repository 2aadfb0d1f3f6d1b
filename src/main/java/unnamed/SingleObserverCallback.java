/*
 * Declares three callbacks, taking an RxJava Disposable, a result object and a Throwable.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

public interface SingleObserverCallback {

    void onSubscribe(Disposable disposable);

    void onSuccess(Object obj);

    void onError(Throwable th);
}
