/*
 * Lists the platform's media codecs through MediaCodecList, logs what it finds and reports whether
 * H.264 and H.265 can be decoded. It also reads the stored switch for hardware encoding and
 * decoding. Every query builds a fresh codec list, and no state is kept between calls.
 */
package net.jalvinex.wansviewplus.support.core.video.player

import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat

import net.jalvinex.wansviewplus.main.application.MainApplication

import unnamed.DebugLog
import unnamed.SharedPrefs

/**
 * 硬编硬解帮助类
 */
object HWUtil {
    private const val TAG = "HWUtil"


    //Y、U、V三个颜色通道分别存放并独立压缩，先压缩Y，再压缩UV
    // The value of MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar.
    const val COLOR_FormatI420 = 19
    //Y单独一个平面存放，U、V以交错的方式存放在一个平面里，先Y压缩，再UV交错压缩
    // The value of MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar.
    const val COLOR_FormatNV21 = 21

    /**
     * 获取所有的解码器
     */
    fun getAllDecoder(): List<MediaCodecInfo> {
        // Any failure while listing codecs is logged and becomes an empty list, so isSupportHW
        // then sees no decoders instead of an exception.
        return try {
            val codecList = MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos

            //decoder
            val decoders = codecList.filterNot { it.isEncoder }
            DebugLog.error(TAG, "decoders:${decoders.size}")
            decoders.forEach {
                DebugLog.error(TAG, "Found Decoder: ${it.name}")
            }
            // supported types
            val supportedTypes = decoders.flatMap { it.supportedTypes.toList() }.toSet()
            supportedTypes.forEach {
                DebugLog.error(TAG, "supportedTypes: $it")
            }
            decoders
        } catch (e: Exception) {
            DebugLog.error(TAG, e.toString())
            e.printStackTrace()
            emptyList()
        }
    }

    /**
     * 是否支持硬解 H264/H265
     */
    fun isSupportHW(): Boolean {
        // Merges every decoder's MIME types into one set. The result is true only when both AVC
        // and HEVC are present, so a device with H.264 alone gives false, and so does a failed
        // codec query.
        val supportedTypes = getAllDecoder().flatMap { it.supportedTypes.toList() }.toSet()

        val h264 = supportedTypes.firstOrNull {
            it == MediaFormat.MIMETYPE_VIDEO_AVC
        }
        val h265 = supportedTypes.firstOrNull {
            it == MediaFormat.MIMETYPE_VIDEO_HEVC
        }
        DebugLog.debug(TAG, "h264:${h264 != null}, h265:${h265 != null}")
        return h264 != null && h265 != null
    }

    /**
     * 获取硬编硬解开关
     */
    fun useHW(): Boolean {
        // Reads the boolean HW_ENABLE from the APP preferences of the application context, false
        // when it was never stored.
        return SharedPrefs.getInstance(MainApplication.getApplication(), "APP").get("HW_ENABLE", false)
    }

    /**
     * 获取所有的编解码器
     */
    fun getSupportColorFormat() {
        // Only logs: the total codec count, the encoder and decoder counts, and each distinct MIME
        // type on both sides; it returns nothing and just logs errors.
        try {
            val codecList = MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos

            //encoder
            val encoders = codecList.filter { it.isEncoder }
            //decoder
            val decoders = codecList.filterNot { it.isEncoder }
            DebugLog.error(
                TAG,
                "total:${codecList.size}  encoders:${encoders.size}   decoders:${decoders.size}"
            )
            // supported types
            val supportedTypes = encoders.flatMap { it.supportedTypes.toList() }.toSet()
            supportedTypes.forEach {
                DebugLog.error(TAG, "Found Encoder: $it")
            }

            val supportedTypesDecoder = decoders.flatMap { it.supportedTypes.toList() }.toSet()
            supportedTypesDecoder.forEach {
                DebugLog.error(TAG, "Found Decoder: $it")
            }
        } catch (e: Exception) {
            DebugLog.error(TAG, e.toString())
            e.printStackTrace()
        }
    }


}
