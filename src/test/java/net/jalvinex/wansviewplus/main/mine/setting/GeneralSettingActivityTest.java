/*
 * Robolectric tests of the general settings screen and the notification screen it opens, each run
 * against a local cloud that is stopped, with the session signed out, after every test. Each
 * flipped switch is checked where its effect lands: the account's push setting kept by the cloud,
 * the device cache's accept-push flag, the hardware-decoding choice read through HWUtil, and the
 * account-keyed no-Wi-Fi preference. Cloud-side results arrive asynchronously, so assertions poll
 * with waitFor or waitForCloud instead of reading once. notificationScreenOf prepares a paired
 * camera with motion alerts on and returns the notification screen with its first switch shown on.
 */
package net.jalvinex.wansviewplus.main.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.video.player.HWUtil;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.DeviceLists;
import standin.cloud.LocalCloud;
import unnamed.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class GeneralSettingActivityTest {

    @After
    public void stopCloud() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void theNotificationSoundReachesEachCamerasPushSetting() throws Exception {
        // The account is created against a freshly started cloud, and CAM1 is paired to it before
        // the app signs in, so the device list loaded next contains the camera.
        CloudAccount account = new CloudAccount(LocalCloud.start(), "listener@example.test", "secret1");
        account.pair("CAM1", "K9");
        AppSession.startDeviceCore();
        AppSession.signIn(account, "listener@example.test");
        DeviceLists.load();
        // The camera's event service comes with its dev-config, which may answer after the list.
        assertTrue(AppSession.waitFor(() -> !TextUtils.isEmpty(MainApplication.getApplication().getDeviceCache().get("CAM1").getEmcUrl())));
        GeneralSettingActivity activity = Robolectric.buildActivity(GeneralSettingActivity.class).setup().get();

        ((SwitchCompat) activity.findViewById(R.id.sc_notification_sound)).setChecked(true);

        // Polls the cloud's copy of CAM1's push setting until it is an object whose channel is
        // "notice"; a setting that is not an object keeps the poll going instead of throwing.
        assertTrue(AppSession.waitForCloud(() -> {
            JsonElement setting = account.pushSetting("CAM1");
            return setting.isJsonObject() && "notice".equals(setting.getAsJsonObject().get("channel").getAsString());
        }));
    }

    /** The account's CAM1, pushing its motion alerts, on the notification screen opened from the settings: its switch on. */
    private static MessageNotificationActivity notificationScreenOf(CloudStandIn cloud, CloudAccount account) throws Exception {
        account.pair("CAM1", "K9");
        JsonObject motion = new JsonObject();
        motion.addProperty("enable", 1);
        // Motion monitoring is reported as enabled on the cloud before sign-in, so the wait below
        // can see CAM1's accept-push flag turn true once the camera loads.
        cloud.reportInfo("CAM1", "moveMonitorConfig", motion);
        AppSession.startDeviceCore();
        AppSession.signIn(account, "listener@example.test");
        CameraOnCloud.load("CAM1");
        assertTrue(AppSession.waitFor(() -> MainApplication.getApplication().getDeviceCache().get("CAM1").isAcceptPush()));
        GeneralSettingActivity settings = Robolectric.buildActivity(GeneralSettingActivity.class).setup().get();
        // Clicking the notification item starts the next activity; its intent is taken from the
        // settings screen's shadow and used to build the notification screen, as Android would.
        settings.findViewById(R.id.item_notification).performClick();
        MessageNotificationActivity activity = Robolectric.buildActivity(MessageNotificationActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // Waits until the switch of the row at position 0, CAM1's, reads on; the Boolean.TRUE
        // comparison treats a null answer as not yet on.
        assertTrue(AppSession.waitFor(() -> Boolean.TRUE.equals(CameraOnCloud.switchOn(activity, 0))));
        return activity;
    }

    /** The notification screen's switch of a camera stops its alerts at the camera's push setting. */
    @Test
    public void aCamerasAlertsSwitchedOffOnTheNotificationScreenReachItsPushSetting() throws Exception {
        CloudStandIn cloud = LocalCloud.start();
        CloudAccount account = new CloudAccount(cloud, "listener@example.test", "secret1");
        MessageNotificationActivity activity = notificationScreenOf(cloud, account);

        CameraOnCloud.toggle(activity, 0);

        assertTrue(AppSession.waitForCloud(() -> {
            JsonElement setting = account.pushSetting("CAM1");
            // accept is read only when the setting is an object, and it must be a JSON primitive
            // whose string is "0", so a missing or non-primitive field keeps the poll going.
            JsonElement accept = setting.isJsonObject() ? setting.getAsJsonObject().get("accept") : null;
            return accept != null && accept.isJsonPrimitive() && "0".equals(accept.getAsString());
        }));
        // The cloud change alone is not enough: the cached camera must also drop its accept-push
        // flag.
        assertTrue(AppSession.waitFor(() -> !MainApplication.getApplication().getDeviceCache().get("CAM1").isAcceptPush()));
    }

    /** A camera's switch on the notification screen whose request fails (the cloud gone) shows the push state kept. */
    @Test
    public void aCamerasAlertsSwitchWhoseRequestFailsFlipsBack() throws Exception {
        CloudStandIn cloud = LocalCloud.start();
        CloudAccount account = new CloudAccount(cloud, "listener@example.test", "secret1");
        MessageNotificationActivity activity = notificationScreenOf(cloud, account);

        // Stopping the cloud before the toggle makes the push request fail; the test then expects
        // a toast, the switch back on and the cache still accepting push.
        LocalCloud.stop();
        CameraOnCloud.toggle(activity, 0);

        assertTrue(AppSession.waitFor(() -> ShadowToast.shownToastCount() > 0));
        assertTrue(AppSession.waitFor(() -> Boolean.TRUE.equals(CameraOnCloud.switchOn(activity, 0))));
        assertTrue(MainApplication.getApplication().getDeviceCache().get("CAM1").isAcceptPush());
    }

    /**
     * Hardware decoding is offered on a device with both H.264 and H.265 decoders (what the app
     * finds at start); the players read the choice. The no-Wi-Fi tip is the account's own, read
     * by the live views under the same key.
     */
    @Test
    public void hardwareDecodingAndTheNoWifiTipReachWhereThePlayersReadThem() throws Exception {
        AppSession.signIn(new CloudAccount(LocalCloud.start(), "viewer@example.test", "secret1"), "viewer@example.test");
        // The codec list is read once and kept: reset drops what the app's start read.
        ShadowMediaCodecList.reset();
        addDecoder("c2.avc.decoder", MediaFormat.MIMETYPE_VIDEO_AVC);
        // With only the H.264 decoder listed, hardware support is expected to be reported as
        // absent.
        assertFalse(HWUtil.INSTANCE.isSupportHW());
        ShadowMediaCodecList.reset();
        addDecoder("c2.avc.decoder", MediaFormat.MIMETYPE_VIDEO_AVC);
        addDecoder("c2.hevc.decoder", MediaFormat.MIMETYPE_VIDEO_HEVC);
        // The application's isSupportHW field holds what was found at start; it is overwritten
        // with the answer for the two-decoder list so that the settings screen shows the hardware
        // item.
        ReflectionHelpers.setField(MainApplication.getApplication(), "isSupportHW", HWUtil.INSTANCE.isSupportHW());
        GeneralSettingActivity activity = Robolectric.buildActivity(GeneralSettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.item_hw).getVisibility());

        ((SwitchCompat) activity.findViewById(R.id.sc_hw)).setChecked(true);
        // Checking the switch is expected to reach HWUtil.useHW at once, with no wait.
        assertTrue(HWUtil.INSTANCE.useHW());

        SwitchCompat noWifiTip = activity.findViewById(R.id.item_traffic_switch);
        // The no-Wi-Fi tip switch starts checked; unchecking it is expected to store false in the
        // ACCOUNT preferences under the key suffixed with the signed-in email, read here with a
        // default of true.
        assertTrue(noWifiTip.isChecked());
        noWifiTip.setChecked(false);
        assertFalse((Boolean) SharedPrefs.of(activity, "ACCOUNT").get("IS_CLOSE_NO_WIFI_TIPS_viewer@example.test", true));
    }

    /**
     * Registers a decoder with ShadowMediaCodecList for the given MIME type at 1920 by 1080, with
     * no profile levels and the flexible YUV420 colour format, so that the codec list HWUtil sees
     * includes it.
     */
    private static void addDecoder(String name, String mime) {
        MediaFormat format = MediaFormat.createVideoFormat(mime, 1920, 1080);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(format)
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[0])
                        .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible})
                        .build())
                .build());
    }
}
