package net.jalvinex.wansviewplus;

import android.app.Activity;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricPrompt;
import android.util.Base64;

import com.google.gson.JsonObject;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.util.ReflectionHelpers;

import standin.PhoneCamera;
import standin.cloud.CloudStandIn;
import standin.device.BluetoothCamera;
import standin.device.LocalDevice;
import unnamed.AppEnvironment;

/**
 * The start command's phone peripherals (build/start.sh steps): its back camera, its Bluetooth
 * radio and its fingerprint sensor, and what of the world reaches them. StartApp hands each step it
 * doesn't know to {@link #run}; a step this class doesn't know returns false.
 * <p>
 * The camera is standin.PhoneCamera: a QR code held before it reaches the app's scanners as
 * frames. A camera waiting to be paired whose product pairs over Bluetooth advertises to the phone's
 * LE scans once the phone's Bluetooth is on (standin.device.BluetoothCamera). The fingerprint
 * sensor is Robolectric's: its prompt shows in the output while the app waits on it.
 */
final class StartPhone {

    /** What happened at the phone's peripherals since the last report. */
    private static final List<String> news = new ArrayList<>();
    /** The products of the cameras waiting to be paired, whose own device codes the phone can be shown. */
    private static final Map<String, String> waiting = new LinkedHashMap<>();
    /** Waiting cameras that advertise over Bluetooth, until the phone's radio hears them. */
    private static final Map<String, BluetoothCamera> unheard = new LinkedHashMap<>();

    private StartPhone() {
    }

    /** Before the launcher starts: the phone with its back camera. */
    static void setUp() {
        news.clear();
        waiting.clear();
        unheard.clear();
        PhoneCamera.install();
    }

    /** A camera of the product waits to be paired: it shows its device code, and advertises over Bluetooth if its product pairs so. */
    static void waits(LocalDevice camera, String id, String prodName, String vendor, boolean bluetooth) {
        waiting.put(id, prodName);
        if (bluetooth) {
            unheard.put(id, new BluetoothCamera(camera, id, prodName, vendor));
            radioOn();
        }
    }

    /** The phone's Bluetooth is on (or was already): it hears the waiting cameras that advertise. */
    static void radioOn() {
        unheard.entrySet().removeIf(camera -> {
            boolean heard = camera.getValue().advertise();
            if (heard) {
                news.add("camera " + camera.getKey() + " advertises over Bluetooth LE, in the phone's range");
            }
            return heard;
        });
    }

    /** Runs the step {@code cmd:arg}, with {@code top} the shown activity; false if it isn't one of these. */
    static boolean run(CloudStandIn cloud, String cmd, String arg, Activity top) throws Exception {
        switch (cmd) {
            case "holds-qr":
                holdQr(cloud, arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1), top);
                return true;
            case "fingerprint":
                fingerprint(arg);
                return true;
            default:
                return false;
        }
    }

    /**
     * A QR code held before the phone's camera for up to five seconds, until the shown screen
     * closes: the owner's face-to-face share code of a camera (share=ID, made by the cloud as the
     * owner's share screen asks for it and shows it), or a waiting camera's own device code (device=ID).
     */
    private static void holdQr(CloudStandIn cloud, String kind, String id, Activity top) throws InterruptedException {
        String code;
        if (kind.equals("share")) {
            if (!cloud.hasDevice(id)) {
                throw new IllegalArgumentException("no camera " + id + " on the cloud");
            }
            JsonObject token = cloud.ownerShareToken(id);
            String payload = "t=" + token.get("shareToken").getAsString() + "\nr="
                    + (token.get("region").isJsonNull() ? "null" : token.get("region").getAsString()) + "\ne=" + token.get("expireAt").getAsLong();
            code = "devShare-" + AppEnvironment.vendorCode + ":" + Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        } else if (kind.equals("device")) {
            if (!waiting.containsKey(id)) {
                throw new IllegalArgumentException("no camera " + id + " waits to be paired");
            }
            code = "did=" + id + " p=" + waiting.get(id);
        } else {
            throw new IllegalArgumentException("holds-qr:share=ID or holds-qr:device=ID, not " + kind);
        }
        boolean seen = PhoneCamera.hold(code, Duration.ofSeconds(5), top::isFinishing);
        news.add((kind.equals("share") ? "the owner of camera " + id + " holds its share code" : "camera " + id + "'s device code is held")
                + " before the phone's camera" + (seen ? "" : ", which no screen had open"));
    }

    /** The finger on the sensor while the prompt shows: recognised, not recognised, or the prompt's Cancel tapped. */
    private static void fingerprint(String answer) {
        BiometricPrompt prompt = ShadowBiometricPrompt.getCurrentPrompt();
        if (prompt == null) {
            throw new IllegalStateException("no fingerprint prompt is shown");
        }
        switch (answer) {
            case "recognised":
                ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
                break;
            case "not-recognised":
                ShadowBiometricPrompt.failCurrentSessionOnce();
                break;
            case "cancel":
                Object cancel = ReflectionHelpers.getField(prompt, "mNegativeButtonInfo");
                DialogInterface.OnClickListener listener = ReflectionHelpers.getField(cancel, "listener");
                ReflectionHelpers.<Executor>getField(cancel, "executor")
                        .execute(() -> listener.onClick(null, DialogInterface.BUTTON_NEGATIVE));
                break;
            default:
                throw new IllegalArgumentException("fingerprint:recognised|not-recognised|cancel, not " + answer);
        }
    }

    /** After each step: what happened at the peripherals, and the fingerprint prompt while it shows. */
    static void report(PrintStream out) {
        radioOn();
        for (String line : news) {
            out.println("world: " + line);
        }
        news.clear();
        BiometricPrompt prompt = ShadowBiometricPrompt.getCurrentPrompt();
        if (prompt != null) {
            out.println("fingerprint prompt: " + prompt.getTitle() + (prompt.getDescription() == null ? "" : " (" + prompt.getDescription() + ")")
                    + " [" + prompt.getNegativeButtonText() + "] (fingerprint:recognised / not-recognised / cancel)");
        }
    }
}
