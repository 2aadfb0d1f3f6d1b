/*
 * Parses a fixed 56-byte connection-state message into a status int and a one-byte connection
 * mode, which can be compared with the three E_CONN_MODE constants.
 */
package com.p2p;

import unnamed.ByteConverter;

public class MSG_CONNECT_STATE
{
	public final static int E_CONN_MODE_UNKNOWN = 0;
	public final static int E_CONN_MODE_P2P = 1;
	public final static int E_CONN_MODE_RLY = 2;
	
	public final static int MY_LEN = 56;
	
	private int eConnectStatus = 0;
	private byte nConnMode = 0;
	
	public int getConnMode()
	{
		return (int)nConnMode;
	}
	public int getConnectStatus()
	{
		return eConnectStatus;
	}
	
	public MSG_CONNECT_STATE(byte[] btIn)
	{
		// Input that is null or not exactly MY_LEN bytes leaves both fields at 0, which is status
		// 0 and mode E_CONN_MODE_UNKNOWN.
		if (btIn != null 
				&& MSG_CONNECT_STATE.MY_LEN == btIn.length)
		{
			this.eConnectStatus = ByteConverter.bytesToInt(btIn, 0);
			this.nConnMode = btIn[4];
		}
	}
}
