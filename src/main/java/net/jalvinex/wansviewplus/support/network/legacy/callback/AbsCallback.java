/*
 * Base for the legacy response callbacks. It leaves success handling and body conversion abstract,
 * gives empty defaults for the cache, finish and progress hooks, and handles errors the same way
 * for every subclass.
 */
package net.jalvinex.wansviewplus.support.network.legacy.callback;

import javax.net.ssl.SSLException;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.network.legacy.model.Progress;

import okhttp3.Response;

import unnamed.CdnRouter;
import unnamed.ExceptionLogger;
import unnamed.HttpResponse;
import unnamed.ResponseCallback;
import unnamed.ToastUtils;

public abstract class AbsCallback<T> implements ResponseCallback<T> {

    @Override
    public abstract void onSuccess(HttpResponse<T> response);

    @Override
    public abstract T convertResponse(Response response) throws Throwable;

    public void onCacheSuccess(HttpResponse<T> cacheResponse) {
    }

    /**
     * 请求 backblazeb2 出错时交给 CdnRouter 处理, SSL 异常时提示网络错误
     *
     * @param response 服务器的响应
     */
    @Override
    public void onError(HttpResponse<T> response) {
        // The response must carry an exception here, because its message is read right away.
        // Logging comes first, so every error is recorded whichever branch follows.
        Throwable e = response.getException();
        ExceptionLogger.log(e);
        String msg = e.getMessage();
        // The host check runs before the SSL check. An SSLException whose message names that host
        // switches the route and shows no toast.
        if(msg != null && msg.contains(".backblazeb2.com")) {
            CdnRouter.switchToBackup(true);
            return;
        }

        if(e instanceof SSLException) {
            ToastUtils.show(MainApplication.getApplication().getString(R.string.login_network_error_proxy)+"(-999)");
        }
    }

    @Override
    public void onFinish() {

    }

    public void uploadProgress(Progress progress) {

    }

    @Override
    public void downloadProgress(Progress progress) {

    }

}
