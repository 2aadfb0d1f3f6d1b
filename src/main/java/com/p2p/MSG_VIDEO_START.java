/*
 * Builds the 4-byte video start request: byte 0 is the channel, bytes 1 and 2 hold one packed
 * value per stream, and byte 3 stays zero.
 */
package com.p2p;

import java.util.Arrays;

public class MSG_VIDEO_START
{
	public final static int MY_LEN = 4;		//视频开始控制消息内容长度
	
	public static byte[] getBytes(	int v_chn, 
									byte v1_stream, int v1_cmp_max, 
									byte v2_stream, int v2_cmp_max)
	{
		byte m[] = new byte[MY_LEN];
		Arrays.fill(m, (byte)0);
		
		m[0] = (byte)v_chn;
		// 高7位为cmp_max，最低位为stream
		m[1] = (byte)( ((v1_cmp_max & 0x7f) << 1) |  (v1_stream & 0x01) );
		// Example: cmp_max 5 and stream 1 give (5 << 1) | 1 = 0x0B; cmp_max 130 wraps to 2.
		m[2] = (byte)( ((v2_cmp_max & 0x7f) << 1) |  (v2_stream & 0x01) );
		
		return m;
	}

	/**
	 * The single-stream form leaves byte 2 zero.
	 */
	public static byte[] getBytes(int v_chn, byte stream, int cmp_max)
	{
		return getBytes(v_chn, stream, cmp_max, (byte)0, 0);
	}
}
