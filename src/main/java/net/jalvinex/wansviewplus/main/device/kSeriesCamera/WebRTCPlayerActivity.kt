/*
 * Drives a WebRTC camera session from a screen of test buttons, each wired to one private method.
 * Each method either acts on the shared WebRtcPlayer or sends a control message over the session
 * that WebRtcManager keeps for deviceId. connect must succeed before the player exists, and until
 * a session is stored under deviceId most actions quietly do nothing because of the safe calls.
 * The isValid flag is set by connect and cleared by disconnect and onDestroy, so a connect result
 * that arrives after teardown is dropped instead of starting playback. Control messages go out two
 * ways: sendMessage with a message type and optional body, or, for pan-tilt and the throughput
 * test, raw buffers written straight to msgChannel.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.os.Bundle
import com.p2p.MSG_CHG_VIDEO_QUALITY_REQ
import com.p2p.MSG_PTZ_REQ
import com.p2p.MSG_VIDEO_START
import com.p2p.toWebRTCMsg
import java.io.File
import java.nio.ByteBuffer
import net.jalvinex.wansviewplus.databinding.ActivityWebRtcplayerBinding
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import org.webrtc.DataChannel
import unnamed.ActivityCallback
import unnamed.ConnectionData
import unnamed.DateUtils
import unnamed.DebugLog
import unnamed.ToastUtils
import unnamed.WebRtcManager
import unnamed.WebRtcPlayer

class WebRTCPlayerActivity : BaseAppActivity() {
    companion object

    /**
     * Read from the "deviceId" intent extra and used as the key into WebRtcManager.sessions; if
     * the extra is absent, connect and disconnect throw at their !! while the session lookups
     * simply find nothing.
     */
    private var deviceId: String? = null
    private lateinit var mBinding: ActivityWebRtcplayerBinding

    /**
     * Created on the first successful connect and kept afterwards; disconnect only calls stopPlay
     * and never clears it, so a later connect calls startPlay on the same instance.
     */
    private var webRTCPlayer: WebRtcPlayer? = null

    /**
     * Volatile so a false written by disconnect or onDestroy is visible to whichever thread runs
     * the connect callback.
     */
    @Volatile
    private var isValid = true

    override fun onMyCreate(savedInstanceState: Bundle?) {
        mBinding = ActivityWebRtcplayerBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        deviceId = intent.getStringExtra("deviceId")

        mBinding.btnConnect.setOnClickListener {
            connect()
        }

        mBinding.btnDisconnect.setOnClickListener {
            disconnect()
        }

        mBinding.btnPlayVideo.setOnClickListener {
            playVideo()
        }

        mBinding.btnStopVideo.setOnClickListener {
            stopVideo()
        }

        mBinding.btnPlayAudio.setOnClickListener {
            playAudio()
        }

        mBinding.btnStopAudio.setOnClickListener {
            stopAudio()
        }

        mBinding.btnHd.setOnClickListener {
            setHdQuality()
        }

        mBinding.btnFhd.setOnClickListener {
            setFhdQuality()
        }

        mBinding.btnSnapshot.setOnClickListener {
            takeSnapshot()
        }

        mBinding.btnStartRecord.setOnClickListener {
            startRecord()
        }

        mBinding.btnStopRecord.setOnClickListener {
            stopRecord()
        }

        mBinding.btnStartTalk.setOnClickListener {
            startTalk()
        }

        mBinding.btnStopTalk.setOnClickListener {
            stopTalk()
        }

        mBinding.btnPtzLeft.setOnClickListener {
            ptzLeft()
        }

        mBinding.btnPtzRight.setOnClickListener {
            ptzRight()
        }

        mBinding.btnPtzUp.setOnClickListener {
            ptzUp()
        }

        mBinding.btnPtzDown.setOnClickListener {
            ptzDown()
        }

        mBinding.btnFileTest.setOnClickListener {
            fileTest()
        }

        mBinding.btnSendTest.setOnClickListener {
            sendTest()
        }
    }

    /**
     * Clears isValid so a still-pending onConnectSuccess returns early; uses let instead of !! so
     * a missing deviceId does not crash while the screen closes.
     */
    override fun onDestroy() {
        super.onDestroy()
        isValid = false
        webRTCPlayer?.stopPlay()
        deviceId?.let { WebRtcManager.disconnect(it) }
    }

    private fun connect() {
        // Re-arms the flag that an earlier disconnect cleared; without this a success from the new
        // attempt would be ignored.
        isValid = true
        WebRtcManager.connect(deviceId!!, 1, 2, object : ActivityCallback {
            override fun onConnectSuccess(session: ConnectionData) {
                if (!isValid) {
                    return
                }
                // Reuses one player bound to playerSurface across repeated connects instead of
                // attaching a new one each time.
                if (webRTCPlayer == null) {
                    webRTCPlayer = WebRtcPlayer(mBinding.playerSurface)
                }
                webRTCPlayer?.startPlay(session)
            }

            override fun onConnectFail(error: Int?, errMsg: String?) {
                ToastUtils.showError(errMsg)
            }
        })
    }

    private fun disconnect() {
        isValid = false
        webRTCPlayer?.stopPlay()
        WebRtcManager.disconnect(deviceId!!)
    }

    /**
     * Encodes the body, then sends it as type 256; nothing is sent when no session exists for
     * deviceId.
     */
    private fun playVideo() {
        val msgBody = MSG_VIDEO_START.getBytes(
            1,
            1.toByte(),
            8
        )
        WebRtcManager.sessions[deviceId]?.sendMessage(
            256,
            msgBody
        )
    }

    private fun stopVideo() {
        WebRtcManager.sessions[deviceId]?.sendMessage(258)
    }

    private fun playAudio() {
        WebRtcManager.sessions[deviceId]?.sendMessage(260)
    }

    private fun stopAudio() {
        WebRtcManager.sessions[deviceId]?.sendMessage(262)
    }

    /**
     * Sends two type-270 requests whose bodies differ only in the second argument, 0 and then 1,
     * in that order; setFhdQuality does the same with 8 as the first argument.
     */
    private fun setHdQuality() {
        var msgBody = MSG_CHG_VIDEO_QUALITY_REQ.getBytes(1, 0)
        WebRtcManager.sessions[deviceId]?.sendMessage(
            270,
            msgBody
        )
        msgBody = MSG_CHG_VIDEO_QUALITY_REQ.getBytes(1, 1)
        WebRtcManager.sessions[deviceId]?.sendMessage(
            270,
            msgBody
        )
    }

    private fun setFhdQuality() {
        var msgBody = MSG_CHG_VIDEO_QUALITY_REQ.getBytes(8, 0)
        WebRtcManager.sessions[deviceId]?.sendMessage(
            270,
            msgBody
        )
        msgBody = MSG_CHG_VIDEO_QUALITY_REQ.getBytes(8, 1)
        WebRtcManager.sessions[deviceId]?.sendMessage(
            270,
            msgBody
        )
    }

    private fun takeSnapshot() {
        val folder = File(MainApplication.fileIO.snapshotDir(AccountManager.currentAccount))
        // mkdirs also creates missing parent folders; its result is not checked before the path is
        // used.
        if (!folder.exists()) {
            folder.mkdirs()
        }
        val fileName = "vlcsnap-" + DateUtils.formatFileTimestampMillis(
            System.currentTimeMillis()
        ) + ".png"
        webRTCPlayer?.playUrl(folder.absolutePath + "/" + fileName)
    }

    private fun startRecord() {
        val folder = File(MainApplication.fileIO.recordDir(AccountManager.currentAccount))
        if (!folder.exists()) {
            folder.mkdirs()
        }
        // The path is folder/vlc-record-<timestamp>.mkv; recording starts only when a player
        // exists, that is, after a successful connect.
        val fileName =
            "vlc-record-" + DateUtils.formatFileTimestamp(System.currentTimeMillis()) + ".mkv"
        webRTCPlayer?.startRecord(folder.absolutePath + "/" + fileName)
    }

    private fun stopRecord() {
        webRTCPlayer?.stopRecord()
    }

    private fun startTalk() {
        webRTCPlayer?.startTalk()
    }

    private fun stopTalk() {
        webRTCPlayer?.stopTalk()
    }

    /**
     * Unlike the sendMessage commands, this frames the body itself with toWebRTCMsg(272) and
     * writes it to msgChannel as a binary buffer; the four PTZ methods differ only in the first
     * getBytes argument: 3, 4, 1, 2.
     */
    private fun ptzLeft() {
        val msgBody = MSG_PTZ_REQ.getBytes(3, 0)
        val data = msgBody.toWebRTCMsg(272)
        val buffer = DataChannel.Buffer(ByteBuffer.wrap(data), true)
        WebRtcManager.sessions[deviceId]?.msgChannel?.send(buffer)
    }

    private fun ptzRight() {
        val msgBody = MSG_PTZ_REQ.getBytes(4, 0)
        val data = msgBody.toWebRTCMsg(272)
        val buffer = DataChannel.Buffer(ByteBuffer.wrap(data), true)
        WebRtcManager.sessions[deviceId]?.msgChannel?.send(buffer)
    }

    private fun ptzUp() {
        val msgBody = MSG_PTZ_REQ.getBytes(1, 0)
        val data = msgBody.toWebRTCMsg(272)
        val buffer = DataChannel.Buffer(ByteBuffer.wrap(data), true)
        WebRtcManager.sessions[deviceId]?.msgChannel?.send(buffer)
    }

    private fun ptzDown() {
        val msgBody = MSG_PTZ_REQ.getBytes(2, 0)
        val data = msgBody.toWebRTCMsg(272)
        val buffer = DataChannel.Buffer(ByteBuffer.wrap(data), true)
        WebRtcManager.sessions[deviceId]?.msgChannel?.send(buffer)
    }

    private fun fileTest() {
        WebRtcManager.sessions[deviceId]?.sendMessage(514)
    }

    /**
     * Sends 100 binary buffers of 2048 bytes, each byte 20, for 204800 bytes in total. Before each
     * send it logs msgChannel.bufferedAmount so the queue growth can be watched. The same array is
     * wrapped again each time.
     */
    private fun sendTest() {
        val sendData = ByteArray(2048)
        sendData.fill(20)
        for (i in 0 until 100) {
            DebugLog.infoTagged(
                TAG,
                "DataChannel_sendMessage：test-2048, amount-${WebRtcManager.sessions[deviceId]?.msgChannel?.bufferedAmount()}"
            )
            WebRtcManager.sessions[deviceId]?.msgChannel?.send(
                DataChannel.Buffer(
                    ByteBuffer.wrap(sendData),
                    true
                )
            )
        }
        // The binary flag is false, so the end marker is sent as a text message, distinct from the
        // binary payload before it.
        WebRtcManager.sessions[deviceId]?.msgChannel?.send(
            DataChannel.Buffer(
                ByteBuffer.wrap("test-end".toByteArray()),
                false
            )
        )
        DebugLog.infoTagged(
            TAG,
            "DataChannel_sendMessage：test-end"
        )
    }
}
