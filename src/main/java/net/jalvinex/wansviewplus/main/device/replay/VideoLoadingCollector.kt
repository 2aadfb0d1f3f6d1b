/*
 * Shows the play area's lavLoading view while the flag is true, and otherwise sets it GONE, which
 * frees its layout space.
 */
package net.jalvinex.wansviewplus.main.device.replay

import android.view.View

internal class VideoLoadingCollector(private val activity: AIReplayActivity) :
    suspend (Boolean) -> Unit {
    override suspend fun invoke(isPlay: Boolean) {
        activity.playAreaBinding.lavLoading.visibility = if (isPlay) View.VISIBLE else View.GONE
    }
}
