/*
 * Runs the camera preview and takes each decoded code through handleDecode, turning it into a
 * device id. It then either returns the id or opens a pairing screen, and closes. Camera setup
 * needs both onResume and a live preview surface. onResume opens the camera at once if the surface
 * already exists; otherwise surfaceCreated does it. initCamera's isOpen check keeps the two paths
 * from opening the camera twice. onPause tears down the decode handler, timer, beeper and camera,
 * so each resume builds a fresh CameraManager.
 */
package net.jalvinex.wansviewplus.support.tools.zxing.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.databinding.ActivityCaptureBinding;
import net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice.AddGControlActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.AddDeviceControlActivity;
import net.jalvinex.wansviewplus.support.tools.zxing.camera.CameraManager;
import net.jalvinex.wansviewplus.support.tools.zxing.utils.BeepManager;
import net.jalvinex.wansviewplus.support.tools.zxing.utils.CaptureActivityHandler;
import net.jalvinex.wansviewplus.support.tools.zxing.utils.InactivityTimer;

import unnamed.AppEnvironment;
import unnamed.DebugLog;
import unnamed.ToastUtils;

/**
 * Scans the QR code printed on a device ("did=<id>" followed by model and name, on separate lines
 * or separated by spaces). Started for a result (request code) it hands the id back as "deviceId";
 * started with a device type it goes on to the hotspot pairing of that device; started with neither
 * it goes on to the hotspot pairing of a gateway.
 */
public class CaptureActivity extends AppCompatActivity implements ICaptureActivity, SurfaceHolder.Callback {

    private static final String TAG = "CaptureActivity";

    private ActivityCaptureBinding binding;
    private CameraManager cameraManager;
    private CaptureActivityHandler handler;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;
    private Rect cropRect;
    /**
     * True between surfaceCreated and surfaceDestroyed. It decides whether onResume can open the
     * camera right away.
     */
    private boolean hasSurface;
    /**
     * forResult, deviceType and isBind come from the intent extras in onCreate and choose the
     * branch taken in handleDecode.
     */
    private boolean forResult;
    private int deviceType;
    private boolean isBind;

    /**
     * Sends no extras: type reads as 0 and isBind as true, so a scan leads to gateway pairing with
     * binding.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CaptureActivity.class));
    }

    public static void start(Context context, int deviceType, boolean isBind) {
        Intent intent = new Intent(context, CaptureActivity.class);
        intent.putExtra("type", deviceType);
        intent.putExtra("isBind", isBind);
        context.startActivity(intent);
    }

    /**
     * Sets only forResult. The caller gets RESULT_OK with the "deviceId" extra; any other way out
     * of this screen leaves the result as RESULT_CANCELED.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CaptureActivity.class);
        intent.putExtra("forResult", true);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCaptureBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        forResult = getIntent().getBooleanExtra("forResult", false);
        deviceType = getIntent().getIntExtra("type", 0);
        // isBind defaults to true when the extra is absent, as it is for both the plain start and
        // the for-result start.
        isBind = getIntent().getBooleanExtra("isBind", true);
        binding.tvNoteScan.setText(String.format(getString(R.string.add_scanning_tips), getString(R.string.Common_camera)));
        // The manual-entry button only closes the scanner; it hands no id back.
        binding.btnInputDeviceId.setOnClickListener(v -> finish());
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraManager = new CameraManager(this);
        // Drops any old handler so that initCamera builds a new one bound to this new
        // CameraManager.
        handler = null;
        if (hasSurface) {
            initCamera(binding.capturePreview.getHolder());
        } else {
            // Without a surface, setup waits for surfaceCreated. If the surface never appears,
            // onPause removes this callback again.
            binding.capturePreview.getHolder().addCallback(this);
        }
        inactivityTimer.onResume();
    }

    @Override
    protected void onPause() {
        if (handler != null) {
            // Nulling handler also makes the delayed retry posted in handleDecode do nothing,
            // because it checks for null before restarting.
            handler.quitSynchronously();
            handler = null;
        }
        inactivityTimer.onPause();
        beepManager.close();
        cameraManager.closeDriver();
        if (!hasSurface) {
            binding.capturePreview.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    private void initCamera(SurfaceHolder holder) {
        // Both onResume and surfaceCreated can reach here; an already open camera is left as it
        // is.
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(holder);
            if (handler == null) {
                handler = new CaptureActivityHandler(Looper.getMainLooper(), this, cameraManager,
                        CaptureActivityHandler.BARCODE_MODE | CaptureActivityHandler.QRCODE_MODE);
            }
        } catch (Exception e) {
            // Any failure to open, including CameraManager's "no camera" IOException, ends the
            // screen with a toast.
            DebugLog.errorThrowable(TAG, "camera open failed", e);
            ToastUtils.show("Unable to open the camera");
            finish();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Only the first surfaceCreated opens the camera; later calls while hasSurface is set do
        // nothing.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is not released here; onPause does that.
        hasSurface = false;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    public Rect getCropRect() {
        return cropRect;
    }

    /** A decoded code: the camera pipeline hands it in here, and so does a test. */
    @Override
    public void handleDecode(Result rawResult, Bundle bundle) {
        // Every decode, good or bad, counts as activity and beeps before the text is checked.
        inactivityTimer.onActivity();
        beepManager.playBeepSoundAndVibrate();
        String deviceId = parseDeviceId(rawResult.getText());
        // A code with no id that parses, or one that AppEnvironment.isDeviceIdForVendor rejects,
        // shows a hint. After 2000 ms it restarts preview and decoding, and the screen stays open.
        if (TextUtils.isEmpty(deviceId) || !AppEnvironment.isDeviceIdForVendor(deviceId, "")) {
            ToastUtils.show(getString(R.string.add_correct_code_tip));
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (handler != null) {
                    handler.restartPreviewAndDecode();
                }
            }, 2000);
            return;
        }
        // Exactly one branch runs: for-result wins over device type, and type 0 means a gateway.
        // Every branch then closes the scanner.
        if (forResult) {
            setResult(RESULT_OK, new Intent().putExtra("deviceId", deviceId));
        } else if (deviceType == 0) {
            AddGControlActivity.start(this, deviceId, isBind);
        } else {
            AddDeviceControlActivity.start(this, deviceId, deviceType, isBind);
        }
        finish();
    }

    /** The id after "did=" on the code's first line (or first space-separated part); null otherwise. */
    static String parseDeviceId(String text) {
        if (text == null) {
            return null;
        }
        // The literal two characters backslash and n are turned into real newlines first. So
        // "did=AB12\nK9\nName" written with escapes splits the same way as a multi-line code.
        String[] parts = text.replace("\\n", "\n").split("\n");
        if (parts.length == 1) {
            // With only one line, the code falls back to spaces, so "did=AB12 K9 Name" gives the
            // parts "did=AB12", "K9" and "Name".
            parts = text.split(" ");
        }
        // At least two parts are needed, so a bare "did=AB12" gives null. "did=AB12 K9" gives
        // "AB12" after the four-character prefix is cut off and the rest is trimmed.
        if (parts.length > 1 && parts[0].startsWith("did=")) {
            return parts[0].substring(4).trim();
        }
        return null;
    }
}
