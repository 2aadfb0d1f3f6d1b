/*
 * Drives the plan confirmation screen against a local cloud with one paired camera. A plan parsed
 * from JSON is passed in the intent, the agree box is ticked either directly or through the terms
 * page, and buy is tapped. Each test then reads back which screen was started and which orders the
 * cloud recorded, so the tests rely on setUp giving a fresh cloud with no orders. setUp signs in
 * before loading the device lists, and tearDown signs out before stopping the cloud.
 */
package net.jalvinex.wansviewplus.main.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStoragePlanBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.mine.TermsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.DeviceLists;
import standin.cloud.LocalCloud;

/**
 * Confirming a plan orders it and opens the payment page (the order stays unpaid), once the cloud terms (the start-up's
 * agreement page) are agreed to; a new buyer's free trial is ordered as the plan's trial.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudPlanConfirmActivityTest {

    /**
     * A monthly basic-30 plan at level 2 for one device, with trialDays 0; open() passes its
     * monthly entry as the plan extra.
     */
    private static final String PLAN = "{\"sku\":\"basic-30\",\"name\":\"basic-30\",\"level\":\"2\",\"cycleDays\":\"30\","
            + "\"limitDevices\":\"1\",\"trialDays\":\"0\",\"monthly\":{\"serviceMonths\":\"1\",\"unit\":\"month\","
            + "\"buyModes\":[\"subscribe\"],\"price\":{\"curAmount\":\"1.99\",\"oriAmount\":\"1.99\",\"currency\":\"USD\"},"
            + "\"plan\":{\"id\":\"basic-30\",\"group\":\"2\",\"name\":\"basic-30\",\"description\":\"30 days\","
            + "\"refs\":[{\"id\":\"basic-30\",\"type\":\"month\",\"group\":\"2\"}]}}}";

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloud.start();
        CloudAccount account = new CloudAccount(cloud, "buyer@example.test", "secret1");
        account.pair("CAM1", "K9");
        AppSession.signIn(account, "buyer@example.test");
        DeviceLists.load();
    }

    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    /**
     * Builds the confirmation screen directly: itemInfo carries the whole plan, plan carries its
     * monthly option, and type is 0.
     */
    private CloudPlanConfirmActivity open() {
        CloudStoragePlanBean.CloudStoragePlan plan = new Gson().fromJson(PLAN, CloudStoragePlanBean.CloudStoragePlan.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudPlanConfirmActivity.class)
                .putExtra("itemInfo", plan).putExtra("plan", plan.monthly).putExtra("type", 0);
        return Robolectric.buildActivity(CloudPlanConfirmActivity.class, intent).setup().get();
    }

    @Test
    public void buyingOrdersThePlanAndOpensItsPaymentPage() throws Exception {
        CloudPlanConfirmActivity activity = open();
        ((AppCompatCheckBox) activity.findViewById(R.id.cb_agree)).setChecked(true);
        // With the box ticked, buy places the order; the payment screen starts only after the
        // cloud answers. peekNextStartedActivity waits without consuming the intent, so the next
        // line can still take it.
        activity.findViewById(R.id.btn_buy).performClick();

        assertTrue(AppSession.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaypalWebActivity.class.getName(), pay.getComponent().getClassName());
        // Exactly one order exists, and its id is both the orderId extra and the last path segment
        // of the payment url.
        assertEquals(1, cloud.orderIds().size());
        assertEquals(cloud.orderIds().get(0), pay.getStringExtra("orderId"));
        assertTrue(pay.getStringExtra("url").endsWith("/pay/" + cloud.orderIds().get(0)));
    }

    @Test
    public void agreeingToTheCloudTermsTicksTheBox() {
        CloudPlanConfirmActivity activity = open();
        activity.findViewById(R.id.tv_terms).performClick();
        // The terms page is started for a result, and type 2 selects the cloud terms.
        ShadowActivity.IntentForResult terms = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2, terms.intent.getIntExtra("type", 0));
        TermsActivity page = Robolectric.buildActivity(TermsActivity.class, terms.intent).setup().get();
        // Tapping ll_right finishes the terms page. Its result code is handed back to the
        // confirmation screen by hand, because Robolectric does not route results between
        // activities that were built separately.
        page.findViewById(R.id.ll_right).performClick();

        assertTrue(page.isFinishing());
        shadowOf(activity).receiveResult(terms.intent, shadowOf(page).getResultCode(), null);
        assertTrue(((AppCompatCheckBox) activity.findViewById(R.id.cb_agree)).isChecked());
    }

    /** The cloud terms show the cloud service agreement that the start-up answer names. */
    @Test
    public void theCloudTermsShowTheAgreementOfTheStartUp() throws Exception {
        // startUp fetches the start-up answer, and the expected agreement url is the cloud's base
        // url plus /cloud-agreement.
        AppSession.startUp();
        CloudPlanConfirmActivity activity = open();
        activity.findViewById(R.id.tv_terms).performClick();
        TermsActivity page = Robolectric.buildActivity(TermsActivity.class, shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();

        assertEquals(cloud.baseUrl() + "/cloud-agreement", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** A new buyer's free trial of the first plan: the period shown is the month it lasts, and the plan's trial is ordered. */
    @Test
    public void theFreeTrialOfAPlanIsOrderedForItsMonth() throws Exception {
        // This test starts from the plans screen, so the plan, trial flag and other extras come
        // from the buy flow rather than from open().
        CloudPlanBuyActivity plans = Robolectric.buildActivity(CloudPlanBuyActivity.class).setup().get();
        // A non-empty year price means the catalogue has loaded, so tapping confirm now picks a
        // real plan.
        assertTrue(AppSession.waitFor(() -> ((TextView) plans.findViewById(R.id.tv_plan_price_year)).length() > 0));
        plans.findViewById(R.id.btn_cloud_buy_confirm).performClick();
        CloudPlanConfirmActivity activity = Robolectric.buildActivity(CloudPlanConfirmActivity.class, shadowOf(plans).getNextStartedActivity()).setup().get();
        // The expected period runs from today to today plus 30 days, both formatted as yyyy.MM.dd
        // in the root locale; Calendar.add rolls a month end over into the next month.
        SimpleDateFormat day = new SimpleDateFormat("yyyy.MM.dd", Locale.ROOT);
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DATE, 30);
        assertEquals(day.format(new Date()) + "-" + day.format(end.getTime()), ((TextView) activity.findViewById(R.id.tv_period)).getText().toString());

        ((AppCompatCheckBox) activity.findViewById(R.id.cb_agree)).setChecked(true);
        activity.findViewById(R.id.btn_buy).performClick();

        // The order is placed asynchronously, so the test waits for the cloud to hold its first
        // order id.
        assertTrue(AppSession.waitFor(() -> !cloud.orderIds().isEmpty()));
        JsonObject order = cloud.orderOf(cloud.orderIds().get(0));
        // A buyMode of trial with trialDays 30 matches the period shown, and status 0 shows the
        // trial was ordered but left unpaid.
        assertEquals("trial", order.get("buyMode").getAsString());
        assertEquals("30", order.get("trialDays").getAsString());
        assertEquals("0", order.get("status").getAsString());
    }

    @Test
    public void withoutAgreeingToTheTermsNothingIsOrdered() throws Exception {
        CloudPlanConfirmActivity activity = open();
        activity.findViewById(R.id.btn_buy).performClick();
        // Idling the main looper runs any queued work, so the empty results afterwards mean that
        // buy really did nothing while the box was unticked.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(cloud.orderIds().isEmpty());
    }
}
