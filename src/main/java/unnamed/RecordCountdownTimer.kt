package unnamed

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * The length of one local recording file: when the time is up the listener finishes the file (and
 * starts the next one). Runs on the main thread, whichever thread starts it.
 */
class RecordCountdownTimer(private val millisInFuture: Long, private val intervalMillis: Long) {

    interface CountdownListener {
        fun onTick(millisUntilFinished: Long)

        fun onFinish()
    }

    private val handler = Handler(Looper.getMainLooper())
    private var listener: CountdownListener? = null
    private var endAt = 0L
    private val tick = object : Runnable {
        override fun run() {
            val left = endAt - SystemClock.elapsedRealtime()
            if (left <= 0) {
                listener?.onFinish()
            } else {
                listener?.onTick(left)
                handler.postDelayed(this, minOf(intervalMillis, left))
            }
        }
    }

    fun setListener(listener: CountdownListener?) {
        this.listener = listener
    }

    fun start() {
        cancel()
        endAt = SystemClock.elapsedRealtime() + millisInFuture
        handler.postDelayed(tick, minOf(intervalMillis, millisInFuture))
    }

    fun cancel() {
        handler.removeCallbacks(tick)
    }
}
