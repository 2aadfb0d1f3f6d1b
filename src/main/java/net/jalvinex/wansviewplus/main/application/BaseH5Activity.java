/*
 * Base for screens that show a web page in a WebView under a title bar: initView configures the
 * WebView and its clients, and initData loads the URL a subclass returns from loadUrl. The chrome
 * client drives the progress bar. The view client keeps navigation inside the WebView and reacts
 * to payment URLs. The back key walks the WebView history before it closes the screen.
 */
package net.jalvinex.wansviewplus.main.application;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.cloud.CloudPlanBuyFailActivity;
import net.jalvinex.wansviewplus.main.cloud.CloudPlanBuySuccessActivity;

public abstract class BaseH5Activity extends BaseTittleActivity {
    private WebView mWebView;
    private ProgressBar progress;

    public abstract String loadUrl();

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    public void initView() {
        progress = (ProgressBar) findViewById(R.id.progress);
        mWebView = (WebView) findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Cached content is used whenever present, even if expired, and the network only
        // otherwise.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Allow passive http content (such as images) inside https pages
        mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.setWebChromeClient(mWebChromeClient);
        mWebView.setWebViewClient(mWebViewClient);
        // This static call applies to every WebView in the process, not only this one.
        WebView.setWebContentsDebuggingEnabled(false);
    }

    @Override
    public void initData() {
        String data = loadUrl();
        mWebView.loadUrl(data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_left) {
            finish();
        }
    }

    protected WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // At 100 the bar hides; every other value shows it and sets it, for example 40 shows
            // the bar at progress 40.
            if (newProgress == 100) {
                getProgressBar(BaseH5Activity.this).setVisibility(View.GONE);
            } else {
                getProgressBar(BaseH5Activity.this).setVisibility(View.VISIBLE);
                getProgressBar(BaseH5Activity.this).setProgress(newProgress);
            }
        }
    };

    protected WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Payment URLs are matched only when the runtime subclass's simple name is
            // CloudPlanPayActivity. A return or cancel URL starts the matching result screen with
            // that URL and finishes this one.
            if (TextUtils.equals(BaseH5Activity.this.getClass().getSimpleName(), "CloudPlanPayActivity")) {
                if (url.contains("api/v1/paypal-return")) {
                    CloudPlanBuySuccessActivity.start(BaseH5Activity.this, url);
                    finish();
                }
                if (url.contains("api/v1/paypal-cancel")) {
                    CloudPlanBuyFailActivity.start(BaseH5Activity.this, url);
                    finish();
                }
            }
            // Returning true after loading the URL here keeps each link inside this WebView
            // instead of an external browser.
            view.loadUrl(url);
            return true;
        }
    };

    public static ProgressBar getProgressBar(BaseH5Activity activity) {
        return activity.progress;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with history goes one page back and consumes the key. Back without history sets
        // RESULT_OK and finishes, then still passes the key to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
