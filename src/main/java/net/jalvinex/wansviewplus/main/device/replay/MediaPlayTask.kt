/*
 * Packages one onMediaPlay call on the activity as a suspend lambda taking a CoroutineScope.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.CoroutineScope

internal class MediaPlayTask(
    private val activity: AIReplayActivity,
    private val first: String,
    private val second: String,
    private val third: String
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The three strings are passed on in constructor order.
        activity.onMediaPlay(first, second, third)
    }
}
