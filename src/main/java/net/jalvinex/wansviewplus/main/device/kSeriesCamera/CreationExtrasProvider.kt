/*
 * Supplies ViewModel creation extras: the producer's result when a producer is given, otherwise
 * the activity's default creation extras.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val producer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke() = producer?.invoke() ?: activity.defaultViewModelCreationExtras
}
