/*
 * Builds the 16-byte button-call reply: button in byte 0, action in byte 1, each cut to a byte,
 * the rest zero.
 */
package com.p2p;

import java.util.Arrays;

public class MSG_BUTTON_CALL_RESP {
    public static final int MY_LEN = 16;

    public static byte[] getBytes(final int iBtn, final int iAction) {
        final byte buf[] = new byte[MY_LEN];
        Arrays.fill(buf, (byte) 0);

        buf[0] = (byte) iBtn;
        buf[1] = (byte) iAction;

        return buf;
    }
}
