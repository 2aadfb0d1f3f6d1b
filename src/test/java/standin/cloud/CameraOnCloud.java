package standin.cloud;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.state.ToggleableState;
import androidx.compose.ui.text.AnnotatedString;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.ui.CameraSettingActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ApiCallback;

/**
 * For tests of the device settings: a camera paired to a signed-in account of the cloud stand-in,
 * reporting the capability given, and loaded into the app's device cache by the app's own device
 * list call (which also fetches its gateway and its settings); and taps and typing on Compose screens, and
 * a record button held.
 */
public final class CameraOnCloud {

    private CameraOnCloud() {
    }

    /** Starts the cloud stand-in with owner@example.test signed in and owning camera CAM1. */
    public static CloudStandIn ownerWithCamera() throws Exception {
        CloudStandIn cloud = LocalCloud.start();
        CloudAccount account = new CloudAccount(cloud, "owner@example.test", "secret1");
        AppSession.signIn(account, "owner@example.test");
        account.pair("CAM1", "K9");
        return cloud;
    }

    /** Pairs the camera, reports its capability and loads the account's devices as the device list does. */
    public static Camera pairAndLoad(CloudStandIn cloud, CloudAccount account, String deviceId, JsonObject capability)
            throws Exception {
        account.pair(deviceId, "K9");
        if (capability != null) {
            cloud.reportInfo(deviceId, "capability", capability);
        }
        return load(deviceId);
    }

    /**
     * Loads the account's devices (DeviceLists) and waits until this one has its gateway and settings
     * from this load (a fresh base info: a reload's answer still in flight would land in the next test).
     */
    public static Camera load(String deviceId) throws Exception {
        Camera before = MainApplication.getApplication().getDeviceCache().get(deviceId);
        Object oldBase = before == null ? null : before.base;
        DeviceLists.load();
        if (!AppSession.waitFor(() -> {
            Camera c = MainApplication.getApplication().getDeviceCache().get(deviceId);
            return c != null && c.getGatewayUrl() != null && c.capability != null && c.base != null && c.base != oldBase;
        })) {
            throw new AssertionError("camera " + deviceId + " was not loaded");
        }
        return MainApplication.getApplication().getDeviceCache().get(deviceId);
    }

