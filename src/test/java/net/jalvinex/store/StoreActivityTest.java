package net.jalvinex.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.store.mainprocess.MainProcessCommandService;
import net.jalvinex.store.mainprocess.MainProcessCommandsManager;
import net.jalvinex.store.storeprocess.BaseWebView;
import net.jalvinex.store.storeprocess.StoreProcessCommandDispatcher;
import net.jalvinex.wansviewplus.command.CmdGetPlanInfo;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.entity.CloudStorageOrderInfo;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.LocalCloud;
import unnamed.CloudStorageOrderHelper;
import unnamed.CloudStorageOrderHolder;

@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {

    private ActivityController<StoreActivity> controller;

    @Before
    public void bindTheMainProcessService() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MainProcessCommandService.class), MainProcessCommandsManager.getInstance());
        // The bridge is one per process: a bind left by an earlier test's application is dropped.
        StoreProcessCommandDispatcher.getInstance().onServiceDisconnected(null);
    }

    @After
    public void clearStickyEvents() {
        EventBus.getDefault().removeAllStickyEvents();
        AppSession.signOut();
        LocalCloud.stop();
    }

    private StoreActivity open(String title, boolean showActionBar) {
        Intent intent = new StoreServiceImpl().provideStartStoreIntent(RuntimeEnvironment.getApplication(),
                "https://shop-alpha.example/plans", title, showActionBar, false, false);
        controller = Robolectric.buildActivity(StoreActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static void call(BaseWebView webView, String json) {
        ((BaseWebView) shadowOf(webView).getJavascriptInterface("ajcWebViewInterface")).takeNativeAction(json);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPageCommandRunsInTheMainProcessAndTheAnswerReachesThePage() {
        MainProcessCommandsManager.registerCommands(new CmdGetPlanInfo());
        CloudStorageOrderBean.CloudStorageOrder order = new CloudStorageOrderBean.CloudStorageOrder();
        order.sku = "bird-plan-30";
        order.devices = Collections.emptyList();
        CloudStorageOrderInfo plan = CloudStorageOrderInfo.getFoot(order, Collections.<String>emptyList());
        EventBus.getDefault().postSticky(new CloudStorageOrderHolder(plan));

        StoreActivity activity = open("Mall", false);
        BaseWebView webView = activity.findViewById(R.id.webview);
        assertEquals("https://shop-alpha.example/plans", shadowOf(webView).getLastLoadedUrl());

        call(webView, "{\"name\":\"getPlanInfo\",\"param\":{\"callbackname\":\"onPlan\"}}");

        String script = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("javascript:jalvinexJs.callback("));
        assertTrue(script, script.contains("bird-plan-30") && script.endsWith(",onPlan)"));
    }

    @Test
    public void aPageAsksForTheUserAndGetsTheSignedInAccountsSession() throws Exception {
        AppSession.startDeviceCore();
        CloudAccount account = new CloudAccount(LocalCloud.start(), "shopper@example.test", "secret1");
        AppSession.signIn(account, "shopper@example.test");
        // The account's plans, as home loads them after sign-in.
        boolean[] plansLoaded = {false};
        MainApplication.getApplication().getCloudDataManage().loadOrders(new CloudStorageOrderHelper.OrderListCallback() {
            @Override
            public void onOrderList(CloudStorageOrderBean list) {
                plansLoaded[0] = true;
            }

            @Override
            public void onFail(int code, String msg) {
                throw new IllegalStateException(code + " " + msg);
            }
        });
        assertTrue(AppSession.waitFor(() -> plansLoaded[0]));
        BaseWebView webView = open("Mall", false).findViewById(R.id.webview);

        call(webView, "{\"name\":\"getUserInfo\",\"param\":{\"callbackname\":\"onUser\"}}");

        String script = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(script, script.contains(account.accessToken) && script.contains(account.uid) && script.endsWith(",onUser)"));
    }

    @Test
    public void thePageShowsItsTitleBarAndFinishClosesTheScreen() {
        StoreActivity activity = open(null, false);
        View titleBar = activity.findViewById(R.id.layout_title);
        assertEquals(View.GONE, titleBar.getVisibility());
        BaseWebView webView = activity.findViewById(R.id.webview);

        call(webView, "{\"name\":\"showTitle\",\"param\":{\"isShow\":true,\"title\":\"Plans\"}}");
        assertEquals(View.VISIBLE, titleBar.getVisibility());
        assertEquals("Plans", ((android.widget.TextView) activity.findViewById(R.id.tv_tittle)).getText().toString());

        call(webView, "{\"name\":\"unknownCommand\",\"param\":{\"callbackname\":\"cb\"}}");
        assertNull(shadowOf(webView).getLastEvaluatedJavascript());

        call(webView, "{\"name\":\"finish\",\"param\":{}}");
        assertTrue(activity.isFinishing());
    }
}
