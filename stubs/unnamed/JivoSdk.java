/*
 * Stand-in for the Jivo chat widget, a customer-chat service that can't be had here: init gives
 * the web view its chrome client and an empty page; no chat opens, so no event is sent.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class JivoSdk {
    public JivoEventListener eventListener;

    private final WebChromeClient chromeClient;
    private final WebView webView;
    private final String language;

    public JivoSdk(WebChromeClient chromeClient, WebView webView, String language) {
        this.chromeClient = chromeClient;
        this.webView = webView;
        this.language = language;
    }

    public void init() {
        webView.setWebChromeClient(chromeClient);
        webView.loadUrl("about:blank");
    }
}
