package net.jalvinex.wansviewplus.main.account.web;

import android.webkit.JavascriptInterface;

import unnamed.DebugLog;

public class WebViewInterface {
    private EventCallback webViewDelegate;

    public WebViewInterface(EventCallback webViewDelegate) {
        this.webViewDelegate = webViewDelegate;
    }

    @JavascriptInterface
    public void send(String param1, String param2) {
        DebugLog.error("收到", param1+"----"+param2);
        // With no delegate the event is only logged, then dropped.
        if(webViewDelegate != null) {
            webViewDelegate.onEvent(param1, param2);
        }
    }


    // Receives the events that the page sends through send()
    public interface EventCallback {
        void onEvent(String param1, String param2);
    }

}
