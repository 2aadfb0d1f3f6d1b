/*
 * Builds a 32-byte wake-up message: a 16-byte block copied unchanged, then two 32-bit values at
 * offsets 16 and 20, with the rest zero.
 */
package com.p2p;

import java.util.Arrays;

import unnamed.ByteConverter;

public class MSG_SUBDEV_WAKEUP
{
	public final static int MY_LEN = 32; 
	
	public static byte[] getBytes(byte[] btResp, long recode, long val)
	{
		// Returns null unless the first argument is exactly 16 bytes.
		if (btResp == null || btResp.length != 16)
		{
			return null;
		}
		
		byte btData[] = new byte[MY_LEN];
		Arrays.fill(btData, (byte)0);
		
		System.arraycopy(btResp, 0, btData, 0, btResp.length);
		
		// The long arguments are cast to int, so only their low 32 bits are sent.
		System.arraycopy(ByteConverter.intToBytes(((int)recode)), 0, btData, 16, 4);
		System.arraycopy(ByteConverter.intToBytes(((int)val)), 0, btData, 20, 4);
	    
		return btData;
	}
}
