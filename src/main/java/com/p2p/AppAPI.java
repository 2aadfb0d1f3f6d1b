/*
 * Binds Java to the APP_API native library, which the static block loads once when the class
 * initializes. Its native calls cover init, server setup, connect, disconnect, message send and
 * receive, MD5 and the log file, and the constants are the error codes, states, flags and action
 * codes used with them. sendMsg sits in front of the deprecated APP_send: SD-card messages aimed
 * at a child camera go through its hub's P2P ID, and everything else goes straight to the given
 * ID.
 */
package com.p2p;

import android.content.Context;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import unnamed.DebugLog;

public class AppAPI {
    public static final int ERR_APP_BASE = -200;
    public static final int ERR_APP_SUCCESS = 0;
    public static final int ERR_APP_NOT_INITIALIZED = (ERR_APP_BASE - 2);
    public static final int ERR_APP_INVALID_PARAM = (ERR_APP_BASE - 3);
    /**
     * ERR_APP_TIME_OUT, ERR_APP_NOT_CONNECT and ERR_APP_ALREADY_CONNECT all equal -204, so a
     * returned code cannot tell these three apart. -202 and -203 are distinct.
     */
    public static final int ERR_APP_TIME_OUT = (ERR_APP_BASE - 4);
    public static final int ERR_APP_NOT_CONNECT = (ERR_APP_BASE - 4);
    public static final int ERR_APP_ALREADY_CONNECT = (ERR_APP_BASE - 4);
    public static final int ERR_APP_P2P_INVALID_ID = -4;
    public static final int ERR_APP_P2P_TIME_OUT = -3;
    public static final int ERR_APP_P2P_INVALID_PARAMETER = -5;
    public static final int ERR_APP_P2P_INVALID_PREFIX = -8;
    public static final int ERR_APP_P2P_INVALID_SESSION_HANDLE = -11;
    public static final int ERR_APP_P2P_SESSION_CLOSED_REMOTE = -12;
    public static final int ERR_APP_P2P_SESSION_CLOSED_TIMEOUT = -13;
    public static final int ERR_APP_P2P_SESSION_CLOSED_CALLED = -14;

    static {
        // A missing library is only printed, not rethrown, so the class still loads and the first
        // native call then fails with UnsatisfiedLinkError.
        try {
            System.loadLibrary("APP_API");
        }
        catch (UnsatisfiedLinkError e) {
            System.out.println("loadLibrary(APP_API)," + e.getMessage());
        }
    }

    public static native int APP_getAPIVersion();

    public static native int APP_init(final APP_ENV env);

    public static native int APP_setServInfo(final String sP2pPrefix, final String sP2pServIP);

    public static native int APP_setCallbackContext(final Context ctx, final int nVendorID);

    public static native void APP_uninit();

    /***
     * 连接设备
     */
    public static native int APP_connect(final String sP2pID, final CONN_AUTH tauth, final int nConnectFlags, final String sServerStrList);

    /***
     * 主动断开连接
     */
    public static native int APP_disconnect(final String sP2pID);


    /***
     * 发送信令到对端
     */
    @Deprecated
    public static native int APP_send(final String sP2pID, final String sSubDevID, final int nMsgType, final byte payload[], final int nPayloadOffset, final int nPayloadLen);

    /***
     * 接收信令
     */
    public static native int APPT_recv(final String sP2pID, final byte payload[], final int[] pMsgType, final int nPayloadLenMax, final int[] pPayloadLen);

    public static native int APPT_send(final String sP2pID, final byte payload[], final int nMsgType, final int nPayloadLen);

    public static native int UTI_md5(byte[] input, int inputLen, byte output[]);

    public static native void APP_setLogFile(String sFilePath);

    /**
     * Same bit, 1<<24, as E_CONN_FLAG_FAST_MODE.
     */
    public static final int E_LISTEN_FLAG_FAST_MODE			= 1<<24;

