/*
 * Forwards a page's load start and finish, with its URL, and main-page failures to a
 * WebViewCallback. With a null callback it keeps only the default WebViewClient behaviour.
 */
package net.jalvinex.store.storeprocess.webviewclient;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.WebViewCallback;

/** Tells the page's screen when a page starts and finishes loading, and when the page fails. */
public class AjcWebViewClient extends WebViewClient {

    private final Context context;
    private final WebViewCallback callback;

    public AjcWebViewClient(Context context, WebViewCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The default handling runs first, then the callback learns which URL began loading.
        super.onPageStarted(view, url, favicon);
        if (callback != null) {
            callback.pageStarted(url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (callback != null) {
            callback.pageFinished(url);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Only main-frame errors count. A failed image or script inside a page that did load does
        // not trigger onError.
        if (callback != null && request.isForMainFrame()) {
            callback.onError();
        }
    }
}
