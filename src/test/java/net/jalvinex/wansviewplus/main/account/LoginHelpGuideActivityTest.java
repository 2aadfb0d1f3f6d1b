/*
 * Opens the help guide the way the sign-up page does and checks the address it loads. It then
 * calls the page bridge's send with re_send, as the page would, to check that the guide closes and
 * hands the method back to its caller.
 */
package net.jalvinex.wansviewplus.main.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.jalvinex.network2.api.web.WebUrls;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.account.web.WebViewInterface;

import unnamed.LanguageManager;

import standin.cloud.AppSession;

@RunWith(RobolectricTestRunner.class)
public class LoginHelpGuideActivityTest {

    @Test
    public void theGuideForTheSignUpPageAsksToResendAndTheCallerGetsTheRequest() {
        AppSession.startDeviceCore();
        // FROM_W_SIGN marks the sign-up page as the caller, and it appears as from=w_sign in the
        // loaded address.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginHelpGuideActivity.class)
                .putExtra("from", LoginHelpGuideActivity.FROM_W_SIGN);
        LoginHelpGuideActivity activity = Robolectric.buildActivity(LoginHelpGuideActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        // The address joins emailHelpUrl, the current language and /index.html with the from
        // query, so the guide follows the app's language.
        assertEquals(WebUrls.emailHelpUrl + LanguageManager.getCurrentLanguage() + "/index.html?from=w_sign",
                shadowOf(webView).getLastLoadedUrl());

        ((WebViewInterface) shadowOf(webView).getJavascriptInterface("webViewInterface")).send("re_send", "");

        // send with re_send finishes the guide with result code 2 and puts the method in the
        // result's method extra. The empty second argument is not checked.
        assertTrue(activity.isFinishing());
        assertEquals(2, shadowOf(activity).getResultCode());
        assertEquals("re_send", shadowOf(activity).getResultIntent().getStringExtra("method"));
    }
}
