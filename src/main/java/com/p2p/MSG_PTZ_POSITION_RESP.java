/*
 * Decodes a PTZ position reply, reading the horizontal position from bytes 0–3 and the vertical
 * position from bytes 4–7.
 */
package com.p2p;

import unnamed.ByteConverter;

public class MSG_PTZ_POSITION_RESP
{
	public final static int MY_LEN = 16;
	
	private int h_pos = 0;
	private int v_pos = 0;
	
	private void reset()
	{
		h_pos = 0;
		v_pos = 0;
	}
	
	public int getH_pos()
	{
		return h_pos;
	}
	
	public int getV_pos()
	{
		return v_pos;
	}
	
	public void setData(byte[] inBytes)
	{
		// Null input or fewer than 8 bytes zero both positions instead of keeping stale values.
		if (inBytes == null || inBytes.length < 8)
		{
			reset();
		}
		else
		{
			h_pos = ByteConverter.bytesToInt(inBytes, 0);
			v_pos = ByteConverter.bytesToInt(inBytes, 4);
		}
	}
}
