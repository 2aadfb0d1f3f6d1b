/*
 * Turns a failure from the source into a success. subscribeActual wraps the downstream observer in
 * an ErrorMapObserver, which passes onSubscribe and onSuccess straight through and reworks only
 * onError.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;

/**
 * Signals a replacement item if the source signals an onError: the mapper's result
 * when a mapper is set, the fixed item otherwise.
 */
public final class ErrorReturnSingle extends AsyncValue {

    public final AsyncValueSource source;
    public final ThrowingFunction mapper;
    public final Object item;

  public ErrorReturnSingle(AsyncValueSource source,
			   ThrowingFunction mapper,
			   Object item) {
        this.source = source;
        this.mapper = mapper;
        this.item = item;
    }

    @Override
    public void subscribeActual(SingleObserverCallback observer) {
        source.subscribe(new ErrorMapObserver(observer));
    }

    public final class ErrorMapObserver implements SingleObserverCallback {

        public final SingleObserverCallback downstream;

        public ErrorMapObserver(SingleObserverCallback observer) {
            this.downstream = observer;
        }

        @Override
        public void onSubscribe(Disposable d) {
            downstream.onSubscribe(d);
        }

        @Override
        public void onSuccess(Object value) {
            downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable e) {
                Object v;

                ThrowingFunction f = mapper;
                // When a mapper is set, the fixed item is ignored even if it is not null.
                if (f != null) {
                    try {
                        v = f.apply(e);
                    } catch (Throwable ex) {
                        // If the mapper itself throws, FatalExceptions.throwIfFatal runs first,
                        // and then the downstream gets a CompositeException holding the original
                        // error first and the mapper's error second.
                        FatalExceptions.throwIfFatal(ex);
                        downstream.onError(new CompositeException(e, ex));
                        return;
                    }
                } else {
                    v = item;
                }

                // A null replacement, from the mapper or the fixed item, becomes a
                // NullPointerException caused by the original error, so onSuccess never receives
                // null.
                if (v == null) {
                    NullPointerException npe = new NullPointerException("Value supplied was null");
                    npe.initCause(e);
                    downstream.onError(npe);
                } else {
                    downstream.onSuccess(v);
                }
        }
    }
}
