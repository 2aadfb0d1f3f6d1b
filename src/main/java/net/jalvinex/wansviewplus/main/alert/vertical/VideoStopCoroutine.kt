/*
 * Releases the given video player in one step, or reports an error when its state label is not 0.
 */
package net.jalvinex.wansviewplus.main.alert.vertical

import net.jalvinex.wansviewplus.support.customview.video.VVideoPlayView
import unnamed.ErrorReporter

class VideoStopCoroutine(private val player: VVideoPlayView) {
    private var label: Int = 0

    fun invokeSuspend() = when (label) {
        0 -> {
            player.release()
        }

        else -> ErrorReporter.report("call to 'resume' before 'invoke' with coroutine")
    }
}
