/*
 * Hosts the store's web pages and bridges page JavaScript to native code. Every constructor runs
 * init, which makes the view transparent, starts the dispatcher's connection, applies the default
 * settings and exposes this object to scripts as ajcWebViewInterface. Pages send JSON commands to
 * takeNativeAction, which forwards them through StoreProcessCommandDispatcher along with this
 * view. A few commands also change the host screen through the WebViewCallback, which
 * registerWebViewCallBack must set first.
 */
package net.jalvinex.store.storeprocess;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import java.util.Map;

import net.jalvinex.store.R;
import net.jalvinex.store.bean.JsParam;
import net.jalvinex.store.storeprocess.settings.WebViewDefaultSettings;
import net.jalvinex.store.storeprocess.webchromeclient.AjcWebChromeClient;
import net.jalvinex.store.storeprocess.webviewclient.AjcWebViewClient;

import unnamed.WebViewCallback;

public class BaseWebView extends WebView {

    public static final String TAG = "AjcWebView";

    WebViewCallback webViewCallBack;

    public AjcWebChromeClient webChromeClient;

    public BaseWebView(Context context) {
        super(context);
        init();
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Calls jalvinexJs.callback in the page with json as the first argument and callback as the
     * second. The call is skipped if either is empty.
     */
    public void handleCallback(String json, String callback) {
        if (TextUtils.isEmpty(json) || TextUtils.isEmpty(callback)) {
            return;
        }
        Runnable runnable = () -> {
            Log.e(TAG, "callback: " + callback);
            // toJson turns the payload into a quoted JS string literal, so {"a":1} arrives as
            // "{\"a\":1}". The callback text is inserted unquoted, as a JS expression.
            evaluateJavascript("javascript:jalvinexJs.callback(" + new Gson().toJson(json) + "," + callback + ")", null);
        };
        // Posted because bridge calls arrive off the UI thread, while evaluateJavascript must run
        // on the view's thread.
        post(runnable);
    }

    public void init() {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        if (getBackground() != null) {
            getBackground().setAlpha(0);
        }
        //初始化连接
        StoreProcessCommandDispatcher.getInstance().initAidlConnection(getContext());
        WebViewDefaultSettings.getInstance().setSettings(this);
        // Only methods marked @JavascriptInterface, such as takeNativeAction, are callable from
        // page scripts.
        addJavascriptInterface(this, "ajcWebViewInterface");
    }

    public void registerWebViewCallBack(WebViewCallback webViewCallBack) {
        this.webViewCallBack = webViewCallBack;
        // Both clients share the same callback, so page events and native commands report to one
        // host.
        setWebViewClient(new AjcWebViewClient(getContext(), webViewCallBack));
        webChromeClient = new AjcWebChromeClient(webViewCallBack);
        setWebChromeClient(webChromeClient);
    }

    public void stopWebActivity(Activity activity) {
        activity.finish();
    }

    @JavascriptInterface
    public void takeNativeAction(String jsonStr) {
        Log.i(TAG, jsonStr);
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }
        // The expected shape is {"name": ..., "param": {...}}. The param object is re-serialized
        // so it can be passed on as a JSON string.
        JsParam jsParam = new Gson().fromJson(jsonStr, JsParam.class);
        if (jsParam != null) {
            String json = new Gson().toJson(jsParam.param);
            try {
                StoreProcessCommandDispatcher.getInstance().executeCommand(jsParam.name, json, BaseWebView.this);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs even when dispatching threw, so finish, setApp and showTitle still take
                // effect locally.
                boolean isShow;
                if (TextUtils.equals(jsParam.name, "finish")) {
                    // The page is closed only when hosted directly by an AppCompatActivity
                    // context.
                    if (getContext() instanceof AppCompatActivity) {
                        ((AppCompatActivity) getContext()).finish();
                    }
                } else if (TextUtils.equals(jsParam.name, "setApp")) {
                    try {
                        Map<String, String> stringStringHashMap = new Gson().fromJson(json, Map.class);
                        // Expects a colour string such as "#FF3366". A missing key or a bad format
                        // is caught by the surrounding try.
                        int color = Color.parseColor(stringStringHashMap.get("statusBarColor"));
                        webViewCallBack.updateStatusColor(color);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (TextUtils.equals(jsParam.name, "showTitle") && jsParam.param != null
                            && jsParam.param.get("isShow") != null) {
                        isShow = jsParam.param.get("isShow").getAsBoolean();
                        String title = "";
                        // The title is read only when showing. If it is missing, the empty title
                        // is passed.
                        if (isShow) {
                            try {
                                title = jsParam.param.get("title").getAsString();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        webViewCallBack.showTitle(isShow, title);
                    }
                }
            }
        }
    }
}
