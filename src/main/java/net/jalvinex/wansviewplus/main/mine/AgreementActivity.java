/*
 * Shows the privacy policy page in a WebView under a titled toolbar, and can act as a consent
 * screen. start() launches it for a result with a "hasRight" flag. initView() reads that flag,
 * adds an agree button to the toolbar only when the flag is true, and loads WebUrls.privacyUrl. A
 * click on the right toolbar area returns RESULT_OK to the caller. The shared chrome client drives
 * the progress bar while the page loads.
 */
package net.jalvinex.wansviewplus.main.mine;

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
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.support.customview.MyToolbar;

import unnamed.LanguageManager;

public class AgreementActivity extends BaseTittleActivity {
    private ProgressBar progress;
    private WebView mWebView;
    /**
     * True when the caller wants the agree action; false if the extra is absent.
     */
    private boolean hasRight;
    protected WebChromeClient mWebChromeClient;

    {
        // Built in an instance initializer so it exists before initView(). It touches progress
        // only in callbacks, and those come after initView() assigns the field.
        mWebChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is hidden; any lower value, for example 40, shows the bar filled
                // to 40.
                if (newProgress == 100) {
                    progress.setVisibility(View.GONE);
                } else {
                    progress.setVisibility(View.VISIBLE);
                    progress.setProgress(newProgress);
                }
            }
        };
    }

    public static void start(Activity activity, boolean hasRight) {
        Intent intent = new Intent(activity, AgreementActivity.class);
        intent.putExtra("hasRight", hasRight);
        // Uses request code 0. The caller checks for RESULT_OK in its onActivityResult to learn
        // that the user agreed.
        activity.startActivityForResult(intent, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initView() {
        LanguageManager.autoSelectLanguage(this);
        if (getIntent() != null) {
            hasRight = getIntent().getBooleanExtra("hasRight", false);
        }
        MyToolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setTittle(getResources().getString(R.string.me_about_privacy_policy));
            toolbar.setLeftImg(R.drawable.ic_back);
            if (hasRight) {
                toolbar.setRightText(getResources().getString(R.string.common_agree));
                toolbar.setRightTextColor(getResources().getColor(R.color.colorPrimary));
            }
        }

        progress = findViewById(R.id.progress);
        mWebView = findViewById(R.id.webView);
        mWebView.setWebChromeClient(mWebChromeClient);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Serves a cached copy whenever one exists, even if it is stale, and goes to the network
        // only when nothing is cached.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        String url = WebUrls.privacyUrl;
        // With an empty URL nothing is loaded and the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onClickView(View v) {
        // Only the right toolbar area finishes with RESULT_OK.
        if (v.getId() == R.id.ll_right) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
