/*
 * Streams local camera video to a remote device as two-way AV data through the p2p AppAPI.
 * initVideo creates the VideoChannel with the fixed size and frame rate, and passes sendVideoData
 * as the frame sink. startPreview and stopPreview start or stop that channel and send an
 * E_MSG_AV_TWO_WAY control message with 1 or 0 as its first value. If initVideo was never called,
 * channel calls are skipped but those control messages are still sent.
 */
package net.jalvinex.wansviewplus.support.core.video.pusher

import android.content.Context
import android.graphics.Bitmap
import androidx.camera.view.PreviewView
import com.p2p.AV_HEAD
import com.p2p.AppProtocolClient
import com.p2p.MSG_AV_TWO_WAY
import com.p2p.MSG_AV_TWO_WAY_RESP
import unnamed.DebugLog

class Pusher(private val deviceId: String) {
    val data = MSG_AV_TWO_WAY_RESP()
    private val avHead = AV_HEAD()
    private var videoChannel: VideoChannel? = null
    private var mTimestamp = 0L
    private var fps = 15
    private var width = 240
    private var height = 320

    /**
     * Each encoded frame gets a 48-byte AV_HEAD prefix carrying codec type 2, size, fps,
     * dimensions, timestamp and flag, and goes out as one E_MSG_AV_TWO_WAY_DATA message.
     */
    private fun sendVideoData(data: ByteArray, len: Int, type: Int) {
        // At 15 fps, integer division advances the timestamp by 66 ms per frame, starting from the
        // time set in startPreview.
        mTimestamp += (1000 / fps)
        avHead.reset()
        avHead.setCodecType(2)
        avHead.size = len
        avHead.setFPSOfVideo(fps)
        avHead.setVideoWidth(width)
        avHead.setVideoHeight(height)
        avHead.timestamp = mTimestamp
        // A type of 1 sets the flag to 0; every other type sets it to 1.
        avHead.flag = if (type == 1) 0 else 1
        //添加包头
        val packet = ByteArray(48 + len)
        System.arraycopy(avHead.toBytes(), 0, packet, 0, 48)
        System.arraycopy(data, 0, packet, 48, len)
        com.p2p.AppAPI.sendMsg(deviceId, null, AppProtocolClient.E_MSG_AV_TWO_WAY_DATA, packet, packet.size, 0x7f)

    }

    /**
     * Must run before startPreview for frames to be captured, since the other methods do nothing
     * while videoChannel is null.
     */
    fun initVideo(context: Context, lifecycleOwner: CameraLifecycle, previewView: PreviewView) {
        videoChannel = VideoChannel(
            context,
            lifecycleOwner,
            previewView,
            width,
            height,
            fps,
            ::sendVideoData
        )
    }

    fun startPreview() {
        DebugLog.debug("Pusher", "startPreview: $deviceId")
        // Resets the frame clock to wall time, so timestamps restart on every start.
        mTimestamp = System.currentTimeMillis()
        videoChannel?.start()
        val data = MSG_AV_TWO_WAY.getBytes(1, fps, 2, width, height)
        com.p2p.AppAPI.sendMsg(deviceId, null, AppProtocolClient.E_MSG_AV_TWO_WAY, data, data.size, 0x7f)
    }

    fun stopPreview() {
        videoChannel?.stop()
        val data = MSG_AV_TWO_WAY.getBytes(0, fps, 2, width, height)
        DebugLog.debug("Pusher", "stopPreview: $deviceId")
        com.p2p.AppAPI.sendMsg(deviceId, null, AppProtocolClient.E_MSG_AV_TWO_WAY, data, data.size, 0x7f)
    }

    fun getPreviewImage(callback: (Bitmap) -> Unit) {
        // Null bitmaps are dropped, so the callback runs only when an image is available.
        videoChannel?.getPreviewImage { it?.let(callback) }
    }

    fun getLens(): Int {
        // Gives 0 when no channel exists.
        return videoChannel?.getLens() ?: 0
    }

    fun flip() {
        videoChannel?.flip()
    }

    fun fullScreen(isFull: Boolean) {
        videoChannel?.rotate(if (isFull) 1 else 0)
    }

}
