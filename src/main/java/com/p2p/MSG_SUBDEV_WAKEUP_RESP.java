/*
 * Holds a wake-up result read unsigned from byte 0, which stays 0x7F while nothing or null has
 * been set.
 */
package com.p2p;

public class MSG_SUBDEV_WAKEUP_RESP
{
	public final static int MY_LEN = 4; 
	
	private int nResult = 0x7F;
	
	public MSG_SUBDEV_WAKEUP_RESP()
	{
	}
	
	public MSG_SUBDEV_WAKEUP_RESP(byte[] nInd)
	{
		setData(nInd);
	}
	
	public int getResult()
	{
		return nResult;
	}
	
	public void setData(byte[] nInd)
	{
		if (nInd != null)
		{
			nResult = (nInd[0] & 0xFF);
		}
	}
}
