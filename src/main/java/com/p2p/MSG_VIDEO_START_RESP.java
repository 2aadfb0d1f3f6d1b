/*
 * Decodes a 12-byte video start reply into result, channel, codec type and a packed 32-bit size
 * word, whose high and low halves are read as height and width.
 */
package com.p2p;

import unnamed.ByteConverter;

public class MSG_VIDEO_START_RESP
{
	public final static int MY_LEN = 12; 
	
	int nResult = 1000;			//请求结果
	int nChannel = 0;			//通道号
	int nCodecType = 0;			//编码格式
	int sPARAM = 0;			//高16位为VIDEO_HEIGH，低16位为VIDEO_WIDTH
	
	public MSG_VIDEO_START_RESP()
	{
	}
	
	public MSG_VIDEO_START_RESP(byte[] nInd)
	{
		reset();
		
		setData(nInd);
	}
	
	private void reset()
	{
		nResult = 1000;
		nChannel = 0;
		nCodecType = 0;
		sPARAM = 0;
	}
	
	public int getChannel()
	{
		return nChannel;
	}
	
	public int getResult()
	{
		return nResult;
	}
	
	public int getVideoHeigh()
	{
		// Example: sPARAM 0x02D00500 gives height 0x02D0 = 720 and width 0x0500 = 1280; the mask
		// keeps the height non-negative even when the top bit is set.
		return (sPARAM >> 16) & 0xFFFF;
	}
	
	public int getVideoWidth()
	{
		return sPARAM & 0xFFFF;
	}
	
	public void setData(byte[] nInd)
	{
		// Short or null input leaves the prior values, which start with result 1000; bytes 8–11
		// are never read.
		if (nInd == null || nInd.length < MY_LEN)
		{
			return;
		}
		
		nResult = (nInd[0] & 0xFF);
		nChannel = (nInd[1] & 0xFF);
		nCodecType = ByteConverter.bytesToShort(nInd, 2) & 0xFFFF;
		sPARAM = ByteConverter.bytesToInt(nInd, 4);
	}
}