    // 状态
    public static final int E_CONN_STATUS_UNKNOWN			= 0;
    public static final int E_CONN_STATUS_CONNECTING		= 1;
    public static final int E_CONN_STATUS_WRONG_TOKEN		= 2;
    public static final int E_CONN_STATUS_EXCEED_MAX_USER	= 3;
    public static final int E_CONN_STATUS_OFFLINE			= 4;
    public static final int E_CONN_STATUS_TIMEOUT			= 5;
    public static final int E_CONN_STATUS_DISCONNECT		= 6;
    public static final int E_CONN_STATUS_DEV_SLEEP			= 8;    // 门铃休眠
    public static final int E_CONN_STATUS_CONNECTED			= 10;
    public static final int E_CONN_STATUS_RP2P_CONNECTED	= 11;
    public static final int E_CONN_STATUS_WAKEUP			= 20;


    public static final int E_ENCRY_NONE					= 0;
    public static final int E_ENCRY_RC4						= 1;

    // 连接认证标志
    public static final int E_CONN_FLAG_NONE				= 0x00000000;
    /**
     * Flags occupy separate bits and combine with OR. LAN | P2P | RLY gives 0x7, and bits 24-26
     * add fast mode, LAN multicast and TCP.
     */
    public static final int E_CONN_FLAG_LAN					= 0x00000001;
    public static final int E_CONN_FLAG_P2P					= 0x00000002;
    public static final int E_CONN_FLAG_RLY					= 0x00000004;
    public static final int E_CONN_FLAG_FAST_MODE			= 1<<24;


    public static final int E_CONN_FLAG_LAN_MCAST			= 1<<25;
    public static final int E_CONN_FLAG_TCP                 = 1 << 26;

    public static final int OP_RTSP_DATA = 0x00;
    public static final int OP_CHG_RESO = 0x01;
    /**
     * OP_APPT_OPEN works out to 0x1F, and OP_PRIVATE to 0x2F | 0x70 = 0x7F.
     */
    public static final int OP_APPT_OPEN = 0x01 + 0x1E;
    public static final int OP_PRIVATE = (0x01 + 0x1E + 0x10) | 0x70;
    public static final int OP_APPT_DATA = 0x2F;
    public static final int OP_APPT_CLOSE = 0x0F;

    public static final int E_ACTION_CALL = 0;
    public static final int E_ACTION_ANSWER = 1;
    public static final int E_ACTION_HANGUP = 2;
    public static final int E_ACTION_BUSY = 3;

    public static boolean isSdMsg(int msg_type) {
        // Inclusive range test from 337 to 358, so any value in between counts, named or not. 341
        // (E_MSG_SD_GET_JPEG) is true; 0x100 is false.
        return (msg_type >= AppProtocolClient.E_MSG_SD_CALENDAR)
                && (msg_type <= AppProtocolClient.E_MSG_SD_DOWNLOAD_CANCEL_RESP);
    }

    public static int sendMsg(String p2pid, String sSubDevID, int msg_type,
                              byte payload[], int nPayloadOffset, int nPayloadLen) {
        if (isSdMsg(msg_type)) {
            Camera camera = MainApplication.getApplication().getDeviceCache().get(p2pid);
            // For a cached child camera, the hub's ID becomes the target and the camera's own
            // p2pid replaces the caller's sSubDevID. For example, message 341 for child X under
            // hub H becomes APP_send(H, X, 341, ...).
            if (camera != null && camera.isChildCamera()) {
                String highHubId = camera.kitHubId;
                DebugLog.debug("AppAPI", "sendMsg-child: "+ highHubId + "-" + p2pid + "-" + msg_type);
                return APP_send(highHubId, p2pid,  msg_type, payload,  nPayloadOffset,  nPayloadLen);
            }
        }

        DebugLog.debug("AppAPI", "sendMsg: "+ p2pid + "-" + sSubDevID + "-" + msg_type);
        // Reached for non-SD messages, for IDs not in the cache and for cameras that are not
        // children, with the arguments passed through unchanged.
        return APP_send(p2pid, sSubDevID,  msg_type, payload,  nPayloadOffset,  nPayloadLen);
    }
}
