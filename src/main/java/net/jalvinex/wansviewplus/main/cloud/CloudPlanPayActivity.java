/*
 * Web page screen that shows a page under a caller-supplied title. start packs the title and URL
 * into the "tittle" and "url" extras and launches with request code 0. initView puts the title on
 * the toolbar, and loadUrl returns the URL for the base class.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.app.Activity;
import android.content.Intent;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseH5Activity;
import net.jalvinex.wansviewplus.support.customview.MyToolbar;

public class CloudPlanPayActivity extends BaseH5Activity {

    private String tittle;

    @Override
    public boolean hasTittle() {
        return true;
    }

    public static void start(Activity activity, String tittle, String url) {
        Intent intent = new Intent(activity, CloudPlanPayActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("tittle", tittle);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    public void initView() {
        super.initView();
        if (getIntent() != null) {
            // Without the extra, tittle stays null and is passed to setTittle as is.
            tittle = getIntent().getStringExtra("tittle");
        }
        MyToolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setTittle(tittle);
            toolbar.setLeftImg(R.drawable.ic_back);
        }
    }

    @Override
    public String loadUrl() {
        // Reads the extra on each call. Unlike initView, this does not check getIntent() for null.
        return getIntent().getStringExtra("url");
    }
}
