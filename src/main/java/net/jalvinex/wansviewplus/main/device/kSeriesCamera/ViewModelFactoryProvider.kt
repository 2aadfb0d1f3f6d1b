/*
 * Returns the activity's default ViewModelProvider.Factory, reading it each time it is invoked.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
