/*
 * Robolectric tests for the function tiles on a camera's live screen and for the feed tone,
 * feeding time and feeding record screens those tiles open. Each test starts a local cloud, pairs
 * CAM1 with a UTC time zone, signs in, and opens the live screen with the capability that makes
 * the tile under test appear, then taps that tile by its tag. A tap on a control is expected to
 * reach the cloud; the test waits for the tile's label or visibility to change and then reads the
 * config the cloud holds for the camera. The activity field links these steps: openTile sets it,
 * and opened() and lookups on the decor view use it to find screens and tiles started from the
 * live screen.
 */
package net.jalvinex.wansviewplus.main.device.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.function.controlView.AbstractControlView;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.DeviceDetailNewActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.FeedTimeSettingActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.feedRecord.FeedingRecordsActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.feedTone.FeedToneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.LiveScreen;
import standin.cloud.LocalCloud;
import standin.device.LocalDevice;

/**
 * The function tiles of the live screen: each control sends its gateway request and shows the
 * camera's answer (what the gateway then keeps of the camera); the talk mode is kept by the app;
 * the feed tone, feeding time and feeding record screens that tiles open send or show theirs.
 */
@RunWith(RobolectricTestRunner.class)
public class FunctionViewControllerTest {

    /**
     * Started fresh in setUp; tests report config into it before opening a tile and read it back
     * afterwards.
     */
    private CloudStandIn cloud;
    private CloudAccount account;
    /**
     * Set by every openTile call; opened() takes its next started intent, so a tile must be opened
     * first.
     */
    private DeviceDetailNewActivity activity;

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloud.start();
        account = new CloudAccount(cloud, "tiles@example.test", "secret1");
        account.pair("CAM1", "K9");
        // Every test needs a reported time zone for CAM1; the voice test copies this same object
        // to CAM2.
        JsonObject time = new JsonObject();
        time.addProperty("tzName", "UTC");
        cloud.reportInfo("CAM1", "timeConfig", time);
        // Signed in only after CAM1 is paired and reported.
        AppSession.signIn(account, "tiles@example.test");
    }

    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    /** Opens the live screen of the camera with this capability and taps the function's tile. */
    private AbstractControlView openTile(JsonObject capability, String tag) throws Exception {
        return openTile("CAM1", capability, tag);
    }

    /**
     * Takes a device id so a second camera can be opened; replaces activity each time it is
     * called.
     */
    private AbstractControlView openTile(String deviceId, JsonObject capability, String tag) throws Exception {
        activity = LiveScreen.open(cloud, deviceId, capability, false, false);
        return LiveScreen.tapTile(activity, tag);
    }

    /**
     * Polls, because the label only changes once the camera's answer comes back; returns waitFor's
     * result for the caller to assert.
     */
    private static boolean shows(View view, int textViewId, int stringId) throws InterruptedException {
        TextView text = view.findViewById(textViewId);
        String expected = view.getContext().getString(stringId);
        // contentEquals compares against the CharSequence as it is, without first turning the
        // view's text into a String.
        return AppSession.waitFor(() -> expected.contentEquals(text.getText()));
    }

    @Test
    public void theSirenIsSwitchedOnAtTheCamera() throws Exception {
        AbstractControlView siren = openTile(CameraOnCloud.capability("siren"), "ALARM_WHISTLE");

        siren.findViewById(R.id.iv_whistle_image).performClick();

        assertTrue(shows(siren, R.id.tv_whistle_text, R.string.play_whistle_on));
        assertEquals("on", cloud.deviceInfo("CAM1", "sirenConfig").get("toggle").getAsString());
    }

    @Test
    public void theFloodlightIsSwitchedOnAtTheCamera() throws Exception {
        AbstractControlView light = openTile(CameraOnCloud.capability("floodlight"), "LIGHT_CONTROL");

        light.findViewById(R.id.func_light_image).performClick();

        assertTrue(shows(light, R.id.func_light_text, R.string.play_light_on));
        assertEquals("on", cloud.deviceInfo("CAM1", "floodlightConfig").get("toggle").getAsString());
    }

    @Test
    public void aPresetPositionDeletedIsForgottenByTheCamera() throws Exception {
        // One preset position is reported, so deleting it should leave an empty list at the camera
        // and show the empty view.
        JsonObject angle = new JsonObject();
        angle.addProperty("viewAngle", 1);
        angle.addProperty("sensorIdx", 0);
        angle.addProperty("name", "Door");
        angle.addProperty("url", cloud.baseUrl() + "/door.png");
        JsonArray angles = new JsonArray();
        angles.add(angle);
        JsonObject config = new JsonObject();
        config.add("viewAngles", angles);
        cloud.reportInfo("CAM1", "viewAnglesConfig", config);
        JsonObject capability = CameraOnCloud.capability("ptz");
        // The ptz capability alone does not give the POSITION tile this number; it is added
        // separately.
        capability.addProperty("viewAngles", "4");
        AbstractControlView positions = openTile(capability, "POSITION");

        // Edit mode brings up the delete icon, so the test waits for it to appear before clicking.
        positions.findViewById(R.id.edit_angle).performClick();
        assertTrue(AppSession.waitFor(() -> positions.findViewById(R.id.iv_delete) != null));
        positions.findViewById(R.id.iv_delete).performClick();

        // Taken before the wait so the lambda polls the same view.
        View empty = positions.findViewById(R.id.empty_layout);
        assertTrue(AppSession.waitFor(() -> empty.getVisibility() == View.VISIBLE));
        assertEquals(0, cloud.deviceInfo("CAM1", "viewAnglesConfig").getAsJsonArray("viewAngles").size());
    }

    @Test
    public void theNightLampIsSwitchedOnAtTheCamera() throws Exception {
        // Reported off here, whereas the next test reports no lamp config at all; both must end
        // with the camera holding "on".
        JsonObject lamp = new JsonObject();
        lamp.addProperty("state", "off");
        cloud.reportInfo("CAM1", "nightlightConfig", lamp);
        AbstractControlView night = openTile(CameraOnCloud.capability("nightlight"), "NIGHT_LAMP");

        night.findViewById(R.id.func_light_image).performClick();

        assertTrue(shows(night, R.id.func_light_text, R.string.play_light_on));
        assertEquals("on", cloud.deviceInfo("CAM1", "nightlightConfig").get("state").getAsString());
    }

    @Test
    public void theNightLampOfACameraThatReportedNoLampSettingIsSwitchedOn() throws Exception {
        AbstractControlView night = openTile(CameraOnCloud.capability("nightlight"), "NIGHT_LAMP");

        night.findViewById(R.id.func_light_image).performClick();

        assertTrue(shows(night, R.id.func_light_text, R.string.play_light_on));
        assertEquals("on", cloud.deviceInfo("CAM1", "nightlightConfig").get("state").getAsString());
    }

    @Test
    public void aManualFeedShowsTheFeedingAnimationAndIsListedInTheRecords() throws Exception {
        AbstractControlView feed = openTile(CameraOnCloud.capability("feeding"), "FEED");

        feed.findViewById(R.id.btn_feed).performClick();

        View animation = feed.findViewById(R.id.anim_feed);
        assertTrue(AppSession.waitFor(() -> animation.getVisibility() == View.VISIBLE));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the tiles take one tap a second
        // FEED_RECORD is a separate tile on the same live screen, found by its tag on the window's
        // view tree.
        activity.getWindow().getDecorView().findViewWithTag("FEED_RECORD").performClick();
        FeedingRecordsActivity records = opened(FeedingRecordsActivity.class);
        RecyclerView list = records.findViewById(R.id.rv_feed_record);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the records ask for the log 2 s after opening
        assertTrue(AppSession.waitFor(() -> {
            // The list is measured and laid out again on each poll; without this Robolectric would
            // attach no rows, and the child count would stay 0 even after the log arrives.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() == 1;
        }));
        // The single record must be labelled as a manual feed, matching the button tap above.
        assertTrue(AppSession.showsText(list, records.getString(R.string.set_feed_type_manual)));
    }

    @Test
    public void aFeedingTimeSwitchedOffIsKeptByTheCamera() throws Exception {
        // One timing is reported as enabled, so its switch should start checked.
        JsonObject timing = new JsonObject();
        timing.addProperty("no", 1);
        timing.addProperty("enable", 1);
        timing.addProperty("startTime", "083000");
        JsonArray timings = new JsonArray();
        timings.add(timing);
        JsonObject config = new JsonObject();
        config.add("timings", timings);
        cloud.reportInfo("CAM1", "feedTimingConfig", config);
        JsonObject capability = CameraOnCloud.capability("feeding");
        capability.addProperty("feedingTimingLimit", "4");
        AbstractControlView timed = openTile(capability, "TIMING_FEED");
        // The timing row only exists once the tile has loaded the reported timings.
        assertTrue(AppSession.waitFor(() -> timed.findViewById(R.id.switch_feed_time_active) != null));
        CompoundButton active = timed.findViewById(R.id.switch_feed_time_active);
        assertTrue(active.isChecked());

        // Marked as pressed before the click, the way a finger would leave it.
        active.setPressed(true);
        active.performClick();

        // The cloud keeps enable as a number; switching off must store 0 for the first timing.
        assertTrue(AppSession.waitForCloud(() -> cloud.deviceInfo("CAM1", "feedTimingConfig")
                .getAsJsonArray("timings").get(0).getAsJsonObject().get("enable").getAsInt() == 0));
    }

    @Test
    public void thePrivacyTileTurnsTheCameraOff() throws Exception {
        JsonObject privacy = new JsonObject();
        privacy.addProperty("enable", "0");
        cloud.reportInfo("CAM1", "autoHibernateConfig", privacy);
        // Only privateBase is reported, without going through CameraOnCloud.capability.
        JsonObject capability = new JsonObject();
        capability.addProperty("privateBase", "1");
        openTile(capability, "PRIVACY_MODE");

        // Shown by the live screen itself, outside the tile, once the camera is off.
        View off = activity.getContentBinding().layoutCameraOff.getRoot();
        assertTrue(AppSession.waitFor(() -> off.getVisibility() == View.VISIBLE));
        // Turning the camera off stores "1" in autoHibernateConfig, which was reported as "0".
        assertEquals("1", cloud.deviceInfo("CAM1", "autoHibernateConfig").get("enable").getAsString());
        assertTrue(AppSession.showsText(activity.getWindow().getDecorView(), activity.getString(R.string.set_camera_off)));
    }

    @Test
    public void tapToTalkIsKeptForTheCameraAndShownOnItsTile() throws Exception {
        JsonObject capability = new JsonObject();
        // A duplexVoice of "2" is what makes the TALK_MODE tile appear.
        capability.addProperty("duplexVoice", "2");
        AbstractControlView talk = openTile(capability, "TALK_MODE");

        talk.findViewById(R.id.rb_talk_tap).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the tile is redrawn on the next frames

        // Tap to talk is stored as mode 1 in the app's device cache; nothing is checked at the
        // cloud, since the app keeps the talk mode itself.
        assertEquals(1, MainApplication.getApplication().getDeviceCache().get("CAM1").getCurrentTalkMode());
        BottomSheetFunctionView tile = activity.getWindow().getDecorView().findViewWithTag("TALK_MODE");
        // The tile icon is checked by the drawable resource it was created from.
        assertEquals(R.drawable.selector_entrance_talk_mode_tap, shadowOf(tile.functionImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aTalkingVoiceChosenIsHighlighted() throws Exception {
        // CAM2 is bound by its own device-side bind using the account's token and must report
        // success before its screen is opened.
        assertTrue(new LocalDevice(cloud.apiUrl(), "CAM2", 6, "K9", "WVC").bindWith(account.bindToken("K9")));
        // CAM2 gets the same time zone object that CAM1 holds at the cloud.
        cloud.reportInfo("CAM2", "timeConfig", cloud.deviceInfo("CAM1", "timeConfig"));
        AbstractControlView voices = openTile("CAM2", new JsonObject(), "VOICE_CHANGE");

        voices.findViewById(R.id.rb_voice_uncle).performClick();

        TextView uncle = voices.findViewById(R.id.tv_voice_uncle);
        // The chosen voice's label takes the gray_first color.
        assertEquals(ContextCompat.getColor(activity, R.color.gray_first), uncle.getCurrentTextColor());
    }

    @Test
    public void scaringSquirrelsIsSwitchedOnForACameraInABirdPlan() throws Exception {
        // The plan is added, ordered and paid, then bound to CAM1 after the camera is loaded; the
        // scare toggle is enabled only once this is in place, hence the wait below.
        cloud.addPlan("bird-30", "20");
        String orderId = account.order("bird-30");
        cloud.payOrder(orderId);
        JsonObject capability = new JsonObject();
        capability.addProperty("birdfeeder", 1);
        cloud.reportInfo("CAM1", "capability", capability);
        CameraOnCloud.load("CAM1");
        CameraOnCloud.bindToOrder(cloud, orderId, "CAM1");
        AbstractControlView scare = openTile(capability, "SCARE_SQUIRREL");
        View toggle = scare.findViewById(R.id.image_scare_squirrel);
        assertTrue(AppSession.waitFor(toggle::isEnabled));

        toggle.performClick();

        assertTrue(shows(scare, R.id.text_scare_squirrel, R.string.play_scare_squirrel_on));
        // Scaring is kept as vocalExpel "1" in the camera's base info.
        assertEquals("1", cloud.deviceInfo("CAM1", "base").get("vocalExpel").getAsString());
    }

    @Test
    public void aGardenLightsBrightnessSlidToIsKeptByTheCamera() throws Exception {
        AbstractControlView light = openTile(CameraOnCloud.capability("floodlight", "floodlightBrightCtrl"), "LIGHT_CONTROL");
        // The slider has no size until laid out, and its width is used below to place the touch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // laid out on the next frames
        Slider slider = light.findViewById(R.id.slider_brightness);

        // Touches 70 percent of the way along the track, vertically centred.
        float x = slider.getWidth() * 0.7f;
        float y = slider.getHeight() / 2f;
        // A down and then an up 50 ms later at the same spot form a tap that sets the value.
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));

        int chosen = (int) slider.getValue();
        // Track padding and rounding keep the value from being exactly 70, so only a range around
        // it is asserted.
        assertTrue(chosen > 50 && chosen < 90);
        // The config may not exist until the first brightness is sent, hence the null check before
        // reading brightness.
        assertTrue(AppSession.waitForCloud(() -> cloud.deviceInfo("CAM1", "floodlightConfig") != null
                && cloud.deviceInfo("CAM1", "floodlightConfig").get("brightness").getAsInt() == chosen));
        // Setting a brightness also switches the light on.
        assertEquals("on", cloud.deviceInfo("CAM1", "floodlightConfig").get("toggle").getAsString());
    }

    /** The screen the tile opened, set up. */
    private <T extends android.app.Activity> T opened(Class<T> type) {
        // Each call takes the next intent the live screen started, so calls must follow the order
        // in which screens were opened.
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** The feed tone screen of the camera's tile, with its first tone row laid out. */
    private View firstFeedTone(String config) throws Exception {
        cloud.reportInfo("CAM1", "feedTonesConfig", CameraOnCloud.json(config));
        openTile(CameraOnCloud.capability("feedTone"), "VOICE_RECORDER");
        RecyclerView list = opened(FeedToneActivity.class).findViewById(R.id.rv_list);
        // Without measuring and laying out, the RecyclerView has no children and getChildAt(0)
        // would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    @Test
    public void aFeedToneChosenIsTheCamerasFeedTone() throws Exception {
        // One custom tone, Dinner, with no current tone name; choosing it should make Dinner
        // current in the customs group.
        View radio = firstFeedTone("{curToneGroup:'customs',curToneName:'',customs:[{name:'Dinner',url:'http://127.0.0.1/dinner.g711'}]}")
                .findViewById(R.id.rb_radio);
        radio.setPressed(true);
        radio.performClick();

        assertTrue(AppSession.waitFor(() -> "Dinner".equals(cloud.deviceInfo("CAM1", "feedTonesConfig").get("curToneName").getAsString())));
        assertEquals("customs", cloud.deviceInfo("CAM1", "feedTonesConfig").get("curToneGroup").getAsString());
    }

    @Test
    public void theCurrentFeedToneDeletedIsForgottenAndNoLongerCurrent() throws Exception {
        firstFeedTone("{curToneGroup:'customs',curToneName:'Dinner',customs:[{name:'Dinner',url:'http://127.0.0.1/dinner.g711'}]}")
                .findViewById(R.id.iv_delete).performClick();
        // Deleting asks for confirmation in a dialog; the test confirms it through the latest
        // dialog shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();

        assertTrue(AppSession.waitFor(() -> cloud.deviceInfo("CAM1", "feedTonesConfig").getAsJsonArray("customs").isEmpty()));
        // Dinner was current, so deleting it must also clear curToneName to an empty string.
        assertEquals("", cloud.deviceInfo("CAM1", "feedTonesConfig").get("curToneName").getAsString());
    }

    @Test
    public void aFeedToneRecordedIsUploadedAndBecomesTheCamerasFeedTone() throws Exception {
        // Starts with no custom tones, so the uploaded one will be the only entry.
        cloud.reportInfo("CAM1", "feedTonesConfig", CameraOnCloud.json("{curToneGroup:'customs',curToneName:'',customs:[]}"));
        openTile(CameraOnCloud.capability("feedTone"), "VOICE_RECORDER");
        FeedToneActivity tones = opened(FeedToneActivity.class);
        tones.findViewById(R.id.ll_add).performClick();
        assertTrue(AppSession.waitFor(() -> tones.findViewById(R.id.iv_record) != null));

        // Holds the record button for 800 before releasing; uploading is only enabled once
        // something has been recorded.
        CameraOnCloud.holdToRecord(tones.findViewById(R.id.iv_record), 800);
        assertTrue(tones.findViewById(R.id.btn_upload).isEnabled());
        tones.findViewById(R.id.btn_upload).performClick();

        assertTrue(AppSession.waitFor(() -> cloud.deviceInfo("CAM1", "feedTonesConfig").getAsJsonArray("customs").size() == 1));
        JsonObject tone = cloud.deviceInfo("CAM1", "feedTonesConfig").getAsJsonArray("customs").get(0).getAsJsonObject();
        // The new tone gets the custom name string, becomes the current tone, and is stored under
        // the cloud's base URL with a CAM1- prefix.
        assertEquals(tones.getString(R.string.set_custom), tone.get("name").getAsString());
        assertEquals(tone.get("name").getAsString(), cloud.deviceInfo("CAM1", "feedTonesConfig").get("curToneName").getAsString());
        assertTrue(tone.get("url").getAsString().startsWith(cloud.baseUrl() + "/CAM1-"));
    }

    @Test
    public void aFeedingTimeAddedIsKeptByTheCamera() throws Exception {
        // No timings are reported, so the one added must be the only one.
        cloud.reportInfo("CAM1", "feedTimingConfig", CameraOnCloud.json("{timings:[]}"));
        JsonObject capability = CameraOnCloud.capability("feeding");
        capability.addProperty("feedingTimingLimit", "4");
        AbstractControlView timed = openTile(capability, "TIMING_FEED");
        timed.findViewById(R.id.layout_add).performClick();
        FeedTimeSettingActivity setting = opened(FeedTimeSettingActivity.class);

        // Leaving the setting screen without changing anything still saves the new timing.
        setting.onBackPressed();

        assertTrue(AppSession.waitFor(setting::isFinishing));
        assertEquals(1, cloud.deviceInfo("CAM1", "feedTimingConfig").getAsJsonArray("timings").size());
    }
}
