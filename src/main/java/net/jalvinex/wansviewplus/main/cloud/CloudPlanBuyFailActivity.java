/*
 * Shows a WebView page for a cloud plan purchase that did not go through, with a progress bar
 * while it loads and a content panel that appears once loading ends. start puts the URL under the
 * "url" extra. initView binds the views and sets up the WebView and its two clients. initData then
 * reads that extra and loads it, so it needs initView to have run first or mWebView is still null.
 * The toolbar's home image opens HomeActivity, and btn_check closes this screen.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.home.HomeActivity;

public class CloudPlanBuyFailActivity extends BaseTittleActivity{

    private WebView mWebView;
    private LinearLayout ll_content;
    private ProgressBar progress;
    private String url;
    private Button btn_check;

    /**
     * The extra key "url" must match the one initData reads back.
     */
    public static void start(Context context, String url){
        Intent intent = new Intent(context, CloudPlanBuyFailActivity.class);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_plan_buy_fail;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initData() {
        url = getIntent().getStringExtra("url");
        mWebView.loadUrl(url);
    }

    @Override
    public void initView() {
        getToolbar().setTittle(R.string.cloud_unpaid_nav);
        getToolbar().setRightImg(R.drawable.ic_home);
        mWebView = (WebView)findViewById(R.id.webView);
        progress = (ProgressBar)findViewById(R.id.progress);
        ll_content = (LinearLayout)findViewById(R.id.ll_content);
        btn_check = (Button)findViewById(R.id.btn_check);
        // JavaScript runs in the loaded page, cached copies are used before the network, and a
        // secure page may not pull in plain-HTTP content.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWebView.getSettings().setMixedContentMode( WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        mWebView.setWebChromeClient(mWebChromeClient);
        mWebView.setWebViewClient(mWebViewClient);
        // This activity is the listener; onClickView handles btn_check by finishing.
        btn_check.setOnClickListener(this);
    }

    @Override
    public void onClickView(View view) {
        int id = view.getId();
        // ll_right, or fl_right that holds the toolbar's right image, set to the home icon. It opens
        // HomeActivity without finishing this screen.
        if (id == R.id.ll_right || id == R.id.fl_right) {
            Intent intent = new Intent(this,HomeActivity.class);
            startActivity(intent);
        } else if(id == R.id.btn_check){
            this.finish();
        }
    }

    protected WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress runs up to 100: any lower value, such as 40, shows the bar filled to 40,
            // and 100 hides it.
            if (newProgress == 100) {
                progress.setVisibility(View.GONE);
            } else {
                progress.setVisibility(View.VISIBLE);
                progress.setProgress(newProgress);
            }
        }
    };

    protected WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The content panel is made visible only here, once the page has finished loading.
            ll_content.setVisibility(View.VISIBLE);
        }
    };

}
