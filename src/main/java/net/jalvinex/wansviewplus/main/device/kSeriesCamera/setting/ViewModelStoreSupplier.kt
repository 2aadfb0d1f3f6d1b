/*
 * Returns the activity's own ViewModelStore when invoked, so view models kept there are scoped to
 * that activity.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreSupplier(private val activity: ComponentActivity) :
    (() -> ViewModelStore) {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
