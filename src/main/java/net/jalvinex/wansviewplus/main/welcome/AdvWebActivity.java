/*
 * Opens an advertisement's click URL in the shared H5 web screen, with the ad title and a back
 * icon on its toolbar.
 */
package net.jalvinex.wansviewplus.main.welcome;

import android.app.Activity;
import android.content.Intent;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseH5Activity;
import net.jalvinex.wansviewplus.support.customview.MyToolbar;

public class AdvWebActivity extends BaseH5Activity {

    private String tittle;

    public static void start(Activity activity, String tittle, String url) {
        Intent intent = new Intent(activity, AdvWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("tittle", tittle);
        // Request code 0 is what AdvActivity.onActivityResult matches, and the extra keys must
        // equal the ones read in initView and loadUrl.
        activity.startActivityForResult(intent, 0);
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();

        if (getIntent() != null) {
            tittle = getIntent().getStringExtra("tittle");
        }
        MyToolbar toolbar = getToolbar();
        // Without a toolbar no title is set, and the title stays null when there was no intent.
        if (toolbar != null) {
            toolbar.setTittle(tittle);
            toolbar.setLeftImg(R.drawable.ic_back);
        }
    }

    @Override
    public String loadUrl() {
        return getIntent().getStringExtra("url");
    }
}
