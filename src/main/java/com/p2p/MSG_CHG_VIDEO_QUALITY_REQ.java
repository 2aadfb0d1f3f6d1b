/*
 * Builds the 4-byte video quality change request, with the quality code in byte 0 and the camera
 * index in byte 1. Bytes 2 and 3 stay zero.
 */
package com.p2p;

import java.util.Arrays;

public class MSG_CHG_VIDEO_QUALITY_REQ {
    public static final int MY_LEN = 4;

    public static byte[] getBytes(final int eVideoQuality, final int nCamIndex) {
        final byte buf[] = new byte[MY_LEN];
        Arrays.fill(buf, (byte) 0);

        buf[0] = (byte) eVideoQuality;
        buf[1] = (byte) nCamIndex;

        return buf;
    }

    /**
     * Leaves the camera index byte at 0, giving the same bytes as getBytes(eVideoQuality, 0).
     */
    public static byte[] getBytes(final int eVideoQuality) {
        final byte buf[] = new byte[MY_LEN];
        Arrays.fill(buf, (byte) 0);

        buf[0] = (byte) eVideoQuality;

        return buf;
    }
}
