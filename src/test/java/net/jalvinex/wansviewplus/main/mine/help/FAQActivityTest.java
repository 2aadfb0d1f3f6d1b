/*
 * Checks that FAQActivity loads WebUrls.helpFaqUrl into its WebView, and how it answers the page's
 * "contact_us" message, which arrives through the JavaScript interface registered as
 * "webViewInterface". While WebUrls.contactUsUrl is null that message starts ContactActivity. Once
 * the field is set, it starts StoreActivity with the address in the "url" extra. A second case
 * sends a start-up bean that carries only a vendor code through StartupUrlSync.apply and checks
 * the FAQ address that follows from it. Both cases change static WebUrls fields, so the @After
 * method puts them back before the next test.
 */
package net.jalvinex.wansviewplus.main.mine.help;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.jalvinex.network2.api.StartupUrlSync;
import net.jalvinex.network2.api.web.WebUrls;
import net.jalvinex.network2.model.bean.start.AppStartUpBean;
import net.jalvinex.network2.model.bean.start.AppVersionBean;
import net.jalvinex.store.StoreActivity;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.account.web.WebViewInterface;

import standin.cloud.AppSession;
import unnamed.AppEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FAQActivityTest {

    /**
     * Runs after each test: it clears the contact page, then reapplies the vendor pages for
     * AppEnvironment.vendorCode, which undoes what StartupUrlSync.apply changed for the test
     * vendor code.
     */
    @After
    public void clearContactPage() {
        WebUrls.contactUsUrl = null;
        WebUrls.applyVendorDefaults(AppEnvironment.vendorCode); // the app's own vendor pages, as its start applies them
    }

    @Test
    public void theFaqPageAsksForContactAndGetsTheConfiguredPageElseTheContactScreen() {
        AppSession.startDeviceCore();
        FAQActivity activity = Robolectric.buildActivity(FAQActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        // The activity loads the current helpFaqUrl during setup, so the expectation reads the
        // same static field instead of a literal.
        assertEquals(WebUrls.helpFaqUrl, shadowOf(webView).getLastLoadedUrl());
        WebViewInterface page = (WebViewInterface) shadowOf(webView).getJavascriptInterface("webViewInterface");

        // With contactUsUrl unset, the contact request falls back to the app's native contact
        // screen.
        page.send("contact_us", "");
        assertEquals(ContactActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The field is set after the activity is already running and still changes the outcome, so
        // the activity reads contactUsUrl when the message arrives, not when it is created.
        WebUrls.contactUsUrl = "https://contact.example/help";
        page.send("contact_us", "");
        Intent contact = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreActivity.class.getName(), contact.getComponent().getClassName());
        assertEquals("https://contact.example/help", contact.getStringExtra("url"));
    }

    @Test
    public void aStartUpWithAVendorCodeAndNoFaqAddressOpensTheVendorsEnglishFaqPage() {
        AppSession.startDeviceCore();
        // Only appVersion.appVendorCode is filled and no FAQ address is given, so the expected
        // page follows from the vendor code alone: the code, lower-cased, and an English language
        // part appear in the expected address.
        AppStartUpBean startUp = new AppStartUpBean();
        startUp.appVersion = new AppVersionBean();
        startUp.appVersion.appVendorCode = "WVX";
        StartupUrlSync.apply(startUp);

        FAQActivity activity = Robolectric.buildActivity(FAQActivity.class).setup().get();
        assertEquals("https://faq.vendor-a.example/v2/index.html#/wvx/en", shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
