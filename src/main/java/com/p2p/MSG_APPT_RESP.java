/*
 * Parses an APPT reply whose first two bytes carry a result and a control code, both read as
 * unsigned.
 */
package com.p2p;

public class MSG_APPT_RESP {
	private int nResult; 
	private int eCtrl;
	public static final int MY_LEN = 8;
	
	public MSG_APPT_RESP(){
		nResult = 1000; // 默认设失败
		eCtrl = 0;
	}
	
	public MSG_APPT_RESP(byte[]buf) {
		nResult = 1000; // 默认设失败
		eCtrl = 0;
		setData(buf, 0);
	}
	
	public int getCtrl() {
		return eCtrl;
	}
	
	public int getResult() {
		return nResult;
	}
	
	public void setData(byte[] buf, int iOffset) {
		// The length check ignores iOffset, and a null or shorter-than-8 buffer keeps the failure
		// default 1000.
		if(buf != null && buf.length >= MY_LEN) {
			nResult  = buf[iOffset] & 0xFF;
			eCtrl    = buf[iOffset+1] & 0xFF;
		}
	}
}
