package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native imageprocessing library (libimageprocessing), which can't be had here.
 * Registered as a Robolectric shadow of net.jalvinex.imageprocessing.ImageProcessing. Rotation and
 * scaling of I420 frames are done in Java; there is no video encoder here, so yuvEncode never
 * produces a clip (it answers 0, which the caller reads as "nothing to send").
 */
@Implements(className = "net.jalvinex.imageprocessing.ImageProcessing", isInAndroidSdk = false)
public class ShadowImageProcessing {
    /** Rotates an I420 frame of w x h in place by v degrees (90, 180 or 270). */
    @Implementation
    protected void rotation(byte[] data, int w, int h, int v) {
        int turns = ((v / 90) % 4 + 4) % 4;
        if (turns == 0) {
            return;
        }
        int ySize = w * h;
        int cw = w / 2;
        int ch = h / 2;
        byte[] out = new byte[ySize + 2 * cw * ch];
        rotatePlane(data, 0, w, h, out, 0, turns);
        rotatePlane(data, ySize, cw, ch, out, ySize, turns);
        rotatePlane(data, ySize + cw * ch, cw, ch, out, ySize + cw * ch, turns);
        System.arraycopy(out, 0, data, 0, out.length);
    }

    private static void rotatePlane(byte[] src, int srcOff, int w, int h, byte[] dst, int dstOff, int turns) {
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int index;
                if (turns == 1) {          // 90 degrees clockwise: new width is h
                    index = x * h + (h - 1 - y);
                } else if (turns == 2) {
                    index = (h - 1 - y) * w + (w - 1 - x);
                } else {                   // 270 degrees
                    index = (w - 1 - x) * h + y;
                }
                dst[dstOff + index] = src[srcOff + y * w + x];
            }
        }
    }

    /** Scales an I420 frame from src_w x src_h to dst_w x dst_h (nearest sample). */
    @Implementation
    protected void scale(byte[] yuvSrc, byte[] yuvDst, int src_w, int src_h, int dst_w, int dst_h) {
        scalePlane(yuvSrc, 0, src_w, src_h, yuvDst, 0, dst_w, dst_h);
        int srcY = src_w * src_h;
        int dstY = dst_w * dst_h;
        int srcC = (src_w / 2) * (src_h / 2);
        int dstC = (dst_w / 2) * (dst_h / 2);
        scalePlane(yuvSrc, srcY, src_w / 2, src_h / 2, yuvDst, dstY, dst_w / 2, dst_h / 2);
        scalePlane(yuvSrc, srcY + srcC, src_w / 2, src_h / 2, yuvDst, dstY + dstC, dst_w / 2, dst_h / 2);
    }

    private static void scalePlane(byte[] src, int srcOff, int sw, int sh, byte[] dst, int dstOff, int dw, int dh) {
        if (sw <= 0 || sh <= 0) {
            return;
        }
        for (int y = 0; y < dh; y++) {
            int sy = y * sh / dh;
            for (int x = 0; x < dw; x++) {
                dst[dstOff + y * dw + x] = src[srcOff + sy * sw + x * sw / dw];
            }
        }
    }

    @Implementation
    protected int yuvEncode(byte[] yuvSrc, byte[] outClip, int[] outClipLen, int[] uploadClip) {
        outClipLen[0] = 0;
        return 0;
    }

    /** There is no encoder to open or release here. */
    @Implementation
    protected void initVideoCodec(int input_w, int input_h, int fps, int kbps) {
    }

    @Implementation
    protected void releaseVideoCodec() {
    }
}
