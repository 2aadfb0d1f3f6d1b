package unnamed;

import net.jalvinex.wansviewplus.support.network.legacy.model.Progress;

/**
 * Callback of a legacy request: the body is converted on the worker thread, then exactly one of
 * onSuccess or onError runs on the main thread, followed by onFinish.
 */
public interface ResponseCallback<T> extends ResponseConverter<T> {
    void onSuccess(HttpResponse<T> response);

    void onError(HttpResponse<T> response);

    void onFinish();

    void downloadProgress(Progress progress);
}
