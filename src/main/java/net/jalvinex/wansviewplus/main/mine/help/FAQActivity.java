/*
 * Shows the FAQ page in a WebView hosted by BaseH5Activity, supplies its address through loadUrl,
 * and reacts to page events reported back through WebViewInterface. initView calls super.initView
 * first, then finds the WebView and progress bar, sets the chrome client that drives the bar, and
 * registers the JavaScript bridge. A contact_us event opens a contact web page, or the native
 * ContactActivity when no contact URL is set.
 */
package net.jalvinex.wansviewplus.main.mine.help;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import net.jalvinex.network2.api.web.WebUrls;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.account.web.WebViewInterface;
import net.jalvinex.wansviewplus.main.application.BaseH5Activity;

import unnamed.CloudFragmentFactory;

public class FAQActivity extends BaseH5Activity implements WebViewInterface.EventCallback {


    private WebView mWebView;
    private ProgressBar progress;


    @Override
    public int getLayoutId() {
        return R.layout.activity_faq;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        getToolbar().setLeftImg(R.drawable.ic_back);
        getToolbar().setTittle(getString(R.string.me_faq));

        progress = (ProgressBar) findViewById(R.id.progress);
        mWebView = (WebView) findViewById(R.id.webView);

        mWebView.setWebChromeClient(mWebChromeClient);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowContentAccess(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(true);

        // Exposes the bridge to page scripts as the global webViewInterface. It is given this
        // activity, which implements its EventCallback, so page events arrive in onEvent.
        mWebView.addJavascriptInterface(new WebViewInterface(this), "webViewInterface");
    }

    @Override
    public String loadUrl() {
        return WebUrls.helpFaqUrl;
    }

    protected WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The bar is hidden only at exactly 100; any other value shows it with that progress.
            // A later page load that reports lower progress therefore makes it visible again.
            if (newProgress == 100) {
                progress.setVisibility(View.GONE);
            } else {
                progress.setVisibility(View.VISIBLE);
                progress.setProgress(newProgress);
            }
        }
    };

    @Override
    public void onClick(View v) {
        // The back arrow steps back through the WebView's history first. Only when there is no
        // history left does it finish with RESULT_OK.
        if (v.getId() == R.id.rl_left) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onEvent(String name, String param) {
        // Only the "contact_us" event is handled; other names are ignored. An empty or null
        // contactUsUrl falls back to the native contact screen.
        if(name.equals("contact_us")){
            if(!TextUtils.isEmpty(WebUrls.contactUsUrl)){
                CloudFragmentFactory.openWebPage(this, WebUrls.contactUsUrl, getString(R.string.me_contact_us), false);
            } else {
                Intent intent = new Intent(this, ContactActivity.class);
                startActivity(intent);
            }

        }
    }
}
