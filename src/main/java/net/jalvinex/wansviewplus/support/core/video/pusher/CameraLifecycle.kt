/*
 * Provides a lifecycle owner whose state comes from two sources: events forwarded from a host
 * lifecycle it observes, and manual preview start and stop calls that push ON_START and ON_STOP.
 */
package net.jalvinex.wansviewplus.support.core.video.pusher

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import unnamed.DebugLog

class CameraLifecycle : LifecycleOwner, LifecycleEventObserver {

    companion object {
        private const val TAG = "CameraLifecycle"
    }

    private val lifecycleRegistry = LifecycleRegistry(this)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        DebugLog.debug(TAG,"==onStateChanged: $event==")
        // Whichever event is handled last sets the state, so while it is registered on a host, a
        // later host event can override a manual stop.
        lifecycleRegistry.handleLifecycleEvent(event)
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    fun startPreview() {
        DebugLog.debug(TAG,"==startPreview==")
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    fun stopPreview() {
        DebugLog.debug(TAG,"==stopPreview==")
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

}
