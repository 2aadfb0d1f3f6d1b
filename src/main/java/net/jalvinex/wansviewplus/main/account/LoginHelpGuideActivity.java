/*
 * Shows a web help page for users who have no email, inside a WebView whose address is built from
 * a variant-specific base URL, the current language and a "from" tag taken from the launching
 * intent. A ProgressBar tracks page loading through the chrome client. The page talks back through
 * a JavaScript bridge, and onEvent turns each event into navigation: signup, phone signup, a
 * "re_send" result for the caller, or the contact page. Callers launch it with start, which uses
 * request code 1 so they can receive that result.
 */
package net.jalvinex.wansviewplus.main.account;

import android.app.Activity;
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
import net.jalvinex.wansviewplus.main.mine.help.ContactActivity;
import net.jalvinex.wansviewplus.support.customview.MyToolbar;

import unnamed.CloudFragmentFactory;
import unnamed.LanguageManager;
import unnamed.AppEnvironment;

public class LoginHelpGuideActivity extends BaseH5Activity implements WebViewInterface.EventCallback {
    private WebView mWebView;
    /**
     * Tag sent to the page as the "from" query value; initView overwrites this default with the
     * intent extra.
     */
    private String from = FROM_W_SIGN;
    private ProgressBar progress;

    public static final String FROM_A_SIGN = "a_sign";
    public static final String FROM_A_COMPLETE = "a_complete";
    public static final String FROM_F_SIGN = "f_sign";
    public static final String FROM_F_COMPLETE = "f_complete";
    public static final String FROM_FOL_SIGN = "fol_sign";
    public static final String FROM_FOL_COMPLETE = "fol_complete";
    public static final String FROM_HUGOLOG_SIGN = "hugolog_sign";
    public static final String FROM_HUGOLOG_COMPLETE = "hugolog_complete";
    public static final String FROM_H_SIGN = "h_sign";
    public static final String FROM_H_COMPLETE = "h_complete";
    public static final String FROM_IPP_SIGN = "ipp_sign";
    public static final String FROM_IPP_COMPLETE = "ipp_complete";
    public static final String FROM_IVP_SIGN = "ivp_sign";
    public static final String FROM_IVP_COMPLETE = "ivp_complete";
    public static final String FROM_JLK_SIGN = "jlk_sign";
    public static final String FROM_JLK_COMPLETE = "jlk_complete";
    public static final String FROM_KMV_SIGN = "kmv_sign";
    public static final String FROM_KMV_COMPLETE = "kmv_complete";
    public static final String FROM_NEX_SIGN = "nex_sign";
    public static final String FROM_NEX_COMPLETE = "nex_complete";
    public static final String FROM_SQC_SIGN = "sqc_sign";
    public static final String FROM_SQC_COMPLETE = "sqc_complete";
    public static final String FROM_S_SIGN = "s_sign";
    public static final String FROM_S_COMPLETE = "s_complete";
    public static final String FROM_TSC_SIGN = "tsc_sign";
    public static final String FROM_TSC_COMPLETE = "tsc_complete";
    public static final String FROM_VDM_SIGN = "vdm_sign";
    public static final String FROM_VDM_COMPLETE = "vdm_complete";
    public static final String FROM_VIEWLINK_SIGN = "vlk_sign";
    public static final String FROM_VIEWLINK_COMPLETE = "vlk_complete";
    public static final String FROM_W_SIGN = "w_sign";
    public static final String FROM_W_COMPLETE = "w_complete";
    public static final String FROM_WCN_SIGN = "wcn_sign";
    public static final String FROM_WCN_COMPLETE = "wcn_complete";
    public static final String FROM_YUI_SIGN = "yui_sign";
    public static final String FROM_YUI_COMPLETE = "yui_complete";

    /**
     * Static accessor so the anonymous chrome client can reach the progress bar; null until
     * initView has run.
     */
    public static ProgressBar getProgressBar(LoginHelpGuideActivity instance) {
        return instance.progress;
    }

