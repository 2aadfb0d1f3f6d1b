/*
 * Hosts a payment web page in a WebView for one order and reacts to JSON messages the page posts
 * through the "nativeListener" bridge. A "paypal-click" message stores the order context and
 * animates the WebView taller. "order-return" stores the context, marks success and submits an
 * order note that opens the success screen. "order-cancel" submits feedback and closes. The
 * context, orderId and isSuccess fields are shared between the bridge, back handling and the
 * static helpers, which let outside code drive the same steps.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseAppActivity;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiCallback;
import unnamed.DebugLog;
import unnamed.DensityUtil;
import unnamed.DpUtils;

public class PaypalWebActivity extends BaseAppActivity {
    private WebView mWebView;
    private String tittle;
    private CloudStorageApiUnit cloudStorageApiUnit;
    /**
     * Context string from the page; it stays empty until a "paypal-click" or "order-return"
     * message or setOrderContext sets it, and it is sent with both the order note and the cancel
     * feedback.
     */
    private String context = "";
    private String orderId = "";
    /**
     * Set only by an "order-return" message or setPaySuccess; while false, back and the background
     * tap submit cancel feedback.
     */
    private boolean isSuccess = false;
    /**
     * Key for the progress dialog shown in onMyCreate and dismissed by webChromeClient.
     */
    private static String LOADING="LOADING";

    public static void start(Activity activity,String tittle,String url,String orderId) {
        Intent intent = new Intent(activity, PaypalWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("tittle", tittle);
        intent.putExtra("orderId", orderId);
        // Request code 0 lets the caller receive onActivityResult when this screen finishes.
        activity.startActivityForResult(intent,0);
    }

    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_paypal_web);
        progressDialogManager.showProgress(LOADING,this);
        String url = getIntent().getStringExtra("url");
        orderId = getIntent().getStringExtra("orderId");
        mWebView = (WebView) findViewById(R.id.wb_pay);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK uses cached resources when available, even if expired, and goes
        // to the network otherwise.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setWebChromeClient(webChromeClient);
        WebView.setWebContentsDebuggingEnabled(false);
        // Makes NativeListener reachable from page script as nativeListener; WebView calls its
        // annotated methods on a background thread, not the UI thread.
        mWebView.addJavascriptInterface(new NativeListener(), "nativeListener");
        mWebView.loadUrl(url);
        cloudStorageApiUnit = new CloudStorageApiUnit(this);

        // Before success, a background tap submits cancel feedback and finishes through
        // cancelPayOf; after success it only finishes.
        findViewById(R.id.ll_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isSuccess) {
                    cancelPayOf(PaypalWebActivity.this);
                } else
                    finish();
            }
        });
    }

    protected WebChromeClient webChromeClient = new WebChromeClient() {
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            DebugLog.error("webChromeClient", "newProgress:" + newProgress);
            // Loading reaches 100 when a page finishes, so the progress shown in onMyCreate closes
            // after the first load.
            if (newProgress == 100) {
                progressDialogManager.dismissProgress(LOADING,-1);
            }
        }
    };

    protected WebViewClient mWebViewClient = new WebViewClient() {
        // Every URL is loaded in this same WebView by returning true after loadUrl. The return and
        // cancel checks apply only when the running instance's class has the simple name
        // CloudPlanPayActivity. In that case the matching result screen opens and this activity
        // finishes.
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (TextUtils.equals(PaypalWebActivity.this.getClass().getSimpleName(), "CloudPlanPayActivity")) {
                if (url.contains("api/v1/paypal-return")) {
                    CloudPlanBuySuccessActivity.start(PaypalWebActivity.this, url);
                    finish();
                }
                if (url.contains("api/v1/paypal-cancel")) {
                    CloudPlanBuyFailActivity.start(PaypalWebActivity.this, url);
                    finish();
                }
            }
            view.loadUrl(url);
            return true;
        }
    };

    /**
     * Animates the WebView height over 1000 ms, starting from 160 dp. The end height is the screen
     * height minus the status, navigation and title bars and 80, all in the units DpUtils returns.
     * For example, 2000 - 60 - 120 - 150 - 80 gives 1590.
     */
    private void changeHeight() {
        int bottomAndToRootLayout = 80;
        int height = DpUtils.getScreenHeight(PaypalWebActivity.this) - DpUtils.getStatusBarHeight(PaypalWebActivity.this)
                - DpUtils.getNavBarHeight(PaypalWebActivity.this) - DpUtils.getTitleBarHeight(PaypalWebActivity.this) - bottomAndToRootLayout;
        ValueAnimator anim = ValueAnimator.ofInt(DensityUtil.dp2px(PaypalWebActivity.this, 160), height);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int currentValue = (int) animation.getAnimatedValue();
                        // Each frame writes the height into the existing layout params;
                        // requestLayout is needed for the new height to take effect.
                        mWebView.getLayoutParams().height = currentValue;
                        mWebView.requestLayout();
                    }
                });

            }
        });
        anim.setDuration(1000);
        anim.start();
    }

    /**
     * Sends the note with the stored context and orderId; only a success opens the success screen
     * and finishes, and a failure leaves the page open.
     */
    private void payReturn() {
        cloudStorageApiUnit.submitOrderNote(context, orderId, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                CloudPlanBuySuccessActivity.start(PaypalWebActivity.this);
                finish();
            }

            @Override
            public void onFail(int code, String errMsg) {

            }
        });
    }

    private void paySuccess() {

    }

    private void payCancel() {
        // The feedback result is ignored, and finish runs right away without waiting for the
        // request.
        cloudStorageApiUnit.submitOrderFeedback(context, orderId, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onFail(int code, String errMsg) {

            }
        });
        finish();
    }

    private void payFail() {

    }

    public class NativeListener {
        /**
         * Expects a JSON object with a string "event" key; non-JSON input or a missing key throws
         * JSONException, which is printed and ignored. An empty message is skipped.
         */
        @JavascriptInterface
        public void postMessage(String data) {
            DebugLog.error("收到", data + "----");
            if (!TextUtils.isEmpty(data)) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String event = (String) jsonObject.get("event");
                    if (TextUtils.equals(event, "paypal-click")) {
                        context = (String) jsonObject.get("context");
                        changeHeight();
                    } else if (TextUtils.equals(event, "order-cancel")) {
                        cancelPayOf(PaypalWebActivity.this);
                    } else if (TextUtils.equals(event, "order-return")) {
                        context = (String) jsonObject.get("context");
                        isSuccess = true;
                        returnPayOf(PaypalWebActivity.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * super.onBackPressed runs first; payCancel then sends feedback and calls finish again when
     * payment hasn't succeeded.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (!isSuccess) {
            payCancel();
        }
    }

    /**
     * These static helpers forward to private instance methods and fields, so code holding an
     * instance can run the same steps as the bridge.
     */
    public static void updateWebHeight(PaypalWebActivity activity) {
        activity.changeHeight();
    }

    public static void returnPayOf(PaypalWebActivity activity) {
        activity.payReturn();
    }

    public static void cancelPayOf(PaypalWebActivity activity) {
        activity.payCancel();
    }

    public static boolean isPaySuccess(PaypalWebActivity activity){
        return activity.isSuccess;
    }

    public static void setOrderContext(PaypalWebActivity activity,String context){
        activity.context=context;
    }

    public static void setPaySuccess(PaypalWebActivity activity,boolean isSuccess){
        activity.isSuccess=isSuccess;
    }

    public static WebView getWebView(PaypalWebActivity activity){
        return activity.mWebView;
    }

    public static String getLoadingKey(){
        return LOADING;
    }

}
