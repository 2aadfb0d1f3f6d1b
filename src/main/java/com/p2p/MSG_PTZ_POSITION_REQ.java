/*
 * Builds a 16-byte PTZ position request: byte 0 holds the fixed code 0x70, and bytes 4–5 and 6–7
 * hold the horizontal and vertical steps.
 */
package com.p2p;

import java.util.Arrays;

import unnamed.ByteConverter;

public class MSG_PTZ_POSITION_REQ
{
	public final static int MY_LEN = 16;
	
	public static byte[] getBytes(int h_Step, int v_Step)
	{
		byte btData[] = new byte[MY_LEN];
		Arrays.fill(btData, (byte)0);
		
		btData[0] = (byte)0x70;
	    // Casting to short keeps only the low 16 bits, so 70000 wraps to 4464.
	    System.arraycopy(ByteConverter.shortToBytes((short)h_Step), 0, btData, 4, 2);
	    System.arraycopy(ByteConverter.shortToBytes((short)v_Step), 0, btData, 6, 2);
		
		return btData;
	}
}
