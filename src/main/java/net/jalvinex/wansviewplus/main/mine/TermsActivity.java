/*
 * Callers open the screen through start, which puts the type and hasRight extras that initView
 * reads back. initView then sets up the toolbar, ties a progress bar to the page's load progress,
 * and loads the chosen agreement URL. onClickView acts only on the toolbar's right area, so
 * closing the screen any other way leaves the result unset.
 */
package net.jalvinex.wansviewplus.main.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import net.jalvinex.network2.api.web.WebUrls;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.support.customview.MyToolbar;

/**
 * Shows the user agreement, or with type 2 the cloud-storage agreement, in a web view (activity_h5).
 * When launched with hasRight, an agree action returns RESULT_OK to the caller (request code 0).
 */
public class TermsActivity extends BaseTittleActivity {
    private ProgressBar progress;
    private boolean hasRight;
    private int type;

    /**
     * Uses type 1, which initView treats as the user agreement, as it does any value other than 2.
     */
    public static void start(Activity activity, boolean hasRight) {
        start(activity, 1, hasRight);
    }

    public static void start(Activity activity, int type, boolean hasRight) {
        Intent intent = new Intent(activity, TermsActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("hasRight", hasRight);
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
        hasRight = getIntent().getBooleanExtra("hasRight", false);
        // A missing type extra falls back to 1, and only 2 selects the cloud title and URL.
        type = getIntent().getIntExtra("type", 1);
        MyToolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setTittle(type == 2 ? R.string.cloud_service_agreement : R.string.login_agreement_tap_string);
            toolbar.setLeftImg(R.drawable.ic_back);
            if (hasRight) {
                toolbar.setRightText(getResources().getString(R.string.common_agree));
                toolbar.setRightTextColor(getResources().getColor(R.color.colorPrimary));
            }
        }
        progress = findViewById(R.id.progress);
        WebView webView = findViewById(R.id.webView);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar hides once the page reports 100 and shows again for any lower value.
                progress.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                progress.setProgress(newProgress);
            }
        });
        // DOM storage is turned on so that pages using web storage can run.
        webView.getSettings().setDomStorageEnabled(true);
        String url = type == 2 ? WebUrls.cloudAgreementUrl : WebUrls.agreementUrl;
        // When the chosen URL is empty, nothing is loaded and the view stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onClickView(View v) {
        // Only a click on ll_right sets RESULT_OK and finishes, and every other view is ignored.
        if (v.getId() == R.id.ll_right) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
