/*
 * Undoes two registrations when the owning DisposableEffect leaves composition: the lifecycle
 * observer and the new-intent listener.
 */
package net.jalvinex.wansviewplus.main.alert.vertical

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.runtime.DisposableEffectResult
import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Disposable that unregisters the lifecycle observer and intent listener on dispose.
 */
class AlertDetailRouteDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
    private val context: Context,
    private val listener: Consumer<Intent>
) : DisposableEffectResult {
    override fun dispose() {
        // The observer is removed first, so it is gone even if the next cast fails; context must
        // be a ComponentActivity, otherwise ClassCastException is thrown.
        lifecycleOwner.lifecycle.removeObserver(observer)
        (context as ComponentActivity).removeOnNewIntentListener(listener)
    }
}
