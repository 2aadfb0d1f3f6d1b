/*
 * Supplies the activity's ViewModelStore as a no-argument function, looked up on each invoke
 * rather than captured at construction.
 */
package net.jalvinex.wansviewplus.main.device.replay

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore = activity.viewModelStore
}
