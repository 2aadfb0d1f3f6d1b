/*
 * Packages one addAnimationEffect call on the activity as a suspend lambda taking a
 * CoroutineScope, so it can run as a coroutine body.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.CoroutineScope

internal class AddAnimationEffectTask(
    private val activity: AIReplayActivity,
    private val effect: String
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        activity.addAnimationEffect(effect)
    }
}
