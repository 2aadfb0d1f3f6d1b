/*
 * Turns timeline position callbacks into a player-state value and seek requests. A position more
 * than two seconds behind the wall clock sets state 1 and triggers a seek. Any other position sets
 * state 0 and does no seek.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import android.view.View
import androidx.compose.runtime.State
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel
import unnamed.ActivityStateListener

class TimelinePositionListener(
    private val onStateChanged: (Int) -> Unit,
    private val onSeek: (timelineModel: TimelineModel?, position: Int, value: Float?, extra: Int) -> Unit,
    private val playerState: State<Int>,
) : ActivityStateListener {
    override fun onPositionChange(
        mediaPlayer: View,
        currentPlayPosition: Long,
        model: TimelineModel,
        value: Float?,
        extra: Int?
    ) {
        // More than two seconds behind the current time: playback of recorded data
        if (currentPlayPosition / 1000 + 2 < System.currentTimeMillis() / 1000) {
            // Both sides are whole seconds. With the clock at 10000 s, position 9997500 ms gives
            // 9997 + 2 = 9999 < 10000, which takes this branch. Position 9998000 ms gives 10000,
            // which goes to else.
            if (playerState.value != 1) {
                // A state change is reported only when it differs from playerState, so repeated
                // callbacks don't signal it again.
                onStateChanged(1)
            }
            if (model.isData) {
                val (seekPosition, seekValue, seekExtra) = model.timelineSeekInfo(value)
                onSeek(model, seekPosition, seekValue, seekExtra)
            } else {
                // Positions without data send a null model with zero position and extra.
                onSeek(null, 0, null, 0)
            }
        } else {
            if (playerState.value != 0) {
                onStateChanged(0)
            }
        }
    }
}
