/*
 * Waits 100 ms, then runs releasePlayerAction on the main dispatcher.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun AIReplayActivity.delayedReleasePlayerCoroutine() {
    delay(100)
    withContext(Dispatchers.Main) {
        releasePlayerAction()
    }
}
