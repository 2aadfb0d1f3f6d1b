package net.jalvinex.wansviewplus.support.utils.network;

import java.io.File;
import java.io.IOException;

import net.jalvinex.wansviewplus.support.network.legacy.callback.FileCallback;

import unnamed.DownloadListener;
import unnamed.HttpResponse;

/**
 * Adapts FileCallback results to a DownloadListener.
 */
class RepoHttp$2 extends FileCallback {
    DownloadListener listener;

    public RepoHttp$2(String destPath, String fileName, DownloadListener listener) {
        super(destPath, fileName);
        this.listener = listener;
    }

    @Override
    public void onError(HttpResponse<File> response) {
        Throwable cause = response.getException();
        Throwable error = cause;
        // Substitutes a generic IOException, so onFailure never receives null.
        if (cause == null)
            error = new IOException("download failed");
        this.listener.onFailure(error);
    }

    @Override
    public void onSuccess(HttpResponse<File> response) {
        // Passes the downloaded File from the response body.
        this.listener.onSuccess(response.body());
    }
}
