/*
 * Wraps an upstream alarm-list flow. For each emitted list, it refreshes the view model's cloud
 * recording list for the date. It then copies duration and playback URLs from matching recordings
 * onto the alarm entities before passing the same list downstream.
 */
package net.jalvinex.wansviewplus.main.alert.vertical

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity

class AlarmListMapFlow(
    private val flow: Flow<List<AlarmEntity>>,
    private val viewModel: AlertDetailVViewModel,
    private val date: String,
) : Flow<List<AlarmEntity>> {

    override suspend fun collect(collector: FlowCollector<List<AlarmEntity>>) {
        flow.collect(object : FlowCollector<List<AlarmEntity>> {
            override suspend fun emit(value: List<AlarmEntity>) {
                // cloudDataList is reassigned on every emission, so matching uses the latest
                // lookup for this date.
                viewModel.cloudDataList = viewModel.getCloudList(date)
                if (viewModel.cloudDataList.isNotEmpty()) {
                    // Copy duration and video URLs from the cloud recording with the same start time
                    value.forEach { entity ->
                        val cloudRecording = viewModel.cloudDataList.firstOrNull { it.tsStart == entity.tsStart }
                        // Matching is by exact tsStart, and only the first match is used. Alarms
                        // without a match keep their values.
                        if (cloudRecording != null) {
                            entity.duration = cloudRecording.duration.toLong()
                            entity.realVideoUrl = cloudRecording.m3u8Url
                            entity.realVideoUrl2 = cloudRecording.m3u8Url2
                            entity.realVideoUrl3 = cloudRecording.m3u8Url3
                            // In each asset list, only the first asset tagged "video" gets its url
                            // replaced, with the URL copied into the same-numbered field.
                            entity.avs?.firstOrNull { it.tags == "video" }?.url = cloudRecording.m3u8Url
                            entity.avs2?.firstOrNull { it.tags == "video" }?.url = cloudRecording.m3u8Url2
                            entity.avs3?.firstOrNull { it.tags == "video" }?.url = cloudRecording.m3u8Url3
                        }
                    }
                }
                // The list is emitted even when there is no cloud data. Entities are changed in
                // place, not copied.
                collector.emit(value)
            }
        })
    }
}
