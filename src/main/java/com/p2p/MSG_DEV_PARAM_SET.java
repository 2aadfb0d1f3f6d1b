/*
 * Holds device video and audio capabilities decoded from a parameter message: three width, height
 * and quality slots, audio sample rate, bit depth, channel count and stream count. setData
 * rewrites every field from the bytes and then marks the object as set, so readers can check isSet
 * to know whether real data has arrived. Before the first successful setData, getters return zero
 * sizes and qualities, 8000 Hz, 16 bits, 1 channel and 1 stream.
 */
package com.p2p;

import java.util.Arrays;

import unnamed.ByteConverter;

public class MSG_DEV_PARAM_SET
{
	public final static int MY_LEN = 32;
	
	/*
	 * 视频宽度
	 */
	int v_arrWidth[] = new int[3];
	/*
	 * 视频高度
	 */
	int v_arrHeight[] = new int[3];
	/*
	 * 音频采样率
	 */
	int a_nSampleRate = 8000;
	/*
	 * 音频量化位数
	 */
	byte a_nDataBit = 16;
	/*
	 * 音频声道数
	 */
	byte a_nChn = 1;
	/*
	 * 视频质量
	 */
	byte v_nQuality[] = new byte[3];
	/*
	 * 码流数量
	 */
	byte v_StreamCnt = 1;
	
	/**
	 * volatile so a value written on one thread is seen by isSet() calls on other threads.
	 */
	private volatile boolean isSet = false;
	public boolean isSet()
	{
		return isSet;
	}

	public void setSet(boolean isSet)
	{
		this.isSet = isSet;
	}

	public void setA_nChn(byte a_nChn)
	{
		this.a_nChn = a_nChn;
	}

	public void setA_nDataBit(byte a_nDataBit)
	{
		this.a_nDataBit = a_nDataBit;
	}

	public void setA_nSampleRate(int a_nSampleRate)
	{
		this.a_nSampleRate = a_nSampleRate;
	}

	public MSG_DEV_PARAM_SET()
	{
		reset();
	}
	
	/**
	 * Restores the same defaults as the field initializers and clears the set flag.
	 */
	private void reset()
	{
		Arrays.fill(v_arrWidth, 0);
		Arrays.fill(v_arrHeight, 0);
		Arrays.fill(v_nQuality, (byte)0);
		a_nSampleRate = 8000;
		a_nDataBit = 16;
		a_nChn = 1;
		v_StreamCnt = 1;
		
		setSet(false);
	}
	
	/*
	 * 视频宽度
	 */
	public int getVideoWidthSupport(int nQuality)
	{
		// An index outside 0 to 2, such as 3 or -1, returns -1 instead of throwing.
		if (nQuality < 0 || nQuality >= v_arrWidth.length)
		{
			return -1;
		}
		else
		{
			return v_arrWidth[nQuality];
		}
	}
	
	/*
	 * 视频高度
	 */
	public int getVideoHeightSupport(int nQuality)
	{
		if (nQuality < 0 || nQuality >= v_arrHeight.length)
		{
			return -1;
		}
		else
		{
			return v_arrHeight[nQuality];
		}
	}
	
	/*
	 * 音频采样率
	 */
	public int getAudioSampleRate()
	{
		return a_nSampleRate;
	}
	
	/*
	 * 音频量化位数
	 */
	public int getAudioDataBit()
	{
		return a_nDataBit;
	}
	
	/*
	 * 音频声道数
	 */
	public int getAudioChn()
	{
		return a_nChn;
	}

	/*
	 * 视频质量
	 */
	public byte[] getQualitySupport()
	{
		return v_nQuality;
	}
	
	/*
	 * 码流数量
	 */
	public int getStreamCount()
	{
		return v_StreamCnt;
	}

	public void setData(byte[] inBytes)
	{
		int nOffset = 0;
		
		// Needs 20 bytes: 12 for sizes, 4 for audio, 3 qualities and 1 stream count; shorter input
		// is ignored and keeps the previous values.
		if (inBytes != null && inBytes.length >= 20)
		{
			// The flag is false while the fields are rewritten and becomes true only after the
			// last field is read.
			reset();
			
			for (int i=0; i< 3; i++)
			{
				// The mask reads the 16-bit field as unsigned, so a raw short of -1 becomes 65535.
				v_arrWidth[i] = ByteConverter.bytesToShort(inBytes, nOffset) & 0xFFFF;
				nOffset += 2;
			}

			for (int i=0; i< 3; i++)
			{
				v_arrHeight[i] = ByteConverter.bytesToShort(inBytes, nOffset) & 0xFFFF;
				nOffset += 2;
			}
			
			a_nSampleRate = ByteConverter.bytesToShort(inBytes, nOffset) & 0xFFFF;
			// Bit depth and channel count sit at offsets 14 and 15, right after the 16-bit rate at
			// 12, so the offset then advances by 4 at once.
			a_nDataBit = inBytes[nOffset + 2];
			a_nChn = inBytes[nOffset + 3];
			nOffset += 4;
			
			for (int i=0; i< 3; i++)
			{
				v_nQuality[i] = inBytes[nOffset];
				nOffset += 1;
			}
			
			// The stream count is byte 19, the last one the 20-byte check guarantees.
			v_StreamCnt = inBytes[nOffset];

			setSet(true);
		}
	}
}
