/*
 * Frames go to the decode thread as DECODE messages, and results come back as DECODE_SUCCEEDED or
 * DECODE_FAILED messages on the looper passed in. So the screen is only called on that looper's
 * thread. The running flag, cleared by quitSynchronously, stops new frame requests and drops late
 * results. The constructor starts the preview and asks for the first frame itself. The single
 * MultiFormatReader decodes only on the decode thread and is reset after every frame.
 */
package net.jalvinex.wansviewplus.support.tools.zxing.utils;

import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import net.jalvinex.wansviewplus.support.tools.zxing.activity.ICaptureActivity;
import net.jalvinex.wansviewplus.support.tools.zxing.camera.CameraManager;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Drives the scan: asks the camera for a frame, decodes it on its own thread and hands a found code
 * to the screen (handleDecode), else asks for the next frame. decodeMode 0x100 reads 1D barcodes,
 * 0x200 QR codes (768: both).
 */
public final class CaptureActivityHandler extends Handler {

    public static final int BARCODE_MODE = 0x100;
    public static final int QRCODE_MODE = 0x200;

    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;

    private final ICaptureActivity activity;
    private final CameraManager cameraManager;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean running = true;

    public CaptureActivityHandler(Looper looper, ICaptureActivity activity, CameraManager cameraManager, int decodeMode) {
        super(looper);
        this.activity = activity;
        this.cameraManager = cameraManager;
        List<BarcodeFormat> formats = new ArrayList<>();
        // decodeMode is a bit mask, so 0x300 takes both branches, while a value with neither bit
        // set leaves the format list empty.
        if ((decodeMode & BARCODE_MODE) != 0) {
            formats.add(BarcodeFormat.CODE_128);
            formats.add(BarcodeFormat.EAN_13);
        }
        if ((decodeMode & QRCODE_MODE) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        // The message is read as frame bytes in obj, width in arg1 and height in arg2, so
        // requestPreviewFrame has to send them in that layout.
        decodeHandler = new Handler(decodeThread.getLooper(), msg -> {
            if (msg.what == DECODE) {
                decode((byte[]) msg.obj, msg.arg1, msg.arg2);
            }
            return true;
        });
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        // Once quitSynchronously has run, results that were already queued or arrive late are
        // ignored.
        if (!running) {
            return;
        }
        if (message.what == DECODE_SUCCEEDED) {
            activity.handleDecode((Result) message.obj, message.getData());
        } else if (message.what == DECODE_FAILED) {
            restartPreviewAndDecode();
        }
    }

    /**
     * This asks for exactly one frame. A failed decode calls it again, but a success does not, so
     * the screen must call it to scan once more.
     */
    public void restartPreviewAndDecode() {
        if (running) {
            cameraManager.requestPreviewFrame(decodeHandler, DECODE);
        }
    }

    public void quitSynchronously() {
        // The flag is cleared first, so a DECODE_FAILED handled meanwhile asks for no new frame.
        // The join then waits at most 500 ms for the decode thread to end.
        running = false;
        cameraManager.stopPreview();
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that the catch cleared, so callers further up still see
            // it.
            Thread.currentThread().interrupt();
        }
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }

    /** The frame is turned to portrait, cut to the screen's crop rect and decoded. */
    private void decode(byte[] data, int width, int height) {
        // Only the first width*height bytes, the luminance plane, are copied. Source pixel (x, y)
        // moves to row x, column height-1-y, a clockwise quarter turn. For example, with width 4
        // and height 3, pixel (0,0) lands at index 0*3+3-0-1 = 2.
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        int portraitWidth = height;
        int portraitHeight = width;
        Rect rect = null;
        try {
            rect = activity.getCropRect();
        } catch (RuntimeException ignored) {
            // no crop rect yet: the whole frame is read
        }
        // The crop rect must lie inside the portrait frame. For a 640x480 camera frame the
        // portrait size is 480x640, so a rect with right 500 falls back to the whole frame.
        if (rect == null || rect.isEmpty() || rect.right > portraitWidth || rect.bottom > portraitHeight || rect.left < 0 || rect.top < 0) {
            rect = new Rect(0, 0, portraitWidth, portraitHeight);
        }
        Result result = null;
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, portraitWidth, portraitHeight,
                    rect.left, rect.top, rect.width(), rect.height(), false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException ignored) {
            // no code in this frame
        } finally {
            // Runs after success and failure alike, so no state carries over into the next frame.
            reader.reset();
        }
        if (result != null) {
            // No bundle is attached, so handleMessage passes an empty Bundle from getData to
            // handleDecode.
            obtainMessage(DECODE_SUCCEEDED, result).sendToTarget();
        } else {
            obtainMessage(DECODE_FAILED).sendToTarget();
        }
    }
}
