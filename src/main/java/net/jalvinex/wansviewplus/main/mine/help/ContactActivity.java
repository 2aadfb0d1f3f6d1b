/*
 * Builds a contact page whose content depends on the app flavor. initView hides every direct child
 * of ll_content, then shows only the sections that AppEnvironment's flavor checks enable. The wvc
 * flavor also gets a three-tab switcher, and the spt flavor gets an embedded web page.
 * registerKeyEvent then walks the whole ll_content tree and attaches one shared listener to
 * TextViews tagged "email" or "phone". That listener opens a mail composer or the dialer, using
 * the view's text.
 */
package net.jalvinex.wansviewplus.main.mine.help;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.mine.CustomerServiceActivity;

import unnamed.AppEnvironment;
import unnamed.DebugLog;
import unnamed.LanguageManager;

public class ContactActivity extends BaseTittleActivity {

    private LinearLayout ll_wvc_serve;
    private LinearLayout ll_wvc;
    private LinearLayout ll_gly;
    private LinearLayout ll_cnd;
    private LinearLayout ll_content;
    private LinearLayout ll_home_guard_serve;
    private TextView tv_cloud_email;
    private TabLayout tab_layout;

    private LinearLayout ll_spt_serve;

    private LinearLayout ll_vlk_server;
    private LinearLayout ll_tsc_server;
    private LinearLayout ll_jlk_server;
    private LinearLayout ll_ivp_server;
    private LinearLayout ll_fam_server;
    private LinearLayout ll_nex_server;
    @Override
    public int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getResources().getString(R.string.me_contact_us));
        getToolbar().setLeftImg(R.drawable.ic_back);

        ll_content = findViewById(R.id.ll_content);
        tab_layout = findViewById(R.id.tab_layout);
        ll_wvc_serve = findViewById(R.id.ll_wvc_serve);
        ll_wvc = findViewById(R.id.ll_wvc);
        ll_gly = findViewById(R.id.ll_gly);
        ll_cnd = findViewById(R.id.ll_cnd);
        ll_home_guard_serve = findViewById(R.id.ll_home_guard_serve);
        ll_spt_serve = findViewById(R.id.ll_spt_serve);
        ll_vlk_server = findViewById(R.id.ll_vlk_server);
        tv_cloud_email = findViewById(R.id.tv_cloud_email);
        ll_tsc_server = findViewById(R.id.ll_tsc_server);
        ll_jlk_server = findViewById(R.id.ll_jlk_server);
        ll_ivp_server = findViewById(R.id.ll_ivp_server);
        ll_fam_server = findViewById(R.id.ll_fam_server);
        ll_nex_server = findViewById(R.id.ll_nex_server);
        //hide everything first
        if (ll_content.getChildCount() > 0) {
            // Only direct children are hidden. Each section stays hidden unless its flavor check
            // below turns it back on.
            for (int i = 0; i < ll_content.getChildCount(); i++) {
                ll_content.getChildAt(i).setVisibility(View.GONE);
            }
        }

        // The flavor checks are independent ifs, so every check that returns true shows its own
        // section.
        if(AppEnvironment.isWvcFlavor()){
            ll_wvc_serve.setVisibility(View.VISIBLE);
            TextView us_email_1 =  findViewById(R.id.us_email_1);
            TextView us_email_2 =  findViewById(R.id.us_email_2);
            // Each label is the bound-email string followed by a space and its index, giving
            // labels ending in " 1" and " 2".
            us_email_1.setText(getString(R.string.me_bound_email) + " " + 1);
            us_email_2.setText(getString(R.string.me_bound_email) + " " + 2);
            tab_layout.setVisibility(View.VISIBLE);
            TabLayout.Tab tab_1 = tab_layout.newTab();
            tab_1.setText("Northwind");
            TabLayout.Tab tab_2 = tab_layout.newTab();
            tab_2.setText("Contoso");
            TabLayout.Tab tab_4 = tab_layout.newTab();
            tab_4.setText("Fabrikam");
            // The explicit indexes 0 to 2 fix the order that the listener's position checks depend
            // on. TabLayout selects the first tab added while no tab is selected. The listener is
            // attached only afterwards and does not fire for that first selection, so ll_wvc is
            // made visible by hand below.
            tab_layout.addTab(tab_1,0);
            tab_layout.addTab(tab_2,1);
            tab_layout.addTab(tab_4,2);

            ll_wvc.setVisibility(View.VISIBLE);
            tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Position 0 shows ll_wvc, 1 shows ll_gly and any other position shows ll_cnd.
                    // Each branch sets all three layouts, so exactly one of them is visible
                    // afterwards.
                    int position = tab.getPosition();
                    if(position == 0) {
                        getWvcLayout(ContactActivity.this).setVisibility(View.VISIBLE);
                        getGlyLayout(ContactActivity.this).setVisibility(View.GONE);
                        getCndLayout(ContactActivity.this).setVisibility(View.GONE);
                    } else if(position ==1 ){
                        getWvcLayout(ContactActivity.this).setVisibility(View.GONE);
                        getGlyLayout(ContactActivity.this).setVisibility(View.VISIBLE);
                        getCndLayout(ContactActivity.this).setVisibility(View.GONE);
                    } else {
                        getWvcLayout(ContactActivity.this).setVisibility(View.GONE);
                        getGlyLayout(ContactActivity.this).setVisibility(View.GONE);
                        getCndLayout(ContactActivity.this).setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

        }
        if(AppEnvironment.isHomeGuardFlavor()){
            ll_home_guard_serve.setVisibility(View.VISIBLE);
        }
        if(AppEnvironment.isSptFlavor()){
            ll_spt_serve.setVisibility(View.VISIBLE);
            // initWeb runs only for the spt flavor, so the web view is configured and loaded only
            // when its section is shown.
            initWeb();
        }
        if(AppEnvironment.isVlkFlavor()){
            ll_vlk_server.setVisibility(View.VISIBLE);
        }
        if(AppEnvironment.isTscFlavor()){
            ll_tsc_server.setVisibility(View.VISIBLE);
        }
        if(AppEnvironment.isJlkFlavor()){
            ll_jlk_server.setVisibility(View.VISIBLE);
        }
        if(AppEnvironment.isIvpFlavor()){
            ll_ivp_server.setVisibility(View.VISIBLE);
        }
        if(AppEnvironment.isFamFlavor()){
            ll_fam_server.setVisibility(View.VISIBLE);
        }
        if(AppEnvironment.isNexFlavor()){
            ll_nex_server.setVisibility(View.VISIBLE);
        }

        // Runs after the visibility changes, but registerKeyEvent does not check visibility.
        // Tagged views inside hidden sections get the listener too.
        registerKeyEvent(ll_content);

        findViewById(R.id.ll_contact_online).setOnClickListener(view -> {
            Intent intent = new Intent(this, CustomerServiceActivity.class);
            startActivity(intent);
        });
    }

    /**
     * Enables JavaScript, DOM storage and database, and turns caching off so each visit fetches
     * fresh content. A progress dialog keyed by TAG is shown before the load and dismissed from
     * the chrome client. The current language code is appended as the language query parameter, so
     * "en" ends the URL with language=en.
     */
    private void initWeb() {
        WebView webView = findViewById(R.id.wv_web);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        progressDialogManager.show(TAG, this);
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only a report of exactly 100 dismisses the dialog; lower values leave it
                // showing.
                if (newProgress ==100){
                    DebugLog.error(TAG, "加载完毕");
                    progressDialogManager.dismiss(TAG, 1);
                }
            }
        });
        String lang = LanguageManager.getCurrentLanguage();
        webView.loadUrl("https://shop.example/contactus/#/?language="+lang);
    }



    /**

     * 应当遍历所有view ,时候tag,然后设置监听

     */

    private void registerKeyEvent(View v) {

        // Recursive depth-first walk. A TextView with no tag is skipped, and one tagged "email" or
        // "phone" gets the shared onClickListener. Every ViewGroup passes each of its children
        // back through this method. Tags are compared by their toString value.
        if (null == v) {

            return;

        }

        if (v instanceof TextView) {

            // Returning here skips no children, since a TextView is not a ViewGroup.
            if(null == v.getTag()){

                return;

            }

            if (TextUtils.equals(v.getTag().toString(), "email")) {

                v.setOnClickListener(onClickListener);

            } else if (TextUtils.equals(v.getTag().toString(), "phone")) {

                v.setOnClickListener(onClickListener);

            }

        }

        if (v instanceof ViewGroup) {

            ViewGroup vp = (ViewGroup) v;

            if (vp.getChildCount() > 0) {

                for (int i = 0; i < vp.getChildCount(); i++) {

                    registerKeyEvent(vp.getChildAt(i));

                }

            }

        }

    }

    /**

     * 事件响应

     */

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override

        public void onClick(View v) {

            // Only views tagged "email" or "phone" receive this listener, so any tag other than
            // "email" is treated as a phone number. The view's text is appended after the mailto:
            // or tel: scheme. ACTION_SENDTO with mailto limits handlers to mail apps, and
            // ACTION_DIAL opens the dialer prefilled without placing the call.
            if (TextUtils.equals(v.getTag().toString(), "email")) {

                Uri uri = Uri.parse("mailto:" + ((TextView) v).getText().toString());

                Intent email = new Intent(Intent.ACTION_SENDTO, uri);

                email.setData(uri);

                startActivity(email);

            } else {

                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ((TextView) v).getText()));

                startActivity(intent);

            }

        }

    };

    /**
     * Static accessors through which the anonymous tab listener reaches the three tab layouts.
     */
    private static LinearLayout getWvcLayout(ContactActivity activity){
        return activity.ll_wvc;
    }

    private static LinearLayout getGlyLayout(ContactActivity activity){
        return activity.ll_gly;
    }

    private static LinearLayout getCndLayout(ContactActivity activity){
        return activity.ll_cnd;
    }
}
