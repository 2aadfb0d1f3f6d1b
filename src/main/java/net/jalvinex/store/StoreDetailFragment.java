/*
 * Hosts a web page inside a pull-to-refresh container and passes the page's callbacks on to the
 * hosting activity. newInstance packs the URL and refresh flag into the fragment arguments, and
 * onCreate reads them back. onCreateView then builds the views, registers this fragment as the web
 * view's callback and starts the load. Page start, finish and error callbacks drive the refresh
 * spinner. Title and colour callbacks reach the activity only when it is a StoreActivity.
 */
package net.jalvinex.store;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import net.jalvinex.store.storeprocess.BaseWebView;
import net.jalvinex.store.storeprocess.view.MyWebFloatAction;

import unnamed.WebViewCallback;

public class StoreDetailFragment extends Fragment implements WebViewCallback, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Argument keys shared by newInstance, which writes them, and onCreate, which reads them.
     */
    private static final String CAN_NATIVE_REFRESH = "CAN_NATIVE_REFRESH";
    private static final String LOAD_URL = "LOAD_URL";
    private String mUrl;
    private boolean canNativeRefresh;
    private MyWebFloatAction fab_back;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Null until onCreateView runs; handleFileChooserResult checks for that, while the other
     * methods assume it is set.
     */
    public BaseWebView webView;

    public static StoreDetailFragment newInstance(String url, boolean canNativeRefresh) {
        StoreDetailFragment storeDetailFragment = new StoreDetailFragment();
        Bundle args = new Bundle();
        args.putString(LOAD_URL, url);
        args.putBoolean(CAN_NATIVE_REFRESH, canNativeRefresh);
        storeDetailFragment.setArguments(args);
        return storeDetailFragment;
    }


    /**
     * Passes an activity result to the web view's chrome client; results that arrive before the
     * view exists are dropped.
     */
    public void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        if (null != webView) {
            webView.webChromeClient.onFileChooserResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mUrl stays null and native refresh stays off.
        if (getArguments() != null) {
            mUrl = getArguments().getString(LOAD_URL);
            canNativeRefresh = getArguments().getBoolean(CAN_NATIVE_REFRESH);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store_detail, container, false);
        swipeRefreshLayout = view.findViewById(R.id.refreshlayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        webView = view.findViewById(R.id.webview);
        webView.registerWebViewCallBack(this);
        fab_back = view.findViewById(R.id.fab_back);
        // 外部页面显示返回按钮
        String host = TextUtils.isEmpty(mUrl) ? null : Uri.parse(mUrl).getHost();
        if (!TextUtils.isEmpty(mUrl) && (host == null || !host.contains("shop-alpha.example")
            && !host.contains(".shop-beta.example")
            && !host.contains("shop-gamma.example"))) {
            fab_back.setVisibility(View.VISIBLE);
            fab_back.setOnClickListener(v -> {
                // Steps back through the page history first and finishes the activity only when no
                // history is left.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    // 关闭Activity
                    requireActivity().finish();
                }
            });
        }
        webView.loadUrl(mUrl);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Swiping is enabled only when native refresh was requested, but the spinner is shown
        // either way until pageFinished or onError clears it.
        swipeRefreshLayout.setEnabled(canNativeRefresh);
        swipeRefreshLayout.setRefreshing(true);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onError() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        webView.reload();
    }

    @Override
    public void pageFinished(String url) {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void pageStarted(String url) {
        swipeRefreshLayout.setRefreshing(true);
    }


    /**
     * Loads into the existing web view; the back-button visibility decided in onCreateView is not
     * recomputed for the new URL.
     */
    public void reStartUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void showTitle(boolean show, String title) {
        // Posts to the UI thread and checks the activity type inside the task, where getActivity
        // may already be null. requireActivity itself throws if the fragment is detached at call
        // time.
        requireActivity().runOnUiThread(() -> {
            if (getActivity() instanceof StoreActivity) {
                ((StoreActivity) getActivity()).showTitle(show, title);
            }
        });
    }

    @Override
    public void updateStatusColor(int color) {
        // Unlike showTitle, a failure while posting, such as requireActivity throwing for a
        // detached fragment, is caught and printed; exceptions inside the posted task are not
        // covered.
        try {
            requireActivity().runOnUiThread(() -> {
                if (getActivity() instanceof StoreActivity) {
                    ((StoreActivity) getActivity()).applyChromeColor(color);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateTitle(String title) {
        // Runs on the calling thread, with no hop to the UI thread.
        if (getActivity() instanceof StoreActivity) {
            ((StoreActivity) getActivity()).updateTitle(title);
        }
    }
}
