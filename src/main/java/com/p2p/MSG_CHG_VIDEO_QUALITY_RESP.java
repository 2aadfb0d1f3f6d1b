/*
 * Parses the 4-byte video quality change reply, taking the quality code from byte 0 and the result
 * from byte 1, both unsigned.
 */
package com.p2p;

public class MSG_CHG_VIDEO_QUALITY_RESP {
    private int eVideoQuality; 
    private int nResult;
    public static final int MY_LEN = 4;

    public MSG_CHG_VIDEO_QUALITY_RESP() {
        reset();
    }

    public MSG_CHG_VIDEO_QUALITY_RESP(byte[]buf) {
        reset();
        setData(buf);
    }

    private void reset() {
        eVideoQuality = 0;
        // -1000 lies outside the 0..255 that setData can store, so it shows that no buffer of at
        // least 4 bytes was parsed.
        nResult = -1000;
    }

    public int getResult() {
        return nResult;
    }

    public int getVideoQuality() {
        return eVideoQuality;
    }

    public void setData(byte[] buf) {
        if(buf != null && buf.length >= MY_LEN) {
            eVideoQuality = buf[0] & 0xFF;
            nResult = buf[1] & 0xFF;
        }
    }	
}
