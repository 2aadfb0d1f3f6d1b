/*
 * Wraps each camera command as a single AppAPI.sendMsg call addressed by deviceId and an optional
 * subDevID, and returns whatever Int that call gives back. Commands without arguments send a null
 * payload of length 0. Commands with arguments build their payload in one of two ways: through a
 * MSG_* getBytes helper, or by filling a fixed-size byte array by hand. Either way they pass that
 * array's own size as the length, while talkData forwards the caller's buffer and size as given.
 * Every call passes 127 as the last argument. The object keeps no state, so pairing calls such as
 * start and stop is left to callers.
 */
package net.jalvinex.wansviewplus.support.core.video

import com.p2p.AppAPI
import com.p2p.AppProtocolClient
import com.p2p.MSG_CHG_VIDEO_QUALITY_REQ
import com.p2p.MSG_DBL_SENSOR1_LSFOCUS
import com.p2p.MSG_PET_PLAY_SET
import com.p2p.MSG_PTZ_REQ
import com.p2p.MSG_VIDEO_START

import java.util.Arrays

import kotlin.text.Charsets

import unnamed.ByteConverter
import unnamed.DebugLog

object CameraCmdUtil {

    fun audioStart(deviceId: String, subDevID: String? = null): Int {
        return AppAPI.sendMsg(deviceId, subDevID, AppProtocolClient.E_MSG_AUDIO_START, null, 0, 127)
    }

    fun audioStop(deviceId: String, subDevID: String? = null): Int {
        return AppAPI.sendMsg(deviceId, subDevID, AppProtocolClient.E_MSG_AUDIO_STOP, null, 0, 127)
    }

    /**
     * Encodes focus through MSG_DBL_SENSOR1_LSFOCUS.getBytes and sends it as a set request;
     * getFocus sends the matching get request with no payload.
     */
    fun changeFocus(deviceId: String, subDevID: String? = null, focus: Int): Int {
        return MSG_DBL_SENSOR1_LSFOCUS.getBytes(focus).run {
            AppAPI.sendMsg(deviceId, subDevID, AppProtocolClient.E_MSG_DBL_SENSOR1_LSFOCUS_SET_REQ, this, this.size, 127)
        }
    }

    /**
     * The quality value reaches the device only as the bytes MSG_CHG_VIDEO_QUALITY_REQ.getBytes
     * produces for it.
     */
    fun changeQuality(deviceId: String, subDevID: String? = null, quality: Int): Int {
        return MSG_CHG_VIDEO_QUALITY_REQ.getBytes(quality).run {
            AppAPI.sendMsg(deviceId, subDevID, AppProtocolClient.E_MSG_CHG_VIDEO_QUALITY_REQ, this, this.size, 127)
        }
    }

    fun getFocus(deviceId: String, subDevID: String? = null): Int {
        return AppAPI.sendMsg(deviceId, subDevID, AppProtocolClient.E_MSG_DBL_SENSOR1_LSFOCUS_GET_REQ, null, 0, 127)
    }

    fun getLullabyPlayInfo(deviceId: String, subDevID: String? = null): Int {
        DebugLog.error("", "---------------> send play")
        return AppAPI.sendMsg(deviceId, subDevID, AppProtocolClient.E_MSG_LULLABY_PLAY_INFO, null, 0, 127)
    }

    fun getLullabyPlaying(deviceId: String, subDevID: String? = null): Int {
        DebugLog.error("", "---------------> send play")
        return AppAPI.sendMsg(deviceId, subDevID, AppProtocolClient.E_MSG_LULLABY_PLAYING, null, 0, 127)
    }

    fun getPetPlayParam(deviceId: String, subDevID: String? = null): Int {
        return AppAPI.sendMsg(deviceId, subDevID, AppProtocolClient.E_MSG_PET_PLAY_GET_PARAM, null, 0, 127)
    }

    /**
     * Packs action then ontStep, in that order, through MSG_PTZ_REQ.getBytes; cameraIndex does not
     * enter the payload.
     */
    fun ptcControl(deviceId: String, subDevID: String? = null, action: Int, ontStep: Int, cameraIndex: Int = 0): Int {
        return MSG_PTZ_REQ.getBytes(action, ontStep).run {
            AppAPI.sendMsg(deviceId, subDevID, AppProtocolClient.E_MSG_PTZ_REQ, this, this.size, 127)
        }
    }

    fun setLullabyNext(deviceId: String, subDevID: String? = null): Int {
        return AppAPI.sendMsg(deviceId, subDevID, AppProtocolClient.E_MSG_LULLABY_PLAY_NEXT, null, 0, 127)
    }

    fun setLullabyPause(deviceId: String, subDevID: String? = null): Int {
        return AppAPI.sendMsg(deviceId, subDevID, AppProtocolClient.E_MSG_LULLABY_PAUSE, null, 0, 127)
    }

