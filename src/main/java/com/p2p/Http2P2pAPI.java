/*
 * Loads the Http2p2p_API native library when the class initializes, printing a load failure rather
 * than rethrowing it, and exposes instance native calls keyed by P2P ID.
 */
package com.p2p;

public class Http2P2pAPI {
	static {
		try {
			System.loadLibrary("Http2p2p_API");
		}
		catch (UnsatisfiedLinkError e) {
			System.out.println("loadLibrary(Http2p2p_API)," + e.getMessage());
		}
	}
	
	public native int localRly_init(String P2Pid, int userdata);

	public native void localRly_startAPPT(String P2PID);

	public native void localRly_stopAPPT(String P2PID);	
	
	public native void localRly_deinit(String P2PID);	
}
