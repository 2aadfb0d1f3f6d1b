/*
 * Suspends for 500 ms, then moves to the main dispatcher to scroll the bound timeline to now.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import net.jalvinex.wansviewplus.databinding.LayoutLiveReplayVerticalBinding

class TimelineScrollDelayTask(private val binding: LayoutLiveReplayVerticalBinding) {
    suspend fun run() {
        delay(500)
        withContext(Dispatchers.Main) {
            // The timeline is a view, so it must be touched on the main thread.
            ScrollToNowTask(binding).run()
        }
    }

    class ScrollToNowTask(private val binding: LayoutLiveReplayVerticalBinding) {
        fun run() {
            // The clock is read when this runs, after the delay, not when the task was created.
            binding.timeline.scrollTimeNow(System.currentTimeMillis())
        }
    }
}
