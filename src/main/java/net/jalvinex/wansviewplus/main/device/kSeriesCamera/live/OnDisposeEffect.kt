/*
 * A DisposableEffect result that removes the given observer from the owner's lifecycle when the
 * effect is disposed, which ends its subscription to lifecycle events.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class OnDisposeEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
