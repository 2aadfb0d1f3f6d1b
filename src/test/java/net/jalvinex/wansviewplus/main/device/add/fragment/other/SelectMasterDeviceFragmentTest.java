package net.jalvinex.wansviewplus.main.device.add.fragment.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.gson.JsonObject;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.main.device.add.AddDeviceNavigationActivity;
import net.jalvinex.wansviewplus.main.device.add.model.PairDeviceModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import kotlin.jvm.functions.Function0;
import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.DeviceLists;
import standin.cloud.LocalCloud;
import standin.device.LocalDevice;
import unnamed.ApiCallback;
import unnamed.PairingManager;

/**
 * A gateway kit: the wizard lists the account's gateways on line; the one picked gives the QR code
 * with the bind token, the kit's camera reads it and joins the account, and the wizard ends on
 * pair success.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectMasterDeviceFragmentTest {

    private CloudAccount account;
    private LocalDevice camera;

    @Before
    public void setUp() throws Exception {
        CloudStandIn cloud = LocalCloud.start();
        account = new CloudAccount(cloud, "kit2@example.test", "secret1");
        AppSession.signIn(account, "kit2@example.test");
        assertTrue(new LocalDevice(cloud.apiUrl(), "GW1", 8, "G2", "WVC").bindWith(account.bindToken("G2")));
        DeviceLists.load();
        // Then, as the devices tab does, each device's state: the gateway's kind and that it is on line.
        MainApplication app = MainApplication.getApplication();
        new DeviceApiUnit(app).fetchDeviceInfos(app.getDeviceCache().get("GW1").getGatewayUrl(), Collections.singletonList("GW1"), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
        assertTrue(AppSession.waitFor(() -> app.getDeviceCache().get("GW1").isGW() && app.getDeviceCache().get("GW1").isOnline()));
        camera = new LocalDevice(cloud.apiUrl(), "WVCKIT01", 2, "K9", "WVC");
        camera.start();
    }

    @After
    public void tearDown() {
        PairingManager.Companion.getInstance().resetPairing();
        camera.stop();
        AppSession.signOut();
        LocalCloud.stop();
    }

    private static boolean within40s(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 160; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(250);
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    private static ViewRootForTest composeRoot(View view) {
        if (view instanceof ViewRootForTest) {
            return (ViewRootForTest) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewRootForTest root = composeRoot(((ViewGroup) view).getChildAt(i));
                if (root != null) {
                    return root;
                }
            }
        }
        return null;
    }

    /** Taps the clickable that shows the text. */
    @SuppressWarnings("unchecked")
    private static void tap(View content, String text) {
        ViewRootForTest root = composeRoot(content);
        root.measureAndLayoutForTest(); // what drawing the frame does: lists place their rows
        for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(root.getSemanticsOwner(), true, true)) {
            if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())
                    && node.getConfig().contains(SemanticsProperties.INSTANCE.getText())
                    && node.getConfig().get(SemanticsProperties.INSTANCE.getText()).toString().contains(text)) {
                ((AccessibilityAction<Function0<Boolean>>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick())).getAction().invoke();
                return;
            }
        }
        throw new AssertionError("nothing to tap shows " + text);
    }

    @Test
    public void pickedGatewayGivesTheCode_kitCameraJoins_wizardEndsOnPairSuccess() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddDeviceNavigationActivity.class)
                .putExtra("deviceId", "").putExtra("deviceType", 106).putExtra("isBind", true)
                .putExtra("isTest", true).putExtra("startId", R.id.masterSelect);
        AddDeviceNavigationActivity activity = Robolectric.buildActivity(AddDeviceNavigationActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        PairDeviceModel model = new ViewModelProvider(activity).get(PairDeviceModel.class);
        NavController nav = Navigation.findNavController(activity, R.id.nav_add_fragment);

        tap(activity.findViewById(R.id.nav_add_fragment), activity.getString(R.string.add_select));
        assertTrue(within40s(() -> nav.getCurrentDestination().getId() == R.id.scanQr));
        assertEquals("GW1", model.getMasterDeviceId());

        assertTrue(camera.seeQrCode("c=" + model.getBindToken().getValue()));
        ((CheckBox) activity.findViewById(R.id.cb_check)).setChecked(true);
        activity.findViewById(R.id.btn_sure).performClick();
        assertTrue(within40s(() -> nav.getCurrentDestination().getId() == R.id.pairSuccess));
        JsonObject bound = account.deviceList().getAsJsonArray("conDevices").get(1).getAsJsonObject();
        assertEquals("WVCKIT01", bound.get("deviceId").getAsString());
    }
}
