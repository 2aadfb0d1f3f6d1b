/*
 * Counts down the playback length of a recorded clip on the owning fragment's time label, writing
 * the remaining whole seconds once per second as "00:SS" and restoring the full length when it
 * finishes.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cry.fragment

import android.os.CountDownTimer
import unnamed.DebugLog

class PlayCountDownTimer(private val totalTime: Long, private val fragment: SoothingSoundRecordFragment) :
    CountDownTimer(totalTime, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        DebugLog.debug("","==倒计时中")
        // Remaining milliseconds are floored to whole seconds, so 4500 ms left shows 00:04.
        fragment.binding.tvTime.text = String.format("00:%02d", millisUntilFinished / 1000)
    }

    override fun onFinish() {
        DebugLog.debug("","==倒计时结束")
        // Shows the total rather than zero, so a 7000 ms clip reads 00:07 again after playback.
        fragment.binding.tvTime.text = String.format("00:%02d", totalTime / 1000)
    }
}
