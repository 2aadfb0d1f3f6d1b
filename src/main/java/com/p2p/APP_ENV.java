/*
 * Bundles the message encryption method, the audio/video encryption method and an auto-reconnect
 * setting, fixed at construction, as the argument of AppAPI.APP_init.
 */
package com.p2p;

public class APP_ENV {
	private int nEncryMethodOfMsg;
	private int nEncryMethodOfAV;
	private int bAutoReconnect;
	
	public APP_ENV(final int nEncryMethodOfMsg, final int nEncryMethodOfAV, final int bAutoReconnect) {
		this.nEncryMethodOfMsg = nEncryMethodOfMsg;
		this.nEncryMethodOfAV = nEncryMethodOfAV;
		this.bAutoReconnect = bAutoReconnect;
	}	
}
