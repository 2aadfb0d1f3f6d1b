/*
 * Stand-in for the software video decoder wrapper of the camera's media library (native), which
 * can't be had here. Decoders can be created and destroyed, but none decodes: every frame answers
 * -1 with no picture (the cameras here send no video).
 */
package com.utility;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class SE_VideoCodec {
    private static final Set<Integer> handles = ConcurrentHashMap.newKeySet();
    private static int nextHandle = 0;

    public static synchronized int SEVideo_Create(short nType, int[] ppHandle) {
        if (ppHandle == null || ppHandle.length == 0) {
            return -1;
        }
        ppHandle[0] = nextHandle++;
        handles.add(ppHandle[0]);
        return 0;
    }

    public static int SEVideo_Destroy(int[] ppHandle) {
        if (ppHandle == null || ppHandle.length == 0 || !handles.remove(ppHandle[0])) {
            return -1;
        }
        ppHandle[0] = -1;
        return 0;
    }

    public static int SEVideo_Decode2YUV(int pHandle, byte[] in, int inPos, int inLen, byte[] out, int outPos,
                                         int[] outLen, int[] outWidth, int[] outHeight) {
        outLen[0] = 0;
        return -1;
    }
}
