/*
 * Returns the activity's default ViewModelProvider.Factory on each call. The declared function
 * type allows null, but this implementation never returns null.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactorySupplier(private val activity: ComponentActivity) :
    (() -> ViewModelProvider.Factory?) {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
