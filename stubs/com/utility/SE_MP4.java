/*
 * Stand-in for the MP4 writer wrapper of the camera's media library (native), which can't be had
 * here. A recording opens, takes frames and closes as the callers expect, but nothing is written;
 * TS2MP4 has no muxer here and answers -1.
 */
package com.utility;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class SE_MP4 {
    private static final Set<Integer> open = ConcurrentHashMap.newKeySet();
    private static int nextHandle = 0;

    public static int SEMP4_GetSdkVer(byte[] chDesc, int nDescMaxSize) {
        return 0x01000000;
    }

    public static int SEMP4_Init(String strAndroidPackageName, int nAndroidBuildVersion) {
        return 0;
    }

    public static synchronized int SEMP4_Open(int[] ppHandle, String filename, int nWidth, int nHeigh, int nVideoType,
                                              int nAudioSampleRate, int nAudioChannel, int nAudioType, int rotate) {
        if (ppHandle == null || ppHandle.length == 0 || filename == null) {
            return -1;
        }
        ppHandle[0] = nextHandle++;
        open.add(ppHandle[0]);
        return 0;
    }

    public static int SEMP4_AppendAACHead(int pHandle, byte[] bytAACDataRecording, int nAudioSampleRate,
                                          byte[] bytAudioData, int iSrcPos, int nAudioDataSize) {
        return open.contains(pHandle) ? 0 : -1;
    }

    public static int SEMP4_AddVideoFrame(int pHandle, byte[] pData, int iSrcPos, int nDataLen, long nTimestamp,
                                          int keyframe) {
        return open.contains(pHandle) ? 0 : -1;
    }

    public static int SEMP4_AddAudioFrame(int pHandle, byte[] pData, int iSrcPos, int nDataLen, long nTimestamp) {
        return open.contains(pHandle) ? 0 : -1;
    }

    public static int SEMP4_Close(int[] ppHandle) {
        if (ppHandle == null || ppHandle.length == 0 || !open.remove(ppHandle[0])) {
            return -1;
        }
        return 0;
    }

    public static int TS2MP4(String tsFileListByTime, int nVideoType, int nAudioType, int nAudioSampleRate,
                             int nAudioChannel, String outFilename) {
        return -1;
    }
}
