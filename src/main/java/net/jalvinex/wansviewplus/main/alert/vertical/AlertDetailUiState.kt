/*
 * Holds the alert detail screen state as an immutable data class with defaults, and builds its
 * first value from a cached camera. fromDeviceId looks the camera up by id and generates two
 * filter lists from it. It then drops each list when the camera lacks the capabilities that list
 * depends on.
 */
package net.jalvinex.wansviewplus.main.alert.vertical

import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.customview.timeline.AITag
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity

data class AlertDetailUiState(
    val camera: Camera? = null,
    val isLoading: Boolean = true,
    val isVideoLoading: Boolean = false,
    val showMsg:StringBuilder? = null,
    val isMute: Boolean = false,
    val isPlay: Boolean = false,
    val isFull:Boolean = false,
    val progress:Float = 0f,
    val isShowCover: Boolean = true,
    val coverPath:String? = null,
    val snapshotPath:String? = null,
    val filters:List<String>? = null,
    val filters2:List<AITag>? = null,
    val currentAlarm: AlarmEntity? = null,
    val isShowBuyCloud: Boolean = false,
    val cloudDataEmpty: Boolean = false
){
    companion object{
        fun fromDeviceId(deviceId: String):AlertDetailUiState{
            val camera = MainApplication.getApplication().deviceCache[deviceId]
            var filters = Camera.generateFilter(camera)
            var filters2 = Camera.generateFilter2TAG(camera,true)
            // With none of ring, humanoid, AI or sound-detect support, both lists are cleared.
            if (!camera.isRing && !camera.isSupportHumanoid  && !camera.isSupportAI && !camera.isSupportSoundDetect) {
                filters = null
                filters2 = null
            } else {
                // filters survives only for ring or sound-detect cameras, and filters2 only for AI
                // or humanoid ones; e.g. a humanoid-only camera ends with filters null and
                // filters2 kept.
                if(!camera.isRing && !camera.isSupportSoundDetect) {
                    filters = null
                }
                if (!camera.isSupportAI && !camera.isSupportHumanoid) {
                    filters2 = null
                }
            }

            // Every other field keeps its default, so the state starts with isLoading true and the
            // cover shown.
            return AlertDetailUiState(camera, filters = filters, filters2 = filters2)
        }
    }

}
