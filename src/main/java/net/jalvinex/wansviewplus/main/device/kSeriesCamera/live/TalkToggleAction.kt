/*
 * Starts or stops two-way talk on the view model's player, but only when that player is a
 * VVideoPlayView. In talkMode 0, playback is muted while talking. On stop, it returns to the mute
 * setting held in the UI state.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import net.jalvinex.wansviewplus.support.core.video.player.CustomMedia
import net.jalvinex.wansviewplus.support.customview.video.VVideoPlayView

class TalkToggleAction(
    private val talk: Boolean,
    private val viewModel: LiveVerticalViewModel
) {
    fun run() {
        if (talk) {
            // While the host is paused, a start request does nothing.
            if (viewModel.isHostPaused) {
                return
            }

            // 暂停静音
            if (viewModel._uiState.value.talkMode == 0) {
                (viewModel.player?.get() as? VVideoPlayView)?.customMedia?.setMute(true)
            }

            (viewModel.player?.get() as? VVideoPlayView)?.customMedia?.startTalk()
        } else {
            // 暂停恢复
            if (viewModel._uiState.value.talkMode == 0 && !viewModel.isHostPaused) {
                (viewModel.player?.get() as? VVideoPlayView)?.customMedia?.setMute(viewModel._uiState.value.isMute)
            }

            (viewModel.player?.get() as? VVideoPlayView)?.customMedia?.stopTalk()
        }
    }
}
