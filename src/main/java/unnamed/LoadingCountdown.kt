package unnamed

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * A countdown on the main thread: start(ms) ticks every interval until the time is up, then
 * finishes; cancel stops it. Starting again restarts it.
 */
class LoadingCountdown(private val intervalMillis: Long, private val listener: Listener) {

    interface Listener {
        fun onTick(millisUntilFinished: Long)

        fun onFinish()
    }

    private val handler = Handler(Looper.getMainLooper())
    private var endAt = 0L
    private val tick = object : Runnable {
        override fun run() {
            val left = endAt - SystemClock.elapsedRealtime()
            if (left <= 0) {
                listener.onFinish()
            } else {
                listener.onTick(left)
                handler.postDelayed(this, minOf(intervalMillis, left))
            }
        }
    }

    fun start(millisInFuture: Int) {
        cancel()
        endAt = SystemClock.elapsedRealtime() + millisInFuture
        handler.post(tick)
    }

    fun cancel() {
        handler.removeCallbacks(tick)
    }
}
