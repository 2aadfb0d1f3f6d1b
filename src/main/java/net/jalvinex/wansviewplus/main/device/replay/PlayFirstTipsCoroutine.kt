/*
 * Passes the root view and the play_first_tips string to ToastUtils.show.
 */
package net.jalvinex.wansviewplus.main.device.replay

import net.jalvinex.wansviewplus.R
import unnamed.ToastUtils

internal fun AIReplayActivity.playFirstTipsCoroutine() {
    ToastUtils.show(binding.root, R.string.play_first_tips)
}
