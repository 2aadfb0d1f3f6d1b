package standin;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.params.HighSpeedVideoConfiguration;
import android.hardware.camera2.params.StreamConfiguration;
import android.hardware.camera2.params.StreamConfigurationDuration;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Size;

import androidx.camera.core.CameraState;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.UseCase;
import androidx.camera.lifecycle.LifecycleCamera;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stand-in for the phone's back camera (a camera can't be had here). Robolectric's camera service
 * lists it with what CameraX reads of a camera (its facing, level and output sizes), so CameraX
 * opens it for the app's scanners; Robolectric's capture session writes no frames, so what is held
 * before the camera reaches the image analysis the app bound as its frames do: a picture of a QR
 * code on white paper, a YUV 4:2:0 frame of the analysis' size, handed to CameraX's analyzer as its
 * image reader hands one over. Reading the code is then the app's analyzer's and ML Kit's work.
 */
public final class PhoneCamera {

    /** The output sizes the camera offers (CameraX picks the analysis' size among them). */
    private static final int[][] SIZES = {{1920, 1080}, {1280, 720}, {640, 480}, {320, 240}};

    private PhoneCamera() {
    }

    /** The phone's back camera, in a process where CameraX starts afresh (a test JVM keeps an earlier test's). */
    public static void install() {
        ProcessCameraProvider.shutdown();
        List<StreamConfiguration> outputs = new ArrayList<>();
        List<StreamConfigurationDuration> durations = new ArrayList<>();
        // the camera service's own format codes: JPEG (BLOB), PRIVATE (implementation defined), YUV_420_888
        for (int format : new int[] {0x21, 0x22, ImageFormat.YUV_420_888}) {
            for (int[] size : SIZES) {
                outputs.add(new StreamConfiguration(format, size[0], size[1], false));
                durations.add(new StreamConfigurationDuration(format, size[0], size[1], 33_333_333L));
            }
        }
        StreamConfiguration[] none = new StreamConfiguration[0];
        StreamConfigurationDuration[] noDurations = new StreamConfigurationDuration[0];
        StreamConfigurationMap map = new StreamConfigurationMap(outputs.toArray(none), durations.toArray(noDurations),
                noDurations, none, noDurations, noDurations, none, noDurations, noDurations, none, noDurations, noDurations,
                none, noDurations, noDurations, new HighSpeedVideoConfiguration[0], null, false);
        CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(camera);
        shadow.set(CameraCharacteristics.LENS_FACING, CameraMetadata.LENS_FACING_BACK);
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        shadow.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
                new int[] {CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE});
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, map);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager.class)).addCamera("0", camera);
    }

    /**
     * A QR code with this text held before the camera for up to this long, or until it is taken
     * away: while the camera is open, every 100 ms a frame of it goes to each image analysis bound
     * to it, until none is bound any more (the scanner closed). Returns whether any analysis had a
     * frame of it.
     */
    public static boolean hold(String text, Duration upTo, BooleanSupplier takenAway) throws InterruptedException {
        boolean seen = false;
        for (long end = SystemClock.uptimeMillis() + upTo.toMillis(); SystemClock.uptimeMillis() < end && !takenAway.getAsBoolean(); ) {
            boolean analysed = false;
            for (ImageAnalysis analysis : analyses()) {
                Size size = analysis.getResolutionInfo().getResolution();
                Object analyzer = ReflectionHelpers.getField(analysis, "mImageAnalysisAbstractAnalyzer");
                Class<? extends ImageProxy> proxy = ReflectionHelpers.loadClass(ImageAnalysis.class.getClassLoader(),
                        "androidx.camera.core.AndroidImageProxy").asSubclass(ImageProxy.class);
                ImageProxy frame = ReflectionHelpers.callConstructor(proxy,
                        ClassParameter.from(Image.class, new Frame(text, size.getWidth(), size.getHeight())));
                ReflectionHelpers.callInstanceMethod(analyzer, "onValidImageAvailable", ClassParameter.from(ImageProxy.class, frame));
                analysed = true;
            }
            if (seen && !analysed) {
                break;
            }
            seen |= analysed;
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return seen;
    }

    /** The image analyses bound to an open camera of a started screen. */
    private static List<ImageAnalysis> analyses() {
        Object repository = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(
                ProcessCameraProvider.class.getClassLoader(), "androidx.camera.lifecycle.LifecycleCameraRepository"), "getInstance");
        List<ImageAnalysis> analyses = new ArrayList<>();
        for (LifecycleCamera camera : ReflectionHelpers.<Collection<LifecycleCamera>>callInstanceMethod(repository, "getLifecycleCameras")) {
            CameraState state = camera.getCameraInfo().getCameraState().getValue();
            if (!camera.isActive() || state == null || state.getType() != CameraState.Type.OPEN) {
                continue;
            }
            for (UseCase useCase : camera.getUseCases()) {
                if (useCase instanceof ImageAnalysis && ((ImageAnalysis) useCase).getResolutionInfo() != null) {
                    analyses.add((ImageAnalysis) useCase);
                }
            }
        }
        return analyses;
    }

    /** A frame of the camera: the QR code, black on white in the middle, in YUV 4:2:0 (grey: no colour). */
    private static final class Frame extends Image {
        private final int width;
        private final int height;
        private final long timestamp = SystemClock.elapsedRealtimeNanos();
        private final Plane[] planes;

        Frame(String text, int width, int height) {
            this.width = width;
            this.height = height;
            ByteBuffer luminance = ByteBuffer.allocateDirect(width * height);
            int side = Math.min(width, height) * 3 / 4;
            BitMatrix code;
            try {
                code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            } catch (WriterException e) {
                throw new IllegalArgumentException("no QR code holds " + text, e);
            }
            int left = (width - side) / 2;
            int top = (height - side) / 2;
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    boolean dark = x >= left && x < left + side && y >= top && y < top + side && code.get(x - left, y - top);
                    luminance.put((byte) (dark ? 0 : 255));
                }
            }
            luminance.rewind();
            byte[] grey = new byte[(width / 2) * (height / 2)];
            Arrays.fill(grey, (byte) 128);
            planes = new Plane[] {plane(luminance, width), plane(ByteBuffer.allocateDirect(grey.length).put(grey).rewind(), width / 2),
                plane(ByteBuffer.allocateDirect(grey.length).put(grey).rewind(), width / 2)};
        }

        private static Plane plane(ByteBuffer buffer, int rowStride) {
            return new Plane() {
                @Override
                public int getRowStride() {
                    return rowStride;
                }

                @Override
                public int getPixelStride() {
                    return 1;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return buffer;
                }
            };
        }

        @Override
        public int getFormat() {
            return ImageFormat.YUV_420_888;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public long getTimestamp() {
            return timestamp;
        }

        @Override
        public int getTransform() {
            return 0;
        }

        @Override
        public int getScalingMode() {
            return 0;
        }

        @Override
        public Plane[] getPlanes() {
            return planes;
        }

        @Override
        public void close() {
        }
    }
}
