package unnamed;

import java.io.IOException;

/**
 * A call that can be executed or enqueued.
 */
public interface Call<T> extends Cloneable {
    /**
     * Enqueues the provided callback.
     *
     * @param callback A callback invoked when the call completes.
     */
    void enqueue(CallCallback callback);

    /**
     * Cancels the call.
     */
    void cancel();

    /**
     * Whether the call is canceled.
     *
     * @return Whether the call is canceled.
     */
    boolean isCanceled();

    /**
     * Declared with the raw Call type, so a clone loses T.
     */
    Call clone();

    /**
     * Synchronous counterpart of enqueue; failures surface as IOException.
     */
    CallResponse execute() throws IOException;

    okhttp3.Request request();
}
