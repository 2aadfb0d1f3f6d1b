/*
 * Adapts a callback-style CompletableOnSubscribe into a Completable. On each subscription it
 * creates a CreateEmitter for the observer and hands it to the observer first. Only then does it
 * run the source, which signals through that emitter. The emitter's atomic reference holds an
 * optional resource and becomes DISPOSED once the first terminal event or a dispose lands, so
 * later signals are dropped or routed elsewhere.
 */
package unnamed;

import io.reactivex.internal.disposables.CancellableDisposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class CompletableFromEmitter extends Completable {

    public final CompletableOnSubscribe source;

    public CompletableFromEmitter(CompletableOnSubscribe source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        CreateEmitter parent = new CreateEmitter(observer);
        // onSubscribe comes before source.subscribe, so the observer can dispose before the source
        // emits anything.
        observer.onSubscribe(parent);

        try {
            source.subscribe(parent);
        } catch (Throwable ex) {
            // Anything throwIfFatal lets through is delivered to the observer as an error.
            FatalExceptions.throwIfFatal(ex);
            parent.onError(ex);
        }
    }

    /**
     * The reference holds the resource set by the source: null if none was set, or DISPOSED once
     * the emitter has terminated.
     */
    public static final class CreateEmitter extends AtomicReference<Disposable> implements CompletableEmitter, Disposable {

        private static final long serialVersionUID = -2467358622224974244L;

        public final CompletableObserver downstream;

        public CreateEmitter(CompletableObserver observer) {
            this.downstream = observer;
        }

        @Override
        public void onComplete() {
            Disposable d = get();
            // Swapping in DISPOSED first ensures only one terminal event reaches the observer.
            if (d != DisposableHelper.DISPOSED) {
                d = getAndSet(DisposableHelper.DISPOSED);
                if (d != DisposableHelper.DISPOSED) {
                    try {
                        downstream.onComplete();
                    } finally {
                        // The resource is released after the observer is notified, even if
                        // notifying throws.
                        if (d != null) {
                            d.dispose();
                        }
                    }
                }
            }
        }

        public void onError(Throwable e) {
            // An error after termination cannot reach the observer, so it goes to the global
            // handler instead.
            if (!tryOnError(e)) {
                RxJavaPlugins.onError(e);
            }
        }

        @Override
        public boolean tryOnError(Throwable e) {
            if (e == null) {
                // A null error is replaced by a NullPointerException, so the observer never
                // receives null.
                e = new NullPointerException("onError called with null. Null values are generally not allowed"
                        + " in 2.x operators and sources.");
            }
            Disposable d = get();
            if (d != DisposableHelper.DISPOSED) {
                d = getAndSet(DisposableHelper.DISPOSED);
                if (d != DisposableHelper.DISPOSED) {
                    try {
                        downstream.onError(e);
                    } finally {
                        if (d != null) {
                            d.dispose();
                        }
                    }
                    return true;
                }
            }
            // Returns false when the emitter was already terminated or disposed.
            return false;
        }

        public void setDisposable(Disposable d) {
            // Replaces the held resource and disposes the previous one. If the emitter is already
            // DISPOSED, the new one is disposed at once.
            DisposableHelper.set(this, d);
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void setCancellable(Cancellable c) {
            // Wraps the Cancellable so that dispose or termination calls it.
            setDisposable(new CancellableDisposable(c));
        }

        @Override
        public String toString() {
            return String.format("%s{%s}", CreateEmitter.class.getSimpleName(), super.toString());
        }
    }
}
