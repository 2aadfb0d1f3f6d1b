/*
 * Keeps at most one pending file request. onShowFileChooser stores the WebView's callback and
 * starts the system chooser from the page's activity. The host must forward its onActivityResult
 * to onFileChooserResult, which answers that callback and clears it.
 */
package net.jalvinex.store.storeprocess.webchromeclient;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import unnamed.WebViewCallback;

/**
 * Passes the page's title to its screen, and lets a page pick files: the chooser opens from the
 * page's activity, whose result comes back through onFileChooserResult.
 */
public class AjcWebChromeClient extends WebChromeClient {

    /**
     * The activity sees this request code in onActivityResult; onFileChooserResult ignores every
     * other code.
     */
    public static final int REQUEST_FILE_CHOOSER = 0x1001;

    private final WebViewCallback callback;
    private ValueCallback<Uri[]> filePathCallback;

    public AjcWebChromeClient(WebViewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (callback != null) {
            callback.updateTitle(title);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Without an activity there is nowhere to start the chooser; returning false tells the
        // WebView the request was not handled.
        if (!(webView.getContext() instanceof Activity)) {
            return false;
        }
        if (this.filePathCallback != null) {
            // An earlier request that is still waiting is answered with null first, so it is not
            // left pending.
            this.filePathCallback.onReceiveValue(null);
        }
        this.filePathCallback = filePathCallback;
        try {
            ((Activity) webView.getContext()).startActivityForResult(fileChooserParams.createIntent(), REQUEST_FILE_CHOOSER);
        } catch (ActivityNotFoundException e) {
            // No app handles the intent, so the stored callback is dropped and false is returned.
            this.filePathCallback = null;
            return false;
        }
        return true;
    }

    public void onFileChooserResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_FILE_CHOOSER || filePathCallback == null) {
            return;
        }
        // parseResult gives the chosen URIs, or null when the user cancelled. Clearing the field
        // afterwards makes sure each callback is answered only once.
        filePathCallback.onReceiveValue(FileChooserParams.parseResult(resultCode, data));
        filePathCallback = null;
    }
}
