/*
 * Holds the immutable state of the live and replay camera screen. The companion's create builds
 * the first state from the application's device cache and the saved snapshot file. It reads the
 * stored quality, mute and talk mode from the camera. It decides whether PTZ controls and the
 * timeline are shown. Other fields start from their defaults.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import java.io.File
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.utils.SharedMethod

/**
 * The default for replayMidTime is read from the clock each time the constructor runs, while
 * copy() keeps the value already held unless one is passed.
 */
data class CameraHolder(
    val mode: Int = 0,
    val showTimeline: Boolean = false,
    val loading: Boolean = true,
    val showMsg: StringBuilder? = null,
    val camera: Camera? = null,
    val onlineStatus: Int = 1,
    val quality: Int = 2,
    val isMute: Boolean = false,
    val isRecord: Boolean = false,
    val isTalking: Boolean = false,
    val isShowCover: Boolean = true,
    val snapshotPath: String? = null,
    val coverPath: String? = null,
    val recordTime: String? = null,
    val showPtz: Boolean = false,
    val talkMode: Int = 0,
    val showActionButton: Boolean = true,
    val offlineRefresh: Boolean = false,
    val replaySpeed: Float = 1f,
    val replayMidTime: Long = System.currentTimeMillis(),
    val showNoRecord: Boolean = false,
    val showNoRecordEmpty: Boolean = false,
    /** Replay has left a record (its end or a gap): the timeline picks the next position. */
    val isSeeking: Boolean = false
) {
    /**
     * Logs show the label DetailUiState instead of the class name, with all fields listed,
     * including isSeeking.
     */
    override fun toString(): String =
        "DetailUiState(mode=$mode, showTimeline=$showTimeline, loading=$loading, showMsg=$showMsg, camera=$camera, " +
            "onlineStatus=$onlineStatus, quality=$quality, isMute=$isMute, isRecord=$isRecord, isTalking=$isTalking, " +
            "isShowCover=$isShowCover, snapshotPath=$snapshotPath, coverPath=$coverPath, recordTime=$recordTime, " +
            "showPtz=$showPtz, talkMode=$talkMode, showActionButton=$showActionButton, " +
            "offlineRefresh=$offlineRefresh, replaySpeed=$replaySpeed, replayMidTime=$replayMidTime, " +
            "showNoRecord=$showNoRecord, showNoRecordEmpty=$showNoRecordEmpty, isSeeking=$isSeeking)"

    companion object {
        fun create(deviceId: String) : CameraHolder{
            // If getApplication() returns null, the safe call yields null and the !! throws a
            // NullPointerException. A device id missing from the cache gives a null camera.
            val camera = MainApplication.getApplication()?.deviceCache!![deviceId]
            // No separator is added between the directory and the file name, so the directory
            // string has to end with one for the file to sit inside it.
            val reFilePath = MainApplication.fileIO!!.snapshotDirectory(deviceId) + "realtime_picture.jpg"
            val reFile = File(reFilePath!!)
            // For an uncached device only the cover comes through, so loading stays true and
            // onlineStatus stays 1.
            if (camera == null) return CameraHolder(coverPath = if (reFile.exists()) reFile.absolutePath else null)
            // A shared camera needs both PTZ support and the consoleControl share permission. An
            // owned camera needs only PTZ support.
            val showPtz = if (camera.isShare) {
                camera.hasPtz() && camera.sharePermission.consoleControl
            } else {
                camera.hasPtz()
            }
            // The timeline is tied to cloud recording: for shared cameras SharedMethod decides,
            // for owned cameras isCloudInService does.
            val showTimeLine: Boolean = if (camera != null && camera.isShare) {
                SharedMethod.isSharedCameraHasCloud(MainApplication.getApplication(), camera)
            } else {
                camera != null && camera.isCloudInService
            }

            val onlineStatus = camera.onlineStatus
            // status 2 keeps the loading indicator on
            val isLoading = onlineStatus == 2
            val lastQuality = camera.getLastQuality(MainApplication.getApplication(), deviceId)
            val isMute = camera.isLiveMute(MainApplication.getApplication())
            val coverPath = if (reFile.exists()) reFile.absolutePath else null
            val lastTalkMode = camera.currentTalkMode

            // Fields not passed keep their defaults, for example mode 0, replaySpeed 1,
            // isShowCover true and showActionButton true.
            return CameraHolder(
                camera = camera,
                loading = isLoading,
                onlineStatus = onlineStatus,
                quality = lastQuality,
                isMute = isMute,
                coverPath = coverPath,
                talkMode = lastTalkMode,
                showPtz = showPtz,
                showTimeline = showTimeLine
            )
        }
    }
}
