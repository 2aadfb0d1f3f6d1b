/*
 * Shows the result screen after a successful cloud plan purchase, either loading a URL in a
 * WebView with a progress bar or showing its content panel straight away. Its one button posts a
 * CloudPlanRefreshEvent on the default EventBus and opens HomeActivity. initData uses the WebView
 * that initView sets up, so initView must run first. Back is swallowed, so the button is the way
 * out of this screen.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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

import unnamed.CloudPlanRefreshEvent;
import org.greenrobot.eventbus.EventBus;
public class CloudPlanBuySuccessActivity extends BaseTittleActivity {

    private WebView mWebView;
    private LinearLayout ll_content;
    private ProgressBar progress;
    private String url;
    private Button btn_check;

    public static void start(Context context, String url){
        Intent intent = new Intent(context, CloudPlanBuySuccessActivity.class);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

    /**
     * With no URL extra, initData skips the WebView and shows ll_content at once.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, CloudPlanBuySuccessActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_plan_buy_success;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initData() {
        url = getIntent().getStringExtra("url");
        // A missing extra (null) or an empty one both count as no URL, and the panel is shown
        // directly. Otherwise the panel waits for onPageFinished.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        } else {
            ll_content.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getResources().getString(R.string.cloud_payment_success_nav));
        mWebView = (WebView)findViewById(R.id.webView);
        progress = (ProgressBar)findViewById(R.id.progress);
        ll_content = (LinearLayout)findViewById(R.id.ll_content);
        btn_check = (Button)findViewById(R.id.btn_check);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWebView.getSettings().setMixedContentMode( WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        mWebView.setWebChromeClient(mWebChromeClient);
        mWebView.setWebViewClient(mWebViewClient);
        btn_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refresh event goes out on the default bus before HomeActivity starts, and
                // this screen is not finished here.
                EventBus.getDefault().post(new CloudPlanRefreshEvent());
                Intent intent = new Intent(CloudPlanBuySuccessActivity.this,HomeActivity.class);
                startActivity(intent);
            }
        });
    }

    protected WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Values below 100, such as 40, show the bar at that value, and 100 hides it.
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
            // The panel becomes visible only once the page has finished loading.
            ll_content.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Does not call super, so the system back action does nothing on this screen and the user
     * leaves through btn_check.
     */
    @Override
    public void onBackPressed() {

    }
}
