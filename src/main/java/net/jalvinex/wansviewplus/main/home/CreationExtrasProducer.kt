/*
 * Supplies CreationExtras for view model creation: the given producer's result when a producer is
 * set, otherwise the activity's default creation extras.
 */
package net.jalvinex.wansviewplus.main.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

class CreationExtrasProducer(
    private val extrasProducer: Function0<CreationExtras>?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
