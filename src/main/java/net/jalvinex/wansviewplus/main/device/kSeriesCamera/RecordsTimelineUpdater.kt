/*
 * Refreshes the device screen's recording timelines from a list of records through a suspend
 * invoke operator. It first sets the activity's haveRecordData flag and switches the replay and
 * live controls to match. It then loads the same records into the normal and fullscreen timelines.
 * The expanded timeline is loaded only when the camera is a real triple view and the view model's
 * expand state is true. After a half-second pause, it scrolls those timelines to the current time.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel
import unnamed.DateUtils

class RecordsTimelineUpdater(
	private val activity: DeviceDetailNewActivity
) {

	suspend operator fun invoke(records: List<TimelineModel>) {

		// The visibility choices just below read this flag, so it must be set first.
		activity.haveRecordData = records.isNotEmpty()

		activity.contentBinding.layoutGoReplay.visibility =
			if (activity.haveRecordData) View.VISIBLE else View.GONE

		activity.contentBinding.layoutCameraLiveFullscreenUnique.layoutGoReplayFull.visibility =
			if (activity.haveRecordData) View.VISIBLE else View.GONE

		// An empty list hides the last-clip and go-live controls, but a non-empty list leaves
		// their visibility as it was.
		if (records.isEmpty()) {
			activity.contentBinding.lavLastClip.visibility = View.GONE
			activity.contentBinding.layoutGoLive.visibility = View.GONE

			activity.contentBinding.layoutCameraLiveFullscreenUnique.lavLastClipFull.visibility = View.GONE
			activity.contentBinding.layoutCameraLiveFullscreenUnique.layoutGoLiveFull.visibility = View.GONE
		}

		// Each timeline gets its own mutable copy of the records, along with today's date
		// formatted in the camera's time zone.
		activity.contentBinding.timeline.initDataToEnd(
			DateUtils.formatCompactDateInZone(
				System.currentTimeMillis(),
				activity.camera?.timeConfig?.tzName
			),
			records.toMutableList(), activity.camera?.timeConfig?.tzName
		)

		activity.contentBinding.layoutCameraLiveFullscreenUnique.timelineFull.initDataToEnd(
			DateUtils.formatCompactDateInZone(
				System.currentTimeMillis(),
				activity.camera?.timeConfig?.tzName
			),
			records.toMutableList(), activity.camera?.timeConfig?.tzName
		)

		if (activity.camera?.isRealTripleView() == true && activity.videoViewModel.isExpand.value == true) {
			activity.contentBinding.timelineExpand.initDataToEnd(
				DateUtils.formatCompactDateInZone(
					System.currentTimeMillis(),
					activity.camera?.timeConfig?.tzName
				),
				records.toMutableList(), activity.camera?.timeConfig?.tzName
			)
		}

		// Wait briefly before scrolling the timelines to the current time
		withContext(Dispatchers.IO) { delay(500) }

		activity.contentBinding.timeline.scrollTimeNow(System.currentTimeMillis())
		activity.contentBinding.layoutCameraLiveFullscreenUnique.timelineFull.scrollTimeNow(System.currentTimeMillis())

		// This checks the same condition as the load above again after the pause, so the expand
		// state may have changed in the meantime.
		if (activity.camera?.isRealTripleView() == true && activity.videoViewModel.isExpand.value == true) {
			activity.contentBinding.timelineExpand.scrollTimeNow(System.currentTimeMillis())
		}
	}
}
