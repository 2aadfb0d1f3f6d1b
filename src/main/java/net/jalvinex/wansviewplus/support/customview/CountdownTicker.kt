/*
 * A one-second CountDownTimer that drives a CountdownView. Ticks with seconds left at or below
 * warnThreshold make the view visible and write the remaining seconds; on finish it hides the view
 * and runs its onFinish callback.
 */
package net.jalvinex.wansviewplus.support.customview

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import net.jalvinex.wansviewplus.R

class CountdownTicker(val view: CountdownView, private val context: Context, millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {
    override fun onFinish() {
        view.binding.root.visibility = View.GONE
        view.onFinish?.invoke()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division rounds down; for example, 9,800 ms gives 9.
        val finishSeconds = (millisUntilFinished / 1000).toInt()
        if (finishSeconds <= view.warnThreshold) {
            if (view.binding.root.visibility != View.VISIBLE) {
                view.binding.root.visibility = View.VISIBLE
            }

            view.binding.textCountdownTime.text = String.format(
                    context.getString(R.string.play_stop_after), finishSeconds)
        }
    }

}
