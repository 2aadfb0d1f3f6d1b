/*
 * Stand-in for the audio codec wrapper of the camera's media library (native), which can't be had
 * here. G.711 A-law (type 3) is coded in Java; AAC (type 4) has no codec here, so decoding and
 * encoding it answers -1 with nothing produced.
 */
package com.utility;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SE_AudioCodec {
    public static final short TYPE_G711A = 3;
    public static final short TYPE_AAC = 4;

    private static final Map<Integer, Short> handles = new ConcurrentHashMap<>();
    private static int nextHandle = 0;

    public static int SEAudio_GetSdkVer(byte[] chDesc, int nDescMaxSize) {
        return 0x01000000;
    }

    public static synchronized int SEAudio_Create(short nType, int nSampleRate, int nChannel, int[] ppHandle) {
        if (ppHandle == null || ppHandle.length == 0) {
            return -1;
        }
        ppHandle[0] = nextHandle++;
        handles.put(ppHandle[0], nType);
        return 0;
    }

    public static int SEAudio_Destroy(int[] ppHandle) {
        if (ppHandle == null || ppHandle.length == 0 || handles.remove(ppHandle[0]) == null) {
            return -1;
        }
        ppHandle[0] = -1;
        return 0;
    }

    /** Decodes inLen coded bytes into 16-bit little-endian PCM; in_outLen holds the room on entry, the PCM length on return. */
    public static int SEAudio_Decode(int pHandle, byte[] in, int inLen, byte[] out, int[] in_outLen) {
        return SEAudio_Decode2(pHandle, 0, 0, in, 0, inLen, out, 0, in_outLen);
    }

    public static int SEAudio_Decode2(int pHandle, int nFlag, int nSampleRate, byte[] in, int inPos, int inLen,
                                      byte[] out, int outPos, int[] in_outLen) {
        Short type = handles.get(pHandle);
        if (type == null || type != TYPE_G711A) {
            in_outLen[0] = 0;
            return -1;
        }
        int samples = Math.min(inLen, Math.min(in_outLen[0], out.length - outPos) / 2);
        for (int i = 0; i < samples; i++) {
            short pcm = alawToLinear(in[inPos + i]);
            out[outPos + 2 * i] = (byte) pcm;
            out[outPos + 2 * i + 1] = (byte) (pcm >> 8);
        }
        in_outLen[0] = samples * 2;
        return samples * 2;
    }

    /** Encodes len bytes of 16-bit little-endian PCM; outLen gets the coded length, which is also returned. */
    public static int SEAudio_Encode(int pHandle, byte[] pcm, int len, byte[] out, int[] outLen) {
        Short type = handles.get(pHandle);
        if (type == null || type != TYPE_G711A) {
            outLen[0] = 0;
            return -1;
        }
        int samples = Math.min(len / 2, out.length);
        for (int i = 0; i < samples; i++) {
            short s = (short) ((pcm[2 * i] & 0xFF) | (pcm[2 * i + 1] << 8));
            out[i] = linearToAlaw(s);
        }
        outLen[0] = samples;
        return samples;
    }

    private static final int[] SEG_END = {0x1F, 0x3F, 0x7F, 0xFF, 0x1FF, 0x3FF, 0x7FF, 0xFFF};

    static byte linearToAlaw(short sample) {
        int pcm = sample >> 3;
        int mask;
        if (pcm >= 0) {
            mask = 0xD5;
        } else {
            mask = 0x55;
            pcm = -pcm - 1;
        }
        int seg = 0;
        while (seg < SEG_END.length && pcm > SEG_END[seg]) {
            seg++;
        }
        if (seg >= SEG_END.length) {
            return (byte) (0x7F ^ mask);
        }
        int aval = seg << 4;
        aval |= seg < 2 ? (pcm >> 1) & 0x0F : (pcm >> seg) & 0x0F;
        return (byte) (aval ^ mask);
    }

    static short alawToLinear(byte coded) {
        int a = (coded & 0xFF) ^ 0x55;
        int t = (a & 0x0F) << 4;
        int seg = (a & 0x70) >> 4;
        if (seg == 0) {
            t += 8;
        } else {
            t += 0x108;
            if (seg > 1) {
                t <<= seg - 1;
            }
        }
        return (short) ((a & 0x80) != 0 ? t : -t);
    }
}
