/*
 * Callbacks for a source that hands over a disposable, then reports a success, a completion or an
 * error.
 */
package unnamed;

public abstract interface SingleEmitterCallback {
   public abstract void onSubscribe(zq1 disposable);

   public abstract boolean tryOnError(Throwable error);

   public abstract void onComplete();

   public abstract void onSuccess(Object value);
}
