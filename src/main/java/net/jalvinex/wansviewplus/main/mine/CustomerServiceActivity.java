/*
 * Hosts a customer-service chat page in a WebView driven by a JivoSdk object, and bridges that
 * page to Android. onMyCreate() first derives a per-account token. It then clears WebView storage
 * if that token differs from the stored one, sets up the title bar and starts the SDK, in that
 * order. The SDK reports events back through onEvent(), which hides or shows the title bar and
 * opens the mail or dialer app for contact details. File picks started from the page come back
 * through onActivityResult() and are passed to whichever callback the FileChooserWebChromeClient
 * holds.
 */
package net.jalvinex.wansviewplus.main.mine;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseAppActivity;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;

import unnamed.AppEnvironment;
import unnamed.CryptoUtil;
import unnamed.FileChooserWebChromeClient;
import unnamed.JivoEventListener;
import unnamed.JivoSdk;
import unnamed.SharedPrefs;

public class CustomerServiceActivity extends BaseAppActivity implements JivoEventListener {

    private RelativeLayout layout_title;
    private FrameLayout fl_back;
    private TextView tv_tittle;

    private JivoSdk jivoSdk;
    private FileChooserWebChromeClient mOpenFileWebChromeClient;
    /**
     * Encrypted from the vendor code and the account id. It is set in onMyCreate() before
     * isDeleteAllData() reads it.
     */
    private String userToken;

    private void isDeleteAllData() {
        // With "noToken" as the default, a first run always differs from userToken, so storage is
        // cleared once and the token is saved.
        String token = SharedPrefs.getInstance(this, "ACCOUNT").get("USER_TOKEN", "noToken");
        if (!token.equals(userToken)) {
            // Wipes all WebView storage so that chat data kept for a previous account does not
            // carry over to the current one.
            WebStorage.getInstance().deleteAllData();
            SharedPrefs.getInstance(this, "ACCOUNT").put("USER_TOKEN", userToken);
        }
    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        // Handles only request code 1 with a pending multi-file callback; anything else returns
        // without answering.
        if (requestCode != 1
                || mOpenFileWebChromeClient.filePathCallback == null)
            return;

        // Stays null on cancel or when there is no data, so the page receives null and the chooser
        // closes with no file.
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                // When both are present, a single data URI replaces the clip list. For example,
                // two clip items plus a data string yield a one-element array.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }

        mOpenFileWebChromeClient.filePathCallback.onReceiveValue(results);
        // Cleared after answering so that the same callback is not answered twice.
        mOpenFileWebChromeClient.filePathCallback = null;
    }

    private void openContact(String type, String contact) {
        // "email" opens a mail app addressed to contact. Every other type, which here is only
        // "phone", opens the dialer with the number filled in but not called.
        if (TextUtils.equals(type, "email")) {
            Uri data = Uri.parse("mailto:"+contact);
            Intent intent = new Intent(Intent.ACTION_SENDTO,data);
            intent.setData(data);
            startActivity(intent);
        } else {
            Intent dialIntent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + contact));
            startActivity(dialIntent);
        }
    }

    public void initData() {
        String lang = this.getResources().getConfiguration()
                .getLocales().get(0).getLanguage();

        mOpenFileWebChromeClient = new FileChooserWebChromeClient(this);
        WebView mWebView = findViewById(R.id.webview);

        // The SDK receives the chrome client, the WebView and the language of the first configured
        // locale, for example "en".
        jivoSdk = new JivoSdk(mOpenFileWebChromeClient, mWebView,lang);
        // Set before init() so that events raised from then on reach onEvent().
        jivoSdk.eventListener = this;
        jivoSdk.init();
    }

    public void initView(){
        fl_back = findViewById(R.id.fl_back);
        fl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_tittle = findViewById(R.id.tv_tittle);
        tv_tittle.setText(R.string.me_customer_service);
        // Kept as a field so that onEvent() can toggle it.
        layout_title = findViewById(R.id.layout_title);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode != 1)
            return;

        // With no pending callback there is nothing to answer.
        if (mOpenFileWebChromeClient.uploadMessage == null
                && mOpenFileWebChromeClient.filePathCallback == null)
            return;
        Uri result = null;
        if (intent != null && resultCode == Activity.RESULT_OK)
            result = intent.getData();

        // The multi-file callback takes priority when set. The single-URI uploadMessage path uses
        // only getData(), or null on cancel.
        if (mOpenFileWebChromeClient.filePathCallback != null) {
            onActivityResultAboveL(requestCode, resultCode, intent);
        } else if (mOpenFileWebChromeClient.uploadMessage != null) {
            mOpenFileWebChromeClient.uploadMessage.onReceiveValue(result);
            mOpenFileWebChromeClient.uploadMessage = null;
        }
    }

    @Override
    public void onEvent(String event, String data) {
        Log.i("onEvent","---->"+event);
        if (event.equals("open")) {
            // View changes are posted to the UI thread so they run on the main thread whichever
            // thread delivers the event.
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // "open" hides the activity's title bar, and "close" below shows it again.
                    layout_title.setVisibility(View.GONE);
                }
            });
        } else if (event.equals("close")) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    layout_title.setVisibility(View.VISIBLE);
                }
            });
        } else if (event.equals("email") || event.equals("phone")) {
            openContact(event, data);
        }
    }

    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_customer_service);
        // Stays empty when no sign token exists, so the key becomes the vendor code followed by a
        // trailing backslash.
        String accountId = "";
        AccountManager accountManager = AccountManager.INSTANCE;
        if (!TextUtils.isEmpty(accountManager.getCurrentSignToken())) {
            accountId = String.valueOf(accountManager.getCurrentAccountInfo().getId());
        }
        String secretKey = AppEnvironment.vendorCode + "\\" + accountId;
        userToken = CryptoUtil.encrypt(secretKey,"JivoChat");
        // Runs before initData() so storage is cleared before the chat page loads.
        isDeleteAllData();
        initView();
        initData();
    }
}
