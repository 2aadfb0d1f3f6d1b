/*
 * Decodes an 8-byte talk-start reply into result, bit depth, channel count, codec type and sample
 * rate. Until setData receives a full message, the getters return the defaults 2, 16, 1, 258 and
 * 8000.
 */
package com.p2p;

import unnamed.ByteConverter;

public class MSG_TALK_START_RESP
{
	public final static int MY_LEN = 8; 
	
	int nResult = 2;			//请求结果
	int nDataBit = 16;			//量化位数
	int nChannel = 1;			//声道数
	int nCodecType = 258;			//音频格式
	int nSampleRate = 8000;		//采样率
	
	public MSG_TALK_START_RESP()
	{
	}
	
	public MSG_TALK_START_RESP(byte[] nInd)
	{
		reset();
		
		setData(nInd);
	}
	
	private void reset()
	{
		nResult = 2;
		nDataBit = 16;
		nChannel = 1;
		nCodecType = 258;
		nSampleRate = 8000;
	}
	
	public int getChannel()
	{
		return nChannel;
	}
	
	public int getCodecType()
	{
		return nCodecType;
	}
	
	public int getDataBit()
	{
		return nDataBit;
	}
	
	public int getResult()
	{
		return nResult;
	}
	
	public int getSampleRate()
	{
		return nSampleRate;
	}
	
	public void setData(byte[] nInd)
	{
		// Shorter or null input is ignored, so the fields keep what they held, which may not be
		// the defaults.
		if (nInd == null || nInd.length < MY_LEN)
		{
			return;
		}
		
		nResult = (nInd[0] & 0xFF);
		nDataBit = (nInd[1] & 0xFF);
		nChannel = (nInd[2] & 0xFF);
		// Byte 3 is skipped; codec and rate are unsigned 16-bit fields at offsets 4 and 6, so
		// 44100 fits but nothing above 65535 can.
		nCodecType = ByteConverter.bytesToShort(nInd, 4) & 0xFFFF;
		nSampleRate = ByteConverter.bytesToShort(nInd, 6) & 0xFFFF;
	}
}
