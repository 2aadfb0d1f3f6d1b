package net.jalvinex.store;

import net.jalvinex.wansviewplus.main.application.BaseH5Activity;

/**
 * Opens an Alipay web payment page (the "url" extra of an AlipayEvent) in the app's web view.
 */
public class AliH5PayActivity extends BaseH5Activity {

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public String loadUrl() {
        return getIntent().getStringExtra("url");
    }
}