    fun setLullabyPre(deviceId: String, subDevID: String? = null): Int {
        return AppAPI.sendMsg(deviceId, subDevID, AppProtocolClient.E_MSG_LULLABY_PLAY_PREV, null, 0, 127)
    }

    fun setLullabyResume(deviceId: String, subDevID: String? = null): Int {
        return AppAPI.sendMsg(deviceId, subDevID, AppProtocolClient.E_MSG_LULLABY_RESUME, null, 0, 127)
    }

    /**
     * Builds its payload by hand instead of through a MSG_* helper: the 4 bytes copied are the
     * first 4 of whatever intToBytes returns, and bytes 4 to 19 stay zero.
     */
    fun setLullabyVoice(deviceId: String, subDevID: String? = null, voiceValue: Int): Int {
        DebugLog.error("", "---------------> send volume")
        val bts = ByteArray(20)
        Arrays.fill(bts, 0.toByte())
        // volume goes into the first 4 bytes of a 20-byte payload
        System.arraycopy(ByteConverter.intToBytes(voiceValue), 0, bts, 0, 4)
        return AppAPI.sendMsg(deviceId, subDevID, AppProtocolClient.E_MSG_LULLABY_PLAY_VOLUME, bts, bts.size, 127)
    }

    /**
     * Unlike the other methods, subDevID comes after the two speeds, so positional callers must
     * pass leftSpeed and rightSpeed first; they are packed left then right.
     */
    fun setPetPlayParam(deviceId: String, leftSpeed: Int, rightSpeed: Int, subDevID: String? = null): Int {
        return MSG_PET_PLAY_SET.getBytes(leftSpeed, rightSpeed).run {
            AppAPI.sendMsg(deviceId, subDevID, AppProtocolClient.E_MSG_PET_PLAY_SET_PARAM, this, this.size, 127)
        }
    }

    /**
     * The name is sent as a fixed 80-byte field. UTF-8 bytes past 80 are dropped, and unused bytes
     * stay zero. For example, a 5-byte name fills bytes 0 to 4 and leaves bytes 5 to 79 as zero.
     */
    fun startLullabyPlay(deviceId: String, subDevID: String? = null, name: String): Int {
        val bs = ByteArray(80)
        val bBuf = name.toByteArray(Charsets.UTF_8)
        for (i in 0 until minOf(bBuf.size, bs.size)) {
            bs[i] = bBuf[i]
        }
        return AppAPI.sendMsg(deviceId, subDevID, AppProtocolClient.E_MSG_LULLABY_PLAY, bs, bs.size, 127)
    }

    fun startPetPlayAuto(deviceId: String, subDevID: String? = null): Int {
        return AppAPI.sendMsg(deviceId, subDevID, AppProtocolClient.E_MSG_PET_PLAY_START_AUTO, null, 0, 127)
    }

    /**
     * size is passed through unchecked against data.size, so the caller decides how much of the
     * buffer is sent.
     */
    fun talkData(deviceId: String, subDevID: String? = null, data: ByteArray, size: Int): Int {
        return AppAPI.sendMsg(deviceId, subDevID, AppProtocolClient.E_MSG_TALK_DATA, data, size, 127)
    }

    fun talkStart(deviceId: String, subDevID: String? = null): Int {
        return AppAPI.sendMsg(deviceId, subDevID, AppProtocolClient.E_MSG_TALK_START, null, 0, 127)
    }

    fun talkStop(deviceId: String, subDevID: String? = null): Int {
        return AppAPI.sendMsg(deviceId, subDevID, AppProtocolClient.E_MSG_TALK_STOP, null, 0, 127)
    }

    fun upDateTFCardStatus(deviceId: String, subDevID: String? = null): Int {
        DebugLog.error("", "---------------> 发起 upDateTFCardStatus")
        return AppAPI.sendMsg(deviceId, subDevID, AppProtocolClient.E_MSG_SDCARD_INFO_UPDATE, null, 0, 127)
    }

    /**
     * quality is repeated in the first, third and fifth positions, with sensor and sensor2 between
     * them; how these become bytes is up to MSG_VIDEO_START.getBytes.
     */
    fun videoStart(deviceId: String, subDevID: String? = null, quality: Int, sensor: Byte, sensor2: Byte): Int {
        return MSG_VIDEO_START.getBytes(quality, sensor, quality, sensor2, quality).run {
            AppAPI.sendMsg(deviceId, subDevID, AppProtocolClient.E_MSG_VIDEO_START, this, this.size, 127)
        }
    }

    fun videoStop(deviceId: String, subDevID: String? = null): Int {
        return AppAPI.sendMsg(deviceId, subDevID, AppProtocolClient.E_MSG_VIDEO_STOP, null, 0, 127)
    }

}
