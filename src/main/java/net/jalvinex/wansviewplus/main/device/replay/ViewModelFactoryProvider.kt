/*
 * Supplies the activity's default ViewModelProvider.Factory as a no-argument function, read again
 * on each invoke rather than captured at construction.
 */
package net.jalvinex.wansviewplus.main.device.replay

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory =
        activity.defaultViewModelProviderFactory
}
