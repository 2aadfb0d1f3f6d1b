/*
 * Lets page script report events to native code: each send call is logged, then passed unchanged
 * to the callback given at construction.
 */
package net.jalvinex.wansviewplus.main.account.web;

import android.webkit.JavascriptInterface;

import unnamed.DebugLog;

public class WebViewInterface {
    private EventCallback webViewDelegate;

    public WebViewInterface(EventCallback webViewDelegate) {
        this.webViewDelegate = webViewDelegate;
    }

    @JavascriptInterface
    public void send(String event, String data) {
        DebugLog.error("收到", event+"----"+data);
        // A null callback is allowed; the event is then only logged.
        if(webViewDelegate != null) {
            webViewDelegate.onEvent(event, data);
        }
    }


    // Receives the events that the page sends through send()
    public interface EventCallback {
        void onEvent(String event, String data);
    }

}
