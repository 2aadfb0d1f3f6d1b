package standin;

import com.google.android.libraries.barhopper.RecognitionOptions;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for ML Kit's native barcode library (libbarhopper_v3, built for Android only), which
 * can't be had here. Registered as a Robolectric shadow of the class that loads it,
 * com.google.android.libraries.barhopper.BarhopperV3. ML Kit's bundled barcode scanner hands it a
 * camera frame's luminance plane (width x height, one byte a pixel); ZXing reads the QR code in it,
 * and the answer goes back as the native library's serialized response: the code as a QR code
 * (its text and bytes) with the corner points ZXing found, or no code.
 */
@Implements(className = "com.google.android.libraries.barhopper.BarhopperV3", isInAndroidSdk = false)
public class ShadowBarhopper {

    /** The response's format number for a QR code, which ML Kit reads as Barcode.FORMAT_QR_CODE. */
    private static final int QR_CODE = 9;

    @Implementation
    protected long createNative() {
        return 1;
    }

    @Implementation
    protected long createNativeWithClientOptions(byte[] options) {
        return 1;
    }

    @Implementation
    protected void closeNative(long pointer) {
    }

    @Implementation
    protected byte[] recognizeBufferNative(long pointer, int width, int height, ByteBuffer luminance, RecognitionOptions options) {
        byte[] pixels = new byte[width * height];
        ByteBuffer plane = luminance.duplicate();
        plane.position(0);
        plane.get(pixels);
        return recognizeNative(pointer, width, height, pixels, options);
    }

    @Implementation
    protected byte[] recognizeNative(long pointer, int width, int height, byte[] luminance, RecognitionOptions options) {
        ByteArrayOutputStream response = new ByteArrayOutputStream();
        Result code = read(luminance, width, height);
        if (code != null) {
            ByteArrayOutputStream barcode = new ByteArrayOutputStream();
            byte[] text = code.getText().getBytes(StandardCharsets.UTF_8);
            varint(barcode, 1, QR_CODE);
            bytes(barcode, 2, text);
            bytes(barcode, 3, text);
            varint(barcode, 4, 0); // its value's kind: unknown (plain text)
            for (ResultPoint corner : code.getResultPoints()) {
                ByteArrayOutputStream point = new ByteArrayOutputStream();
                varint(point, 1, (int) corner.getX());
                varint(point, 2, (int) corner.getY());
                bytes(barcode, 11, point.toByteArray());
            }
            bytes(response, 1, barcode.toByteArray());
        } // no QR code in the frame: an empty list
        varint(response, 2, 0); // the status: done
        return response.toByteArray();
    }

    /**
     * The QR code in the frame, or null. ZXing's detector misses some well printed codes (about 1
     * in 30 of the share codes here) that it finds in the frame turned a quarter, as a phone's
     * decoder finds them either way: such a frame is read again turned, and the corners turned back.
     */
    private static Result read(byte[] luminance, int width, int height) {
        try {
            return decode(luminance, width, height);
        } catch (ReaderException missed) {
            byte[] turned = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    turned[x * height + height - 1 - y] = luminance[y * width + x];
                }
            }
            try {
                Result code = decode(turned, height, width);
                ResultPoint[] corners = code.getResultPoints();
                for (int i = 0; i < corners.length; i++) {
                    corners[i] = new ResultPoint(corners[i].getY(), height - 1 - corners[i].getX());
                }
                return code;
            } catch (ReaderException noCode) {
                return null;
            }
        }
    }

    private static Result decode(byte[] luminance, int width, int height) throws ReaderException {
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false))),
                Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE));
    }

    /** A protocol buffer field of the wire type varint. */
    private static void varint(ByteArrayOutputStream out, int field, int value) {
        raw(out, field << 3);
        raw(out, value);
    }

    /** A protocol buffer field of the wire type length-delimited. */
    private static void bytes(ByteArrayOutputStream out, int field, byte[] value) {
        raw(out, field << 3 | 2);
        raw(out, value.length);
        out.write(value, 0, value.length);
    }

    private static void raw(ByteArrayOutputStream out, int value) {
        while ((value & ~0x7F) != 0) {
            out.write(value & 0x7F | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }
}
