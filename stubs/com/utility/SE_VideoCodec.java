/*
 * Stand-in for the software video decoder wrapper of the camera's media library (native), which
 * can't be had here. It hands H.264 (nType 1, the players' code for an H.264 stream) on to JCodec's
 * H264Decoder, one decoder per handle that SEVideo_Create gives. SEVideo_Decode2YUV takes one
 * Annex-B access unit and writes its picture at outPos as planar YUV 4:2:0 (Y, then U, then V;
 * outLen, outWidth and outHeight give its size) and answers 0; with no picture (no slice, no
 * parameter sets yet, data it can't read) it answers -1. Other codecs (H.265, nType 2) get a
 * handle but are not decoded: every frame answers -1 with no picture.
 */
package com.utility;

import org.jcodec.codecs.h264.H264Decoder;
import org.jcodec.codecs.h264.H264Utils;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.common.model.Size;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SE_VideoCodec {
    private static final short H264 = 1;

    /** Handle -> its decoder (NOT_DECODED for a codec that isn't decoded). */
    private static final Map<Integer, Decoder> handles = new ConcurrentHashMap<>();
    private static int nextHandle = 0;

    /** One stream's decoder and the picture buffer it decodes into (sized from the stream's SPS). */
    private static final class Decoder {
        final H264Decoder h264 = new H264Decoder();
        byte[][] planes;
    }

    private static final Decoder NOT_DECODED = new Decoder();

    public static synchronized int SEVideo_Create(short nType, int[] ppHandle) {
        if (ppHandle == null || ppHandle.length == 0) {
            return -1;
        }
        ppHandle[0] = nextHandle++;
        handles.put(ppHandle[0], nType == H264 ? new Decoder() : NOT_DECODED);
        return 0;
    }

    public static int SEVideo_Destroy(int[] ppHandle) {
        if (ppHandle == null || ppHandle.length == 0 || handles.remove(ppHandle[0]) == null) {
            return -1;
        }
        ppHandle[0] = -1;
        return 0;
    }

    public static int SEVideo_Decode2YUV(int pHandle, byte[] in, int inPos, int inLen, byte[] out, int outPos,
                                         int[] outLen, int[] outWidth, int[] outHeight) {
        outLen[0] = 0;
        Decoder decoder = handles.get(pHandle);
        if (decoder == null || decoder == NOT_DECODED) {
            return -1;
        }
        synchronized (decoder) { // the picture is read out of the decoder's buffer
            Picture picture;
            try {
                picture = decode(decoder, ByteBuffer.wrap(in, inPos, inLen));
            } catch (RuntimeException e) { // data the decoder can't read
                return -1;
            }
            if (picture == null) {
                return -1;
            }
            picture = picture.cropped();
            int size = picture.getWidth() * picture.getHeight() * 3 / 2;
            if (size > out.length - outPos) {
                return -1;
            }
            int pos = outPos;
            for (int plane = 0; plane < 3; plane++) {
                int planeSize = picture.getPlaneWidth(plane) * picture.getPlaneHeight(plane);
                byte[] src = picture.getPlaneData(plane);
                for (int i = 0; i < planeSize; i++) {
                    out[pos++] = (byte) (src[i] + 128); // JCodec keeps samples shifted down by 128
                }
            }
            outLen[0] = size;
            outWidth[0] = picture.getWidth();
            outHeight[0] = picture.getHeight();
            return 0;
        }
    }

    private static Picture decode(Decoder decoder, ByteBuffer data) {
        List<ByteBuffer> sps = H264Utils.getRawSPS(data.duplicate());
        if (!sps.isEmpty()) {
            Size size = H264Utils.getPicSize(H264Utils.readSPS(sps.get(0)));
            // the decoder writes whole macroblocks: the buffer is rounded up to 16 pixels
            int width = (size.getWidth() + 15) & ~15;
            int height = (size.getHeight() + 15) & ~15;
            if (decoder.planes == null || decoder.planes[0].length != width * height) {
                decoder.planes = Picture.create(width, height, ColorSpace.YUV420J).getData();
            }
        }
        return decoder.planes == null ? null : decoder.h264.decodeFrame(data, decoder.planes);
    }
}
