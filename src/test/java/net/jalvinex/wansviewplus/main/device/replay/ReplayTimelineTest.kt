/*
 * Feeds hand-built record groups straight into the replay timeline's collectors and checks what
 * they emit, with no screen. Merging is tested on RecordListMergeCollector, which takes the view
 * model, and on GroupedRecordCollector, which does not. RecordListFlow4Collector turns timeline
 * models into a ReplayUiState whose records add gap entries across the model's day.
 */
package net.jalvinex.wansviewplus.main.device.replay

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.GroupedRecordCollector
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.cloud.AppSession
import unnamed.DateUtils
import unnamed.ReplayUiState
import unnamed.toTimelineModel

/** The day's timeline: close recordings merge into one entry, and the gaps between entries are filled. */
@RunWith(RobolectricTestRunner::class)
class ReplayTimelineTest {
    /**
     * Init blocks and property initializers run in declaration order, so the device core starts
     * before the view model below is built.
     */
    init {
        AppSession.startDeviceCore()
    }

    private val model = AIReplayViewModel(SavedStateHandle(mapOf(AIReplayActivity.PARAM_DEVICE_ID to "CAM1")))

    /**
     * The duration is end minus start as text, in the timestamps' own units; the record type
     * defaults to "1".
     */
    private fun group(id: String, start: Long, end: Long, type: String = "1") = GroupListBean.GroupInfo().apply {
        _id = id
        did = "CAM1"
        tsStart = start
        tsEnd = end
        duration = (end - start).toString()
        recordType = type
    }

    @Test
    fun recordingsAtMostThreeSecondsApartMergeAndLaterOnesStayAlone() = runBlocking {
        var out: List<TimelineModel> = emptyList()
        RecordListMergeCollector(FlowCollector { out = it }, model)
            .emit(listOf(group("a", 0, 10_000), group("b", 12_000, 20_000), group("c", 30_000, 40_000)))
        assertEquals(2, out.size)
        assertTrue(out[0].isMixed)
        assertEquals(0L, out[0].startTime)
        assertEquals(20_000L, out[0].endTime)
        assertEquals(listOf("a", "b"), out[0].mixedList.map { it._id })
        assertFalse(out[1].isMixed)
        assertEquals("c", out[1].id)
    }

    @Test
    fun theLiveTimelineMergesARecordThatBreaksFromThePreviousWithTheNext() = runBlocking {
        var out: List<TimelineModel> = emptyList()
        GroupedRecordCollector(FlowCollector { out = it })
            .emit(listOf(group("a", 0, 10_000), group("b", 20_000, 30_000), group("c", 31_000, 40_000)))
        assertEquals(2, out.size)
        assertEquals("a", out[0].id)
        assertEquals(listOf("b", "c"), out[1].mixedList.map { it._id })
    }

    @Test
    fun gapsFillTheDayAroundAndBetweenRecordings() = runBlocking {
        val tz = model.calendar.timeZone.id
        val dayStart = DateUtils.startOfDay(model.calendar.timeInMillis, tz)
        val first = group("a", dayStart + 60_000, dayStart + 120_000)
        val second = group("b", dayStart + 180_000, dayStart + 240_000)
        var state: ReplayUiState? = null
        // The recordings lie one to two and three to four minutes into the model's day, so the
        // output runs gap, data, gap, data, gap, with the middle gap from 120 000 to 180 000 after
        // the day's start.
        RecordListFlow4Collector(FlowCollector { state = it }, model)
            .emit(listOf(first, second).map { it.toTimelineModel() })
        // state!! fails the test with a null pointer if the collector emitted nothing.
        val items = state!!.records
        assertEquals(listOf(false, true, false, true, false), items.map { it.isData })
        assertEquals(dayStart, items[0].startTime)
        assertEquals(dayStart + 120_000, items[2].startTime)
        assertEquals(dayStart + 180_000, items[2].endTime)
        assertEquals(DateUtils.endOfDay(model.calendar.timeInMillis, tz), items[4].endTime)
    }
}
