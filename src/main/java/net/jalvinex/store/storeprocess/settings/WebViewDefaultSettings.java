package net.jalvinex.store.storeprocess.settings;

import android.webkit.WebSettings;
import android.webkit.WebView;

/** The settings every store web view gets: scripts, DOM storage and pages fitted to the view. */
public class WebViewDefaultSettings {

    private static final WebViewDefaultSettings INSTANCE = new WebViewDefaultSettings();

    public static WebViewDefaultSettings getInstance() {
        return INSTANCE;
    }

    public void setSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }
}