    /** Attaches the camera to an order through the app's own call (bindDevicesToOrder) and waits until the cloud has it. */
    public static void bindToOrder(CloudStandIn cloud, String orderId, String deviceId) throws InterruptedException {
        new CloudStorageApiUnit(RuntimeEnvironment.getApplication()).bindDevicesToOrder(orderId, Collections.singletonList(deviceId), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
        if (!AppSession.waitFor(() -> cloud.orderDevices(orderId).contains(deviceId))) {
            throw new AssertionError("camera " + deviceId + " was not attached to " + orderId);
        }
    }

    /** A capability with these flags set to "1" (numbers where the bean keeps a number). */
    public static JsonObject capability(String... flags) {
        JsonObject cap = new JsonObject();
        for (String flag : flags) {
            cap.addProperty(flag, "1");
        }
        return cap;
    }

    /** Opens the camera's settings start page, taps the row of this title and gives the screen it starts. */
    public static Intent openFromSettings(String deviceId, int title) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraSettingActivity.class).putExtra("deviceId", deviceId);
        ActivityController<CameraSettingActivity> controller = Robolectric.buildActivity(CameraSettingActivity.class, intent).setup();
        String text = controller.get().getString(title);
        if (!AppSession.waitFor(() -> tapText(controller.get(), text))) {
            throw new AssertionError("the settings show no row " + text);
        }
        Intent started = Shadows.shadowOf(controller.get()).getNextStartedActivity();
        controller.pause().stop().destroy();
        return started;
    }

    /**
     * Holds a record button for this long, with the microphone allowed and quiet (silence at 8000
     * samples a second, as a microphone gives it), then lets go.
     */
    public static void holdToRecord(View record, long millis) throws InterruptedException {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audio, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(size / 8); // SystemClock.sleep would only move the test's clock on
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Thread.sleep(millis);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** Taps the Compose element of the activity that shows this text; false when none does. */
    public static boolean tapText(Activity activity, String text) {
        for (SemanticsNode node : composeNodes(activity)) {
            AccessibilityAction<?> click = node.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getOnClick(), () -> null);
            if (click != null && click.getAction() != null && texts(node).contains(text)) {
                ((kotlin.jvm.functions.Function0<?>) click.getAction()).invoke();
                return true;
            }
        }
        return false;
    }

    /** Taps the Compose element that takes taps n places right of the one showing this text, in its row (an icon with no label). */
    public static boolean tapRightOf(Activity activity, String text, int n) {
        List<SemanticsNode> nodes = composeNodes(activity);
        List<SemanticsNode> row = new ArrayList<>();
        for (SemanticsNode label : nodes) {
            if (texts(label).contains(text)) {
                float y = (label.getBoundsInRoot().getTop() + label.getBoundsInRoot().getBottom()) / 2;
                for (SemanticsNode node : nodes) {
                    AccessibilityAction<?> click = node.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getOnClick(), () -> null);
                    if (click != null && node.getBoundsInRoot().getTop() <= y && node.getBoundsInRoot().getBottom() >= y
                            && node.getBoundsInRoot().getLeft() >= label.getBoundsInRoot().getLeft()) {
                        row.add(node);
                    }
                }
                break;
            }
        }
        row.sort((a, b) -> Float.compare(a.getBoundsInRoot().getLeft(), b.getBoundsInRoot().getLeft()));
        if (row.size() <= n) {
            return false;
        }
        ((kotlin.jvm.functions.Function0<?>) row.get(n).getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
        return true;
    }

    /** Types the text into the Compose text field of the activity labelled with this label; false when none is. */
    @SuppressWarnings("unchecked")
    public static boolean typeText(Activity activity, String label, String text) {
        for (SemanticsNode node : composeNodes(activity)) {
            AccessibilityAction<?> set = node.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getSetText(), () -> null);
            if (set != null && set.getAction() != null && texts(node).contains(label)) {
                ((kotlin.jvm.functions.Function1<AnnotatedString, ?>) set.getAction())
                        .invoke(new AnnotatedString(text, Collections.emptyList(), Collections.emptyList()));
                return true;
            }
        }
        return false;
    }

    /** Taps the Compose element nearest in height to this text that takes taps (a radio button beside its label). */
    public static boolean tapBeside(Activity activity, String text) {
        List<SemanticsNode> nodes = composeNodes(activity);
        for (SemanticsNode label : nodes) {
            if (!texts(label).contains(text)) {
                continue;
            }
            float y = (label.getBoundsInRoot().getTop() + label.getBoundsInRoot().getBottom()) / 2;
            AccessibilityAction<?> nearest = null;
            float distance = Float.MAX_VALUE;
            for (SemanticsNode node : nodes) {
                AccessibilityAction<?> click = node.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getOnClick(), () -> null);
                float d = Math.abs((node.getBoundsInRoot().getTop() + node.getBoundsInRoot().getBottom()) / 2 - y);
                if (click != null && click.getAction() != null && d < distance) {
                    nearest = click;
                    distance = d;
                }
            }
            if (nearest != null) {
                ((kotlin.jvm.functions.Function0<?>) nearest.getAction()).invoke();
                return true;
            }
        }
        return false;
    }

    /** Moves the activity's slider of this position (0 for the first) to the value and lets go; false when there is none. */
    @SuppressWarnings("unchecked")
    public static boolean slide(Activity activity, int position, float value) {
        int seen = 0;
        for (SemanticsNode node : composeNodes(activity)) {
            AccessibilityAction<?> set = node.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getSetProgress(), () -> null);
            if (set != null && set.getAction() != null && seen++ == position) {
                return ((kotlin.jvm.functions.Function1<Float, Boolean>) set.getAction()).invoke(value);
            }
        }
        return false;
    }

    /** Whether the activity's switch of this position (0 for the first) is on; null when there is none. */
    public static Boolean switchOn(Activity activity, int position) {
        int seen = 0;
        for (SemanticsNode node : composeNodes(activity)) {
            ToggleableState state = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getToggleableState(), () -> null);
            if (state != null && seen++ == position) {
                return state == ToggleableState.On;
            }
        }
        return null;
    }

    /** Taps the activity's switch of this position (0 for the first); false when there is none. */
    public static boolean toggle(Activity activity, int position) {
        int seen = 0;
        for (SemanticsNode node : composeNodes(activity)) {
            AccessibilityAction<?> click = node.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getOnClick(), () -> null);
            if (node.getConfig().contains(SemanticsProperties.INSTANCE.getToggleableState()) && click != null && seen++ == position) {
                ((kotlin.jvm.functions.Function0<?>) click.getAction()).invoke();
                return true;
            }
        }
        return false;
    }

    /** The JSON object this text holds (a setting as the tests write it). */
    public static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** Whether a Compose element or a shown text view of the activity shows this text. */
    public static boolean shows(Activity activity, String text) {
        for (SemanticsNode node : composeNodes(activity)) {
            if (texts(node).contains(text)) {
                return true;
            }
        }
        return showsView(activity.getWindow().getDecorView(), text);
    }

    /** Whether one Compose element of the activity shows all these texts (a row's title and its value). */
    public static boolean showsTogether(Activity activity, String... shown) {
        for (SemanticsNode node : composeNodes(activity)) {
            if (texts(node).containsAll(Arrays.asList(shown))) {
                return true;
            }
        }
        return false;
    }

    private static boolean showsView(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsView(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static List<SemanticsNode> composeNodes(Activity activity) {
        List<SemanticsNode> all = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), all);
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                collect(dialog.getWindow().getDecorView(), all);
            }
        }
        return all;
    }

    private static void collect(View view, List<SemanticsNode> out) {
        if (view instanceof ViewRootForTest) {
            addTree(((ViewRootForTest) view).getSemanticsOwner().getRootSemanticsNode(), out);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void addTree(SemanticsNode node, List<SemanticsNode> out) {
        out.add(node);
        for (SemanticsNode child : node.getChildren()) {
            addTree(child, out);
        }
    }

    private static List<String> texts(SemanticsNode node) {
        List<String> texts = new ArrayList<>();
        texts.addAll(node.getConfig().getOrElse(SemanticsProperties.INSTANCE.getContentDescription(), Collections::emptyList));
        List<AnnotatedString> shown = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (shown != null) {
            for (AnnotatedString t : shown) {
                texts.add(t.getText());
            }
        }
        return texts;
    }
}
