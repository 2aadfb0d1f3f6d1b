package unnamed

import android.view.View
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel

/**
 * Told by a timeline which record lies under its centre line: the time shown there, the record,
 * the position inside it as a fraction of its duration (null when the centre did not move into
 * it by the user's scroll), and the timeline's scroll state.
 */
interface ActivityStateListener {
    fun onPositionChange(view: View, currentPlayPosition: Long, model: TimelineModel, value: Float?, extra: Int?)
}
