/*
 * Writes a message header and a frame header to bytes and reads them back, checking every field
 * survives, and pins a few byte positions to show that multi-byte fields are stored low byte
 * first.
 */
package com.p2p;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class MessageBytesTest {

    @Test
    public void messageHeaderIsLittleEndianAndParsesBack() {
        byte[] payload = {1, 2, 3};
        // Type 0x8001 lands in bytes 6 and 7 low byte first, 0x01 then 0x80, and the payload
        // length 3 starts at byte 8.
        byte[] bytes = WebRTCMsg.Companion.getBytes(0x8001, payload.length, payload, (byte) 2, "sub-7");

        assertEquals("HH01", new String(bytes, 0, 4, StandardCharsets.US_ASCII));
        assertEquals(0x01, bytes[6]);
        assertEquals((byte) 0x80, bytes[7]);
        assertEquals(3, bytes[8]);

        WebRTCMsg msg = WebRTCMsg.Companion.parse(bytes);
        // Masked to its low 16 bits so the comparison holds whether the getter hands the type back
        // signed or unsigned.
        assertEquals(0x8001, msg.getNMsgType() & 0xFFFF);
        assertEquals(3, msg.getNSize());
        assertArrayEquals(payload, msg.getData());
        assertEquals("sub-7", msg.getSSubDevID());
        assertEquals(2, msg.getNCamIndex());
    }

    @Test
    public void frameHeaderFieldsSurviveWriteAndRead() {
        AV_HEAD head = new AV_HEAD();
        head.nVerFlag = AV_HEAD.FIX_AV_VER_FLAG;
        head.setCodecType(0x8102);
        // A negative size and a sequence with its top bit set check that sign and high bits
        // survive the round trip.
        head.setSize(-2);
        head.setTimestamp(0x0123456789ABCDEFL);
        head.sequence = 0xFFFE;

        byte[] bytes = head.toBytes();
        // The timestamp's lowest byte 0xEF sits at byte 16 and its highest 0x01 at byte 23, so it
        // fills bytes 16 to 23 low byte first.
        assertEquals((byte) 0xEF, bytes[16]);
        assertEquals((byte) 0x01, bytes[23]);

        AV_HEAD read = new AV_HEAD();
        read.setData(bytes);
        assertEquals(AV_HEAD.FIX_AV_VER_FLAG, read.nVerFlag);
        assertEquals(0x8102, read.nCodecType);
        assertEquals(-2, read.nSize);
        assertEquals(0x0123456789ABCDEFL, read.nTimeStamp);
        assertEquals(0xFFFE, read.sequence);
        // No sub-device id was set, so it reads back as the empty string.
        assertEquals("", read.sSubDevID);
    }
}
