package net.jalvinex.wansviewplus.main.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.device.add.AddDeviceNavigationActivity;
import net.jalvinex.wansviewplus.main.device.adapter.AddDeviceNewAdapter;
import net.jalvinex.wansviewplus.main.device.addDevice.AddDeviceQrScanActivity;
import net.jalvinex.wansviewplus.main.device.guideVideo.GuideVideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;

import standin.PhoneCamera;
import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.LocalCloud;
import unnamed.ShareReceiveDialog;

/**
 * The add button's screen: the device types listed by series; the one picked opens the pairing
 * wizard for it; the toolbar's search and the guide button open their screens; its scan (titled
 * with its tip) takes a friend's share code; its nearby list asks for the Bluetooth permissions.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceSelectActivityTest {

    @Before
    public void startApp() {
        AppSession.startDeviceCore();
    }

    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    /**
     * A friend's face-to-face share code scanned from the add screen: the code's token is checked
     * on the cloud, the share offer shows, and taking it brings the friend's camera to the account.
     */
    @Test
    public void scannedShareCodeIsOffered_takingItSharesTheCamera() throws Exception {
        CloudStandIn cloud = LocalCloud.start();
        CloudAccount friend = new CloudAccount(cloud, "friend@example.test", "secret2");
        friend.pair("FRIENDCAM", "K9");
        JsonObject code = friend.shareToken("FRIENDCAM");
        CloudAccount me = new CloudAccount(cloud, "me@example.test", "secret1");
        AppSession.signIn(me, "me@example.test");
        PhoneCamera.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        AddDeviceSelectActivity activity = Robolectric.buildActivity(AddDeviceSelectActivity.class).setup().get();
        activity.findViewById(R.id.fl_right).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivity();
        AddDeviceQrScanActivity scanner = Robolectric.buildActivity(AddDeviceQrScanActivity.class, scan).setup().get();
        String tip = scanner.getString(R.string.add_scanning_tips, scanner.getString(R.string.Common_camera));
        assertTrue(AppSession.waitFor(() -> CameraOnCloud.shows(scanner, tip)));
        String payload = "t=" + code.get("shareToken").getAsString() + "\nr=US\ne=" + code.get("expireAt").getAsLong();
        // the friend's phone shows the code; this phone's camera sees it
        PhoneCamera.hold("devShare-WVC:" + Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP),
                Duration.ofSeconds(60), scanner::isFinishing);
        assertTrue(scanner.isFinishing());
        shadowOf(activity).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        assertTrue(AppSession.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareReceiveDialog));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertTrue(AppSession.waitForCloud(() -> me.deviceList().toString().contains("FRIENDCAM")));
        assertTrue(AppSession.waitFor(activity::isFinishing));
    }

    /** The nearby list's banner: its button and the app's dialog ask Android for the Bluetooth permissions; allowed, the scan starts. */
    @Test
    public void theBluetoothBannerAsksForThePermissions_allowedTheScanStarts() {
        BluetoothAdapter adapter = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        AddDeviceSelectActivity activity = Robolectric.buildActivity(AddDeviceSelectActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View banner = activity.findViewById(R.id.ll_bluetooth_exception);
        assertEquals(View.VISIBLE, banner.getVisibility());

        activity.findViewById(R.id.btn_retry).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.BLUETOOTH_SCAN, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, banner.getVisibility());
        assertFalse(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
    }

    /** With the phone's Bluetooth off (the permissions allowed), the nearby list offers to turn it on: its item asks the system. */
    @Test
    public void bluetoothOff_theNearbyListOffersToTurnItOn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter()).setEnabled(false);
        AddDeviceSelectActivity activity = Robolectric.buildActivity(AddDeviceSelectActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View turnOn = activity.findViewById(R.id.ll_turn_on_bluetooth);
        assertTrue(turnOn.isShown());
        turnOn.performClick();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void pickedTypeOpensTheWizardForIt_searchAndGuideOpenTheirScreens() {
        AddDeviceSelectActivity activity = Robolectric.buildActivity(AddDeviceSelectActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rv_devices);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        // The first series' title, then its first type: the R6 battery camera.
        View first = list.getChildAt(1);
        assertEquals("R6", ((TextView) first.findViewById(R.id.tv_device_prod)).getText().toString());
        first.findViewById(R.id.card).performClick();
        Intent wizard = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddDeviceNavigationActivity.class.getName(), wizard.getComponent().getClassName());
        assertEquals(410, wizard.getIntExtra("deviceType", 0));

        activity.getToolbar().getSearchImage().performClick();
        assertEquals(SearchDeviceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.fab_guide).performClick();
        assertEquals(GuideVideoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The type list given anew with fewer rows (its first series' title and first type): the list hears it has just those. */
    @Test
    public void aShorterTypeListGivenAnewIsHeardAsItsRows() {
        AddDeviceSelectActivity activity = Robolectric.buildActivity(AddDeviceSelectActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AddDeviceNewAdapter adapter = (AddDeviceNewAdapter) ((RecyclerView) activity.findViewById(R.id.rv_devices)).getAdapter();
        int[] heard = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { heard[0] = adapter.getItemCount(); }
            @Override public void onItemRangeInserted(int start, int count) { heard[0] += count; }
            @Override public void onItemRangeRemoved(int start, int count) { heard[0] -= count; }
        });

        adapter.setMData(new ArrayList<>(adapter.getMData().subList(0, 2)));

        assertEquals(2, heard[0]);
    }

    /**
     * A series tapped in the side bar scrolls the type list until that series' title is at the
     * list's top: the offsets the screen works out once its window has focus hold for the rows'
     * heights.
     */
    @Test
    public void tappedSeriesScrollsItsTitleToTheTopOfTheList() {
        ActivityController<AddDeviceSelectActivity> screen = Robolectric.buildActivity(AddDeviceSelectActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Android gives the shown window focus once it has been laid out
        screen.windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        AddDeviceSelectActivity activity = screen.get();
        TextView series = (TextView) ((ViewGroup) activity.findViewById(R.id.ll_left)).getChildAt(2);
        series.performClick();
        RecyclerView list = activity.findViewById(R.id.rv_devices);
        // the list scrolls frame by frame until it settles
        for (int frame = 0; frame < 200 && list.getScrollState() != RecyclerView.SCROLL_STATE_IDLE; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }

        View top = list.getChildAt(0);
        assertEquals(series.getText().toString(), ((TextView) top.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(0, top.getTop());
    }
}
