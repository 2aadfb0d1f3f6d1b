/*
 * Reads a button number and an action from the first two bytes of a 16-byte call request.
 */
package com.p2p;

public class MSG_BUTTON_CALL_REQ {
    public static final int MY_LEN = 16;
    public int buttonNo;
    public int action;

    public MSG_BUTTON_CALL_REQ() {
        buttonNo = 0;
        action = 0;
    }

    public void reset() {
        buttonNo = 0;
        action = 0;
    }

    public void setData(byte[] buf) {
        if (buf == null || buf.length < MY_LEN) {
            reset();
            return;
        }

        // Bytes are taken as signed, so 0x80 and above give negatives. Null or short input resets
        // both fields to 0.
        buttonNo = buf[0];
        action = buf[1];
    }
}
