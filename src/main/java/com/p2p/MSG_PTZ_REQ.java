/*
 * Builds 16-byte PTZ command payloads, with every unused byte zero.
 */
package com.p2p;

import java.util.Arrays;

public class MSG_PTZ_REQ
{
	public final static int MY_LEN = 16;
	
	/**
	 * Also writes nFlag at byte 8; each value keeps only its low 8 bits.
	 */
	public static byte[] getBytes(int nFlag, int nParam, int nSpeed)
	{
		byte btData[] = new byte[MY_LEN];
		Arrays.fill(btData, (byte)0);
		
		btData[0] = (byte)nParam;	//parameter
	    btData[1] = (byte)nSpeed;	//speed
	    btData[8] = (byte)nFlag;
		
		return btData;
	}
	
	/**
	 * Leaves byte 8 zero, so the result equals the three-argument form called with flag 0, param
	 * and speed.
	 */
	public static byte[] getBytes(int nParam, int nExtOption)
	{
		byte btData[] = new byte[MY_LEN];
		Arrays.fill(btData, (byte)0);
		
		btData[0] = (byte)nParam;	//parameter
	    btData[1] = (byte)nExtOption;	
		
		return btData;
	}
}
