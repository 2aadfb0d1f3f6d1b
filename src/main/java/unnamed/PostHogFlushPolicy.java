/*
 * Decides after a failed PostHog flush whether to retry: false means try again, possibly with a
 * smaller batch, and true means none of the retry rules applied.
 */
package unnamed;

import com.posthog.internal.PostHogApiError;

import kotlin.jvm.functions.Function1;

public abstract class PostHogFlushPolicy {
    public static final boolean isFlushComplete(PostHogApiError error, EventQueue queue, int minBatchSize, FlushLogger logger, Function1 resetBackoff) {
        if (error.getStatusCode() < 400) {
            logger.log("Flushing failed with " + error.getStatusCode() + ", let's try again soon.");
            return false;
        }
        // A 413 status shrinks the batch, but only while both minBatchSize and the current batch
        // size exceed 1.
        if (error.getStatusCode() == 413 && minBatchSize > 1 && queue.getBatchSize() > 1) {
            queue.reduceBatchSize(minBatchSize);
            logger.log("Flushing failed with " + error.getStatusCode() + ", let's try again with a smaller batch.");
            return false;
        }
        if ((Boolean) resetBackoff.invoke(error.getStatusCode())) {
            logger.log("Flushing failed with " + error.getStatusCode() + ", let's try again soon.");
            return false;
        }
        return true;
    }
}
