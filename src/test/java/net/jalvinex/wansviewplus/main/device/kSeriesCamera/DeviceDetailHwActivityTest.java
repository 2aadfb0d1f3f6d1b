/*
 * Robolectric test of DeviceDetailHwActivity when the video decoder cannot be configured. It
 * registers an H.264 decoder whose configuration always throws, opens the screen for a cached
 * camera and feeds three frames through onAV. It then reads the activity's private fifo and
 * expects it to be empty, so frames are not queued for a decoder that failed.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

import java.nio.ByteBuffer;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.video.FIFO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.util.ReflectionHelpers;

import standin.cloud.AppSession;

/** The hardware-decoded live screen: frames go to the phone's decoder. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetailHwActivityTest {

    @Test
    public void framesAreNotKeptWhenTheDecoderCannotBeConfigured() {
        AppSession.startDeviceCore();
        Camera camera = new Camera();
        camera.deviceId = "CAM1";
        // The activity finds the camera by the deviceId extra, so it must be in the device cache
        // first.
        MainApplication.getApplication().getDeviceCache().add(camera);
        // a decoder that refuses the stream's format
        ShadowMediaCodec.addDecoder("video/avc", new ShadowMediaCodec.CodecConfig(1024, 1024, new ShadowMediaCodec.CodecConfig.Codec() {
            @Override
            public void process(ByteBuffer in, ByteBuffer out) {
            }

            @Override
            public void onConfigured(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
                // Every configure call on this decoder throws, whatever format the stream gives.
                throw new IllegalArgumentException("unsupported format");
            }
        }));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceDetailHwActivity.class).putExtra("deviceId", "CAM1");
        ActivityController<DeviceDetailHwActivity> controller = Robolectric.buildActivity(DeviceDetailHwActivity.class, intent).setup();
        byte[] frame = new byte[64];
        frame[6] = 2; // an H.264 frame
        frame[12] = 16; // of 16 bytes
        // The same frame is sent three times; none of the three may stay queued.
        for (int i = 0; i < 3; i++) {
            controller.get().onAV("CAM1", frame, frame.length, 0, 0);
        }

        // fifo is private, so it is read by reflection.
        FIFO fifo = ReflectionHelpers.getField(controller.get(), "fifo");
        assertEquals(0, fifo.getNum());
        // Destroys the activity so it does not outlive the test.
        controller.destroy();
    }
}
