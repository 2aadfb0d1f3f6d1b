/*
 * Sits between an upstream Subscription and a downstream Subscriber, passing request and cancel
 * upward and terminal signals downward, and exposes the upstream's queue when the upstream offers
 * one. onSubscribe validates and stores the upstream and captures any QueueSubscription. It then
 * hands itself downstream, followed by onStart, but only when shouldStart returns true. The done
 * flag makes completion and error one-shot.
 */
package unnamed;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

public abstract class DelegatingSubscriber
    implements Matcher, QueueSubscription {
  public final Subscriber downstream;
  public Subscription upstream;
  public QueueSubscription queue;
  /**
   * Set by the first terminal signal; an error arriving after that goes to RxJavaPlugins instead
   * of downstream.
   */
  public boolean done;
  public int fusionMode;

  public DelegatingSubscriber(Subscriber downstream) {
    this.downstream = downstream;
  }

  public void onStart() {
  }

  public boolean shouldStart() {
    return true;
  }

  @Override public void cancel() {
    upstream.cancel();
  }

  @Override public void clear() {
    queue.clear();
  }

  public final void fail(Throwable error) {
    FatalExceptions.throwIfFatal(error);
    // Upstream is cancelled before the error is reported, so it stops emitting into a subscriber
    // that is already terminating.
    upstream.cancel();
    onError(error);
  }

  // Requests with bit 4 set are never fused.
  public final int negotiateFusion(int expectedMode) {
    QueueFusion queue = this.queue;
    // Without a captured QueueSubscription, fusion is refused with 0.
    if ((queue == null) || (((expectedMode & 4) != 0))) {
      return 0;
    } else {
      int mode = queue.requestFusion(expectedMode);
      // A refusal (0) leaves any earlier fusionMode unchanged.
      if (mode != 0) {
        this.fusionMode = mode;
      }
      return mode;
    }
  }

  @Override public boolean isEmpty() {
    return queue.isEmpty();
  }

  @Override public final boolean offer(Object element) {
    throw new UnsupportedOperationException("Should not be called!");
  }

  @Override public void onComplete() {
    if (!done) {
      done = true;
      downstream.onComplete();
    }
  }

  @Override public void onError(Throwable error) {
    if (done) {
      RxJavaPlugins.onError(error);
    } else {
      done = true;
      downstream.onError(error);
    }
  }

  @Override public final void onSubscribe(Subscription subscription) {
    // validate rejects a second subscription while upstream is already set.
    if (SubscriptionHelper.validate(upstream, subscription)) {
      this.upstream = subscription;
      if (subscription instanceof QueueSubscription) {
        queue = (QueueSubscription) subscription;
      }
      if (shouldStart()) {
        downstream.onSubscribe(this);
        onStart();
      }
    }
  }

  @Override public void request(long n) {
    upstream.request(n);
  }
}
