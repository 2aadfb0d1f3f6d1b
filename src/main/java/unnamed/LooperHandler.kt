/*
 * Pairs a Looper with a Handler, defaulting to the main thread's Looper.
 */
package unnamed

import android.os.Handler
import android.os.Looper

class LooperHandler @JvmOverloads constructor(val looper: Looper = Looper.getMainLooper()) {
    val handler: Handler = Handler(looper)
}