    /**
     * Starts the activity for a result with request code 1; the "re_send" event replies with
     * result code 2 and the extra "method".
     */
    public static void start(Activity context, String from) {
        Intent intent = new Intent(context, LoginHelpGuideActivity.class);
        intent.putExtra("from", from);
        context.startActivityForResult(intent, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_help_guide;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();

        MyToolbar toolbar = getToolbar();
        toolbar.setLeftImg(R.drawable.ic_back);
        toolbar.setTittle(getString(R.string.login_no_email));
        // An intent without a "from" extra makes getStringExtra return null, which replaces the
        // default tag, and the URL then carries the text "null".
        if (getIntent() != null) {
            this.from = getIntent().getStringExtra("from");
        }

        progress = findViewById(R.id.progress);
        mWebView = findViewById(R.id.webView);
        mWebView.setWebChromeClient(mWebChromeClient);
        WebSettings webSetting = mWebView.getSettings();
        // JavaScript must be on for the page to call the bridge registered at the end of this
        // method.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);

        //允许访问 content URI
        webSetting.setAllowContentAccess(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes the page come from the network on every load instead of a cached
        // copy.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 设定缓存模式

        // The page reaches onEvent through a JavaScript object with this exact name, so renaming
        // it breaks every event.
        mWebView.addJavascriptInterface(new WebViewInterface(this), "webViewInterface");
    }

    private String getBase() {
        String base;
        // The S variant is checked first, so it wins if both variant checks were true; anything
        // else uses the default help URL.
        if (AppEnvironment.isSVariant()) {
            base = WebUrls.emailHelpSUrl;
        } else if (AppEnvironment.isHugVariant()) {
            base = WebUrls.emailHelpHugUrl;
        } else  {
            base = WebUrls.emailHelpUrl;
        }
        return base;
    }

    @Override
    public String loadUrl() {
        // The result is base + language + "/index.html?from=" + tag, e.g. base + language +
        // "/index.html?from=w_sign". Because it reads from, it only reflects the intent extra when
        // called after initView.
        return getBase() + LanguageManager.getCurrentLanguage() + "/index.html?from=" + this.from;
    }

    protected WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // At 100 the bar is hidden; any other value, e.g. 40, shows it and sets it to 40.
            if (newProgress == 100) {
                getProgressBar(LoginHelpGuideActivity.this).setVisibility(View.GONE);
            } else {
                getProgressBar(LoginHelpGuideActivity.this).setVisibility(View.VISIBLE);
                getProgressBar(LoginHelpGuideActivity.this).setProgress(newProgress);
            }
        }
    };

    @Override
    public void onEvent(String event, String params) {
        // A null event throws here, and event names that match no branch are ignored, leaving the
        // page open.
        if (event.equals("sign_up")) {
            // finish only marks this activity for closing, so the signup screen still starts after
            // it.
            finish();
            startActivity(new Intent(this, SignupActivity.class));

        } else if (event.equals("phone_sign")) {
            finish();
            AccountPhoneOneActivity.Companion.start(this, "signup");
        } else if (event.equals("re_send")) {
            Intent intent = new Intent();
            intent.putExtra("method", "re_send");
            // Result code 2 with "method" = "re_send" tells the caller to resend; the caller
            // started this activity with request code 1.
            setResult(2, intent);
            finish();
        } else if (event.equals("contact_us")) {
            // TextUtils.isEmpty treats null and "" alike, so either one falls back to the native
            // contact screen.
            if (!TextUtils.isEmpty(WebUrls.contactUsUrl)) {
                CloudFragmentFactory.openWebPage(this, WebUrls.contactUsUrl, getString(R.string.me_contact_us), false);
            } else {
                startActivity(new Intent(this, ContactActivity.class));
            }
            finish();
        }
    }
}
