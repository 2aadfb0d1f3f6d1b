/*
 * Shows a store web page inside a pull-to-refresh container. onCreateView inflates the layout,
 * binds the swipe layout and the web view, then calls initWebView. initWebView makes a pull reload
 * the page, drives the refresh spinner from the web view's page start, finish and error callbacks,
 * and loads the URL saved for the current account. When AppEnvironment asks for it, a fixed
 * address replaces the saved one. onDestroyView destroys the web view.
 */
package net.jalvinex.wansviewplus.main.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import net.jalvinex.store.storeprocess.BaseWebView;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.WVFragment;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;

import unnamed.AppEnvironment;
import unnamed.SharedPrefs;
import unnamed.WebViewCallback;

public class StoreFragment extends WVFragment {
    private BaseWebView baseWebView;

    private SwipeRefreshLayout sfl_refresh;

    private void initWebView(){
        sfl_refresh.setColorSchemeResources(R.color.colorPrimary);
        // A pull only reloads; the spinner is turned off later by pageFinished or onError in the
        // callback below.
        sfl_refresh.setOnRefreshListener(() -> baseWebView.reload());
        baseWebView.registerWebViewCallBack(new WebViewCallback() {
            @Override
            public void showTitle(boolean show, String title) {

            }
            @Override
            public void updateTitle(String title) {

            }
            @Override
            public void updateStatusColor(int color) {

            }
            @Override
            public void onError() {
                sfl_refresh.setRefreshing(false);
            }
            @Override
            public void pageFinished(String url) {
                sfl_refresh.setRefreshing(false);
            }
            @Override
            public void pageStarted(String url) {
                sfl_refresh.setRefreshing(true);
            }
        });

        // The key is built per account, so an account "abc" reads "SAVE_MALL_URL_abc". An account
        // with nothing saved gets the empty-string default.
        String key = String.format("SAVE_MALL_URL_%1$s", AccountManager.INSTANCE.getCurrentAccount());
        String url = SharedPrefs.open(getActivity(), "ACCOUNT").get(key, "");
        if (AppEnvironment.useFixedMallUrl()){
            url = "https://mall.example/pages/shop/index.html";
        }
        // The spinner is shown before the load starts and is cleared by pageFinished or onError.
        sfl_refresh.setRefreshing(true);
        baseWebView.loadUrl(url);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_store, null);
        // A clickable root consumes touches, so they do not fall through to views behind this
        // fragment.
        rootView.setClickable(true);

        sfl_refresh = rootView.findViewById(R.id.sfl_refresh);
        baseWebView = rootView.findViewById(R.id.base_web_view);
        initWebView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The null check covers the case where the view was never created.
        if (baseWebView != null) {
            baseWebView.destroy();
        }
        super.onDestroyView();
    }
}
