/*
 * Delivers queued events to subscribers on the thread of the given Looper. enqueue adds a
 * QueuedPost and sends a handler message only when none is outstanding. handleMessage then drains
 * the queue until it is empty, or until maxMillisInOneLoop has passed; in that case it posts a
 * fresh message and returns so the looper can run other work. The queued flag records whether a
 * message is outstanding.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import org.greenrobot.eventbus.EventBusException;

public class EventBusHandler extends Handler implements EventPoster {
    public final PostQueue queue;
    public final int maxMillisInOneLoop;
    public final EventBusCore subscriber;

    /**
     * True while a message is pending or being handled, which limits enqueue to one outstanding
     * message at a time.
     */
    public boolean queued;

    public EventBusHandler(EventBusCore subscriber, Looper looper, int maxMillisInOneLoop) {
        super(looper);
        this.subscriber = subscriber;
        this.maxMillisInOneLoop = maxMillisInOneLoop;
        queue = new PostQueue();
    }

    @Override
    public void enqueue(SubscriptionInfo subscription, Object event) {
        QueuedPost pendingPost = QueuedPost.obtain(subscription, event);
        // The push and the flag check share this monitor with the empty-queue recheck in
        // handleMessage, so a post cannot be lost between that check and queued being cleared.
        synchronized (this) {
            queue.enqueue(pendingPost);
            if (!queued) {
                queued = true;
                if (!sendMessage(obtainMessage())) {
                    throw new EventBusException("Could not send handler message");
                }
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        boolean rescheduled = false;
        try {
            long started = SystemClock.uptimeMillis();
            while (true) {
                QueuedPost pendingPost = queue.poll();
                if (pendingPost == null) {
                    synchronized (this) {
                        // Check again, this time in synchronized
                        pendingPost = queue.poll();
                        if (pendingPost == null) {
                            queued = false;
                            return;
                        }
                    }
                }
                subscriber.invokeSubscriber(pendingPost);
                long timeInMethod = SystemClock.uptimeMillis() - started;
                // With a budget of 10 ms and posts of 4 ms each, the third post brings the total
                // to 12, so a new message is sent for the rest.
                if (timeInMethod >= maxMillisInOneLoop) {
                    if (!sendMessage(obtainMessage())) {
                        throw new EventBusException("Could not send handler message");
                    }
                    rescheduled = true;
                    return;
                }
            }
        } finally {
            // If a subscriber throws, rescheduled is still false, so queued resets and the next
            // enqueue sends a new message.
            queued = rescheduled;
        }
    }
}
