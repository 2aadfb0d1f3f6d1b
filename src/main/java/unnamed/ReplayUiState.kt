package unnamed

import net.jalvinex.wansviewplus.main.device.function.controlView.record.RECORD_UI_MODE
import net.jalvinex.wansviewplus.main.device.replay.ReplayError
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel

/**
 * What the replay screen shows: the record mode, the day's timeline (data segments and the gaps
 * between them) and the error of the last load, if any.
 */
data class ReplayUiState(
    val mode: RECORD_UI_MODE,
    val records: MutableList<TimelineModel> = mutableListOf(),
    val error: ReplayError = ReplayError.NONE
)
