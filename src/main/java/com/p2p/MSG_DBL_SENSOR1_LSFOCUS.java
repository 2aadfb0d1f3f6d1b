/*
 * Builds and reads an 8-byte focus message whose only meaningful content is byte 0; getBytes
 * leaves every other byte zero.
 */
package com.p2p;

import java.util.Arrays;

public class MSG_DBL_SENSOR1_LSFOCUS
{
	public final static int MY_LEN = 8;
	
	byte eLSFocus = 0;
	
	public static byte[] getBytes(int eLSFocus)
	{
		byte[] btReturn = new byte[MY_LEN];
		Arrays.fill(btReturn, (byte)0);
		// Only the low 8 bits are kept, so 257 is sent as 1.
		btReturn[0] = (byte)eLSFocus;
		
		return btReturn;
	}
	
	public byte geteLSFocus()
	{
		return eLSFocus;
	}
	
	public void setData(byte[] inBytes)
	{
		if (inBytes != null && inBytes.length > 0)
		{
			// Null or empty input leaves the previous value unchanged.
			eLSFocus = inBytes[0];
		}
	}
}
