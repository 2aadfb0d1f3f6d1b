/*
 * Delays the result of a single-value source on a TaskScheduler. A success always waits delay
 * units; an error waits the same only when delayError is set. subscribeActual gives the downstream
 * one SequentialDisposable before subscribing upstream. The inner observer first places the
 * upstream disposable in it and later the scheduled task, so disposing from downstream cancels
 * whichever stage is current.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.SequentialDisposable;

import java.util.concurrent.TimeUnit;

public final class SingleDelay extends AbstractSingle {

    public final TimeUnit unit;
    public final boolean delayError;
    public final SingleProducer source;
    public final long delay;
    public final TaskScheduler scheduler;

    public SingleDelay(SingleProducer source, long delay, TimeUnit unit, TaskScheduler scheduler, boolean delayError) {
        this.source = source;
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
        this.delayError = delayError;
    }

    @Override
    public void subscribeActual(SingleObserverCallback s) {

        SequentialDisposable task = new SequentialDisposable();
        // The disposable is handed over before subscribing upstream, so the downstream can dispose
        // while the source is still subscribing.
        s.onSubscribe(task);

        this.source.subscribe(new SingleDelayObserver(task, s));
    }

    public final class SingleDelayObserver implements SingleObserverCallback {

        public final SequentialDisposable resources;

        public final SingleObserverCallback downstream;

        public SingleDelayObserver(SequentialDisposable tasks, SingleObserverCallback observer) {
            this.resources = tasks;
            this.downstream = observer;
        }

        @Override
        public void onSubscribe(Disposable d) {
            resources.replace(d);
        }

        @Override
        public void onSuccess(Object value) {
            // The value is re-emitted from the scheduler after the delay, through the scheduled
            // task.
            this.resources.replace(scheduler.scheduleDirect(new OnSuccessTask(value), delay, unit));
        }

        @Override
        public void onError(Throwable e) {
            // With delayError false, the error is scheduled with delay 0, so it still hops onto
            // the scheduler but without waiting. For example, a delay of 5 seconds sends errors at
            // 0 and successes at 5.
            this.resources.replace(scheduler.scheduleDirect(new OnErrorTask(e), delayError ? delay : 0L, unit));
        }

        public final class OnSuccessTask implements Runnable {
            public final Object value;

            public OnSuccessTask(Object value) {
                this.value = value;
            }

            @Override
            public void run() {
                SingleDelayObserver.this.downstream.onSuccess(this.value);
            }
        }


        public final class OnErrorTask implements Runnable {
            public final Throwable error;

            public OnErrorTask(Throwable throwable) {
                this.error = throwable;
            }

            @Override
            public void run() {
                SingleDelayObserver.this.downstream.onError(this.error);
            }
        }
    }
}
