/*
 * A TextureView-based player view that hands playback, audio, talk and recording to an
 * HwMediaPlayer, and sends PTZ, focus and zoom commands through CameraCmdUtil keyed by the device
 * id. The texture's SurfaceTexture is wrapped in a Surface and given to the player when it becomes
 * available, and taken back when it is destroyed. init(...) must run first: until it sets the
 * device id and creates the player, most calls do nothing and getters return their defaults.
 * Seeking, rate, time and volume are not supported and return fixed values.
 */
package net.jalvinex.wansviewplus.support.core.video.player

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import java.io.FileOutputStream
import net.jalvinex.wansviewplus.databinding.ViewHwPrivatePlayerBinding
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.VoiceType
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.video.CameraCmdUtil
import unnamed.DateUtils

class HWMedia @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) :
    CustomMedia(context, attrs, defStyleAttr, defStyleRes), OnHwMediaStateListener, TextureView.SurfaceTextureListener {
    private val mBinding: ViewHwPrivatePlayerBinding

    /**
     * Created lazily on the main looper the first time onComplete posts to it.
     */
    private val mHandler: Handler by lazy {
        createMainHandler()
    }

    /**
     * Quality last passed to play. takeSnapShot uses it to look up the snapshot size, and falls
     * back to 1 when play was never called.
     */
    private var quality: Int? = null
    private var hwMediaPlayer: HwMediaPlayer? = null
    private var videoChangeListener: VideoChangeLitener? = null
    private var camera: Camera? = null
    /**
     * Owned by this view: released whenever it is replaced or the texture is destroyed.
     */
    private var mSurface: Surface? = null
    private var deviceId: String? = null
    init {
        mBinding = ViewHwPrivatePlayerBinding.inflate(LayoutInflater.from(context), this, true)
        mBinding.playerTexture.surfaceTextureListener = this
    }

    private fun createMainHandler(): Handler {
        return Handler(Looper.getMainLooper())
    }

    /**
     * Notifies in a fixed order: surface change, then load complete, then first-buffer progress at
     * 100.
     */
    private fun notifyVideoReady(customMedia: HWMedia) {
        customMedia.videoChangeListener?.onSurfaceChange()
        customMedia.videoChangeListener?.onLoadComplet()
        customMedia.videoChangeListener?.onFirstBufferChanged(100f)
    }

    /**
     * Posting runs the listener callbacks on the main looper, whatever thread calls onComplete.
     */
    override fun onComplete() {
        mHandler.post { notifyVideoReady(this) }
    }

    override fun CldAlgInit(alreadyLeftTime: Int) {

    }

    override fun GetAudioSampleRate(): Int {
        return hwMediaPlayer?.getSampleRate()?: 0
    }

    override fun SetRealTimeTalkFlag(flag: Int) {

    }

    override fun canSeekable(): Boolean {
        return false
    }

    override fun changeFocus(value: Int): Int {
        return deviceId?.let {
            CameraCmdUtil.changeFocus(it, null, value)
        } ?: kotlin.run {
            -1
        }
    }

    /**
     * The new quality goes only to the player; the quality field keeps the value from play, so
     * snapshots still use that one.
     */
    override fun changeQuality(quality: Int) {
        deviceId?.run {
            hwMediaPlayer?.changeQuality(quality)
        }
    }

    fun changeSound(voiceType: VoiceType?) {
        hwMediaPlayer?.changeSound(voiceType)
    }

    override fun deinit() {
        hwMediaPlayer?.deInit()
    }

    override fun destroy() {
        hwMediaPlayer?.deInit()
    }

    /**
     * true sends command 98 and false sends 99; focusAndZoomStop and zoom send 100 and 96/97 the
     * same way.
     */
    override fun focus(value: Boolean) {
        deviceId?.let {
            CameraCmdUtil.ptcControl(it, null, if (value) 98 else 99, 1)
        }
    }

    override fun focusAndZoomStop() {
        deviceId?.let {
            CameraCmdUtil.ptcControl(it, null, 100, 1)
        }
    }

    override fun getFocus(): Int {
        return deviceId?.let {
            CameraCmdUtil.getFocus(it, null)
        } ?: -1
    }

    override fun getLength(): Long {
        return 0L
    }

    /**
     * Returns 3 while the player reports playing and 5 otherwise, including before init.
     */
    override fun getPlayerState(): Int {
        return if (hwMediaPlayer?.isPlaying == true) {
            3
        } else 5
    }

    override fun getPosition(): Float {
        return 0f
    }

    override fun getRate(): Float {
        return 0f
    }

    override fun getTime(): Long {
        return 0L
    }

    override fun getVolume(): Int {
       return 0
    }

    /**
     * devId must not be null, since the !! throws otherwise. The listener is attached only after
     * the player's init returns, and the player is given a surface only in
     * onSurfaceTextureAvailable.
     */
    override fun init(channelNo: Int, playMode: Int, devId: String?, devP2PId: String?, width: Int, height: Int) {
        deviceId = devId;
        camera = MainApplication.getApplication().getDeviceCache()[devId]
        hwMediaPlayer = HwMediaPlayer(devId!!)
        hwMediaPlayer!!.init()
        hwMediaPlayer!!.listener = this
    }

    override fun initAudioPlay(init: Boolean) {
        if (init) {
            hwMediaPlayer?.stopAudio()
        } else {
            hwMediaPlayer?.startAudio()
        }
    }

    override fun initPlayer(url: String?) {
    }

    override fun isNowPlaying(): Boolean {
        return hwMediaPlayer?.isPlaying?: false
    }

    override fun isPlaying(): Boolean {
        return hwMediaPlayer?.isPlaying ?: false
    }

    override fun isRecording(): Boolean {
        return hwMediaPlayer?.isRecording ?: false
    }

    override fun isSeekable(): Boolean {
        return false
    }

    override fun isVideoOut(): Boolean {
        return hwMediaPlayer?.isPlaying ?: false
    }

    /**
     * Any earlier Surface is released before the new texture is wrapped, and the player is
     * switched to the new one.
     */
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        mSurface?.release()
        mSurface = Surface(surface)
        hwMediaPlayer?.mSurface = mSurface
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // The player is cleared before the Surface is released, so it no longer holds the old one.
        hwMediaPlayer?.mSurface = null
        mSurface?.release()
        mSurface = null
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {

    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    override fun pause() {
        hwMediaPlayer?.stopVideo()
        hwMediaPlayer?.stopAudio()
    }

    /**
     * Audio starts only when not muted; without a device id, neither video nor audio starts.
     */
    override fun play(quality: Int, isMute: Boolean) {
        this.quality = quality
        deviceId?.let {
            hwMediaPlayer?.startVideo(quality)
            if (!isMute) {
                hwMediaPlayer?.startAudio()
            }
        }
    }

    /**
     * A press sends 0 and a release sends 1 as the last argument.
     */
    override fun ptzControl(cmd: Int, isPress: Boolean) {
        deviceId?.let {
            CameraCmdUtil.ptcControl(it, null, cmd, if (isPress) 0 else 1)
        }
    }

    override fun seek(delta: Int) {
    }

    override fun setFixedSize(width: Int, height: Int) {
    }

    override fun setMute(enable: Boolean) {
        if (enable) {
            hwMediaPlayer?.stopAudio()
        } else {
            hwMediaPlayer?.startAudio()
        }
    }

    override fun setOnSurfaceTouchListener(touch: View.OnTouchListener?) {
        mBinding.playerTexture.setOnTouchListener(touch)
    }

    override fun setOnVideoChangeListener(onVideoChangeLitener: VideoChangeLitener?) {
        this.videoChangeListener = onVideoChangeLitener
    }

    override fun setRate(rate: Float) {
    }

    override fun setTime(timestamp: Long) {
    }

    override fun setVolume(volume: Int) {
    }

    override fun setposition(position: Float) {
    }

    override fun startAudio() {
        deviceId?.let {
            hwMediaPlayer?.startAudio()
        }
    }

    override fun startRecord(filePath: String?): Boolean {
        // filePath is joined to the name with no separator, so it must end with one; for example,
        // a directory given as /x/ puts the file directly inside /x/.
        val fileName = "vlc-record-${DateUtils.formatFileTimestamp(System.currentTimeMillis())}.mp4"
        return hwMediaPlayer?.startRecord(filePath + fileName)
            ?: false
    }

    override fun startTalk() {
        hwMediaPlayer?.startTalk()
    }

    override fun startUrl(url: Int) {
    }

    override fun stop() {
        // Video is stopped only while playing, but audio is stopped in every case.
        if (hwMediaPlayer?.isPlaying == true) {
            hwMediaPlayer?.stopVideo()
        }
        hwMediaPlayer?.stopAudio()
    }

    override fun stopAudio() {
        deviceId?.let {
            hwMediaPlayer?.stopAudio()
        }
    }

    override fun stopRecord(): Boolean {
        return hwMediaPlayer?.stopRecord() ?: true
    }

    override fun stopTalk() {
        hwMediaPlayer?.stopTalk()
    }

    override fun takeSnapShot(filePath: String?, wishWidth: Int, wishHeight: Int): Boolean {
        try {
            val fileName = "vlcsnap-${DateUtils.formatFileTimestampMillis(System.currentTimeMillis())}.png"
            val snapshotFileName = filePath + fileName
            // a configured size of 0 means: use the size of the decoded stream
            val width = (camera?.getQualityInterpolation(quality ?: 1))?.get(0).let {
                if (it == 0) hwMediaPlayer?.mWidth else it
            }

            val height = (camera?.getQualityInterpolation(quality ?: 1))?.get(1).let {
                if (it == 0) hwMediaPlayer?.mHeight else it
            }

            // getBitmap scales the current texture content to the requested size.
            val bmp = mBinding.playerTexture.getBitmap(width ?: mBinding.playerTexture.width, height ?: mBinding.playerTexture.height)
            var stream = FileOutputStream(snapshotFileName)

            // use closes the stream even if compress throws. A null bitmap or a failed compress
            // returns false, and any exception also returns false.
            val saved = stream.use { bmp?.compress(Bitmap.CompressFormat.PNG, 100, it) == true }
            if (!saved) return false
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

        return true
    }

    override fun zoom(value: Boolean) {
        deviceId?.let {
            CameraCmdUtil.ptcControl(it, null, if (value) 96 else 97, 1)
        }
    }

    /**
     * Same as ptzControl(cmd, isPress), but passes channelId as an extra argument.
     */
    override fun ptzControl(channelId: Int, cmd: Int, isPress: Boolean) {
        deviceId?.let {
            CameraCmdUtil.ptcControl(it, null, cmd, if (isPress) 0 else 1, channelId)
        }
    }

    /**
     * Starts only video, leaving audio as it was.
     */
    override fun play(quality: Int, seek: Int) {
        this.quality = quality
        deviceId?.let {
            hwMediaPlayer?.startVideo(quality)
        }
    }
}
