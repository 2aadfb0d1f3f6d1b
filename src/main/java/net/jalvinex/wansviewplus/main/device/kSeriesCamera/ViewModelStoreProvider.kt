/*
 * Returns the activity's ViewModelStore, reading it each time it is invoked.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
