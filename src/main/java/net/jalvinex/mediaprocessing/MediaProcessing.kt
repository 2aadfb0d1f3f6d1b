/*
 * Exposes SE_MP4 functions and MP4 codec ID constants through one Kotlin object. Each method
 * passes its arguments straight through and returns the SE_MP4 result unchanged. SEMP4_Open and
 * SEMP4_Close take the handle as an IntArray, while SEMP4_AppendAACHead, SEMP4_AddVideoFrame and
 * SEMP4_AddAudioFrame take it as a plain Int.
 */
package net.jalvinex.mediaprocessing

import com.utility.SE_MP4

/**
 * This class is used to mix audio and video.
 */
object MediaProcessing {

    /**
     * Video IDs run from 0x0001 to 0x0003, with 0 for unknown. Audio IDs start at 0x0100, so audio
     * IDs have 0x01 in the high byte and video IDs have 0x00.
     */
    @Suppress("unused")
    const val MP4_AV_CODECID_UNKNOWN = 0x0000
    @Suppress("unused")
    const val MP4_AV_CODECID_VIDEO_MJPEG = 0x0001
    @Suppress("unused")
    const val MP4_AV_CODECID_VIDEO_H264 = 0x0002
    @Suppress("unused")
    const val MP4_AV_CODECID_VIDEO_H265 = 0x0003

    @Suppress("unused")
    const val MP4_AV_CODECID_AUDIO_ADPCM = 0x0100
    @Suppress("unused")
    const val MP4_AV_CODECID_AUDIO_G726 = 0x0101
    @Suppress("unused")
    const val MP4_AV_CODECID_AUDIO_G711A = 0x0102
    @Suppress("unused")
    const val MP4_AV_CODECID_AUDIO_AAC = 0x0103

    @Suppress("unused")
    fun SEMP4_GetSdkVer(chDesc: ByteArray, nDescMaxSize: Int): Int {
        return SE_MP4.SEMP4_GetSdkVer(chDesc, nDescMaxSize)
    }

    @Suppress("unused")
    fun SEMP4_Init(strAndroidPackageName: String, nAndroidBuildVersion: Int): Int {
        return SE_MP4.SEMP4_Init(strAndroidPackageName, nAndroidBuildVersion)
    }

    /**
     * nHeigh and rotate are forwarded as given. ppHandle may be null here, whereas SEMP4_Close
     * requires a non-null array.
     */
    @Suppress("unused")
    fun SEMP4_Open(
        ppHandle: IntArray?, filename: String, nWidth: Int, nHeigh: Int,
        nVideoType: Int, nAudioSampleRate: Int, nAudioChannel: Int, nAudioType: Int, rotate: Int
    ): Int {
        return SE_MP4.SEMP4_Open(
            ppHandle,
            filename,
            nWidth,
            nHeigh,
            nVideoType,
            nAudioSampleRate,
            nAudioChannel,
            nAudioType,
            rotate
        )
    }

    /**
     * iSrcPos and nAudioDataSize pick the slice of bytAudioData that is used, so the data need not
     * start at index 0.
     */
    @Suppress("unused")
    fun SEMP4_AppendAACHead(
        pHandle: Int, bytAACDataRecording: ByteArray, nAudioSampleRate: Int,
        bytAudioData: ByteArray, iSrcPos: Int, nAudioDataSize: Int
    ): Int {
        return SE_MP4.SEMP4_AppendAACHead(
            pHandle,
            bytAACDataRecording,
            nAudioSampleRate,
            bytAudioData,
            iSrcPos,
            nAudioDataSize
        )
    }

    /**
     * iSrcPos and nDataLen pick a slice of pData. nTimestamp is a Long and keyframe an Int, and
     * both are forwarded unchanged.
     */
    @Suppress("unused")
    fun SEMP4_AddVideoFrame(
        pHandle: Int, pData: ByteArray, iSrcPos: Int, nDataLen: Int,
        nTimestamp: Long, keyframe: Int
    ): Int {
        return SE_MP4.SEMP4_AddVideoFrame(pHandle, pData, iSrcPos, nDataLen, nTimestamp, keyframe)
    }

    @Suppress("unused")
    fun SEMP4_AddAudioFrame(
        pHandle: Int, pData: ByteArray, iSrcPos: Int, nDataLen: Int,
        nTimestamp: Long
    ): Int {
        return SE_MP4.SEMP4_AddAudioFrame(pHandle, pData, iSrcPos, nDataLen, nTimestamp)
    }

    @Suppress("unused")
    fun SEMP4_Close(ppHandle: IntArray): Int {
        return SE_MP4.SEMP4_Close(ppHandle)
    }

    /**
     * The TS file list arrives as a single String, and outFilename may be null, which is passed to
     * SE_MP4 as is.
     */
    @Suppress("unused")
    fun TS2MP4(
        tsFileListByTime: String, nVideoType: Int, nAudioType: Int,
        nAudioSampleRate: Int, nAudioChannel: Int, outFilename: String?
    ): Int {
        return SE_MP4.TS2MP4(
            tsFileListByTime,
            nVideoType,
            nAudioType,
            nAudioSampleRate,
            nAudioChannel,
            outFilename
        )
    }
}
