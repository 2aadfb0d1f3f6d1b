package com.p2p;

/**
 * The credentials APP_connect hands to the native P2P library: the device's access key (or, for a
 * temporary link, the account uid) with its length, the time span it is valid for (seconds since
 * 1970) and the auth type.
 */
public class CONN_AUTH {
	public final byte[] secret;
	public final int secretLen;
	public final long validFrom;
	public final long validTo;
	public final int authType;

	public CONN_AUTH(byte[] secret, int secretLen, long validFrom, long validTo, int authType) {
		this.secret = secret;
		this.secretLen = secretLen;
		this.validFrom = validFrom;
		this.validTo = validTo;
		this.authType = authType;
	}
}
