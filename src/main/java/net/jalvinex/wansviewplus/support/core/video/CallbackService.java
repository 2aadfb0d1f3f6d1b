/*
 * Fans out messages and audio/video frames from the AppAPI layer to listeners kept in two static
 * lists. onCreate registers the running service with AppAPI. Each of the two receive callbacks
 * then locks its own list and calls every registered listener in registration order. Because the
 * lists are static, code can add and remove listeners through the static methods whether or not it
 * holds the binder.
 */
package net.jalvinex.wansviewplus.support.core.video;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.p2p.AppAPI;

import java.util.LinkedList;

public class CallbackService extends Service {
	
	private static final String TAG = "CallbackService";

	/**
	 * Returned from onBind so that a bound client can reach this exact service instance.
	 */
	public class ControllerBinder extends Binder {
		public CallbackService getBridgeService() {
			return CallbackService.this;
		}
	}

	public interface IMsg {
		void onMsg(String strCameraId, int msgType, byte[] byDta, int dataLen, String strSessionId, int userData1, int userData2);
	}

	public interface IAV {
		void onAV(String strCameraId, byte[] buf, int bufSize, int framNo, int frameRate);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new ControllerBinder();
	}

	// Msg Reception
	private static LinkedList<IMsg> m_listIMsg = new LinkedList<>();

	/**
	 * Adds a listener at most once, judged by equals, and ignores null. The list itself is the
	 * lock shared with delivery, so registration waits while a message is being dispatched.
	 */
	public static void regIMsg(final IMsg iMsg) {
		synchronized (m_listIMsg) {
			if (iMsg != null && !m_listIMsg.contains(iMsg)) {
				m_listIMsg.addLast(iMsg);
			}
		}
	}

	/**
	 * Removes only the first entry that is the same object, compared by identity rather than
	 * equals. A null or unknown listener leaves the list unchanged.
	 */
	public static void unregIMsg(final IMsg iMsg) {
		synchronized (m_listIMsg) {
			if (iMsg != null && !m_listIMsg.isEmpty()) {
				for (int i = 0; i < m_listIMsg.size(); i++) {
					IMsg iMsg_Given = m_listIMsg.get(i);
					if (iMsg_Given == iMsg) {
						m_listIMsg.remove(i);
						break;
					}
				}
			}
		}
	}

	// AV Reception
	private static LinkedList<IAV> m_listIAV = new LinkedList<>();

	public static void regIAV(final IAV iAV) {
		synchronized (m_listIAV) {
			if (iAV != null && !m_listIAV.contains(iAV)) {
				m_listIAV.addLast(iAV);
			}
		}
	}

	public static void unregIAV(final IAV iAV) {
		synchronized (m_listIAV) {
			if (iAV != null && !m_listIAV.isEmpty()) {
				for (int i = 0; i < m_listIAV.size(); i++) {
					IAV iAV_Given = m_listIAV.get(i);
					if (iAV_Given == iAV) {
						m_listIAV.remove(i);
						break;
					}
				}
			}
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Registers this instance with AppAPI together with the device API level.
		AppAPI.APP_setCallbackContext(this, Build.VERSION.SDK_INT);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}


	/***********************************
	 * Callback methods invoked by AppAPI
	 ***********************************/

	public void onRecvMsgCallback(String userParam, int nType, byte[] byDta, int dataLen, String strSessionId, int userData1, int userData2) {
		synchronized (m_listIMsg) {
			// The loop runs over a copied array, so a listener that registers or unregisters
			// during delivery changes only the next round, not this one.
			IMsg[] snapshot = m_listIMsg.toArray(new IMsg[0]);
			for (int i = 0; i < snapshot.length; i++) {
				IMsg iMsg_Given = snapshot[i];
				iMsg_Given.onMsg(userParam, nType, byDta, dataLen, strSessionId, userData1, userData2);
			}
		}
	}

	public void onRecvAVCallback(String userParam, byte[] buf, int bufSize, int framNo, int frameRate) {
		synchronized (m_listIAV) {
			for (int i = 0; i < m_listIAV.size(); i++) {
				IAV iAV_Given = m_listIAV.get(i);
				if (iAV_Given != null) {
					iAV_Given.onAV(userParam, buf, bufSize, framNo, frameRate);
				}
			}
		}
	}
}
