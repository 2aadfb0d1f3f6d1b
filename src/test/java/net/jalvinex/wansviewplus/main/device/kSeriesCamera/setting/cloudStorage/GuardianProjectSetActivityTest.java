/*
 * Checks GuardianProjectSetActivity, the cloud plan screen for CAM1 that opens from the camera's
 * settings row. setUp signs in, pairs CAM1 as K9, orders, pays for and attaches a basic-30 plan,
 * loads the camera and waits until the application's cloudDataManage has loaded the orders. One
 * test checks the plan title and that the recording row starts CloudStorageActivity with the
 * attached order. The other cancels the order, reloads the orders, and follows the renew button to
 * the store's recharge page.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicBoolean;

import net.jalvinex.network2.api.web.WebUrls;
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.LocalCloud;

import unnamed.ApiCallback;
import unnamed.CloudStorageOrderHelper;

/**
 * A camera's cloud plan, opened from its settings: the plan that protects it, and its recording
 * settings in that plan; once its subscription ended, its renewal.
 */
@RunWith(RobolectricTestRunner.class)
public class GuardianProjectSetActivityTest {

    /**
     * Its baseUrl is the prefix that the renewal page must start with.
     */
    private CloudStandIn cloud;
    /**
     * The attached order, which is expected as the order extra of the recording settings Intent.
     */
    private String orderId;

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloud.start();
        CloudAccount account = new CloudAccount(cloud, "guardian@example.test", "secret1");
        AppSession.signIn(account, "guardian@example.test");
        account.pair("CAM1", "K9");
        orderId = account.order("basic-30");
        cloud.payOrder(orderId);
        account.attach(orderId, "CAM1");
        CameraOnCloud.load("CAM1");
        loadOrders();
    }

    /** The account's orders, as home loads them at start. */
    private static void loadOrders() throws InterruptedException {
        // Set from the callback and polled by waitFor, so the test goes on only once the order
        // list has arrived.
        AtomicBoolean loaded = new AtomicBoolean();
        MainApplication.getApplication().cloudDataManage.loadOrders(new CloudStorageOrderHelper.OrderListCallback() {
            @Override
            public void onOrderList(CloudStorageOrderBean list) {
                loaded.set(true);
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure the flag is never set, so the wait below fails the test instead of
                // letting it run with no orders.
                throw new IllegalStateException("orders: " + code + " " + msg);
            }
        });
        assertTrue(AppSession.waitFor(loaded::get));
    }

    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void theSettingsRowShowsThePlanAndOpensItsRecordingSettings() throws Exception {
        // openFromSettings returns the Intent that the settings row starts. Its target is checked
        // before an activity is built from it.
        Intent plan = CameraOnCloud.openFromSettings("CAM1", R.string.cloud_storage_setting_nav);
        assertEquals(GuardianProjectSetActivity.class.getName(), plan.getComponent().getClassName());
        GuardianProjectSetActivity activity = Robolectric.buildActivity(GuardianProjectSetActivity.class, plan).setup().get();
        // An active, attached plan shows the cloud_plan_extended title.
        assertEquals(activity.getString(R.string.cloud_plan_extended), ((TextView) activity.findViewById(R.id.tv_plan_title)).getText().toString());

        // The clickable part of the cloud storage item is its inner root_item view.
        activity.findViewById(R.id.item_cloud_storage).findViewById(R.id.root_item).performClick();
        Intent recording = shadowOf(activity).getNextStartedActivity();
        assertEquals(CloudStorageActivity.class.getName(), recording.getComponent().getClassName());
        // The order travels as the Serializable "CloudStorageOrder" extra. Its _id must be the
        // attached order's.
        assertEquals(orderId, ((CloudStorageOrderBean.CloudStorageOrder) recording.getSerializableExtra("CloudStorageOrder"))._id);
    }

    /** A plan whose subscription ended offers its renewal, on the store portal that start-up named. */
    @Test
    public void anEndedPlanOpensTheStoresRenewal() throws Exception {
        // Runs before the renewal URL is read, because the assertions compare that URL with
        // WebUrls and with the cloud's baseUrl.
        AppSession.startUp();
        AtomicBoolean cancelled = new AtomicBoolean();
        // Cancels the attached order. onFail does nothing, so a failure shows only as the wait
        // below returning false.
        new CloudStorageApiUnit(MainApplication.getApplication()).cancelOrder(orderId, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                cancelled.set(true);
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
        assertTrue(AppSession.waitFor(cancelled::get));
        // Reloads the orders after the cancellation, so the screen opened next sees the ended
        // subscription.
        loadOrders();
        GuardianProjectSetActivity activity = Robolectric.buildActivity(GuardianProjectSetActivity.class,
                CameraOnCloud.openFromSettings("CAM1", R.string.cloud_storage_setting_nav)).setup().get();
        View renew = activity.findViewById(R.id.tv_renew);
        // The renew button is shown only for this ended plan.
        assertEquals(View.VISIBLE, renew.getVisibility());

        renew.performClick();
        String page = shadowOf(activity).getNextStartedActivity().getStringExtra("url");
        // The page is the subscribe-info URL with "?recharge=1" added, and it must sit under the
        // cloud's /store/ path.
        assertEquals(WebUrls.getUrlSubscribeActivityInfoShow() + "?recharge=1", page);
        assertTrue(page.startsWith(cloud.baseUrl() + "/store/"));
    }
}
