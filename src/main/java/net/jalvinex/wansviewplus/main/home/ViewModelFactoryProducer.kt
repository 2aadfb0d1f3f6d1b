/*
 * Returns the activity's default ViewModelProvider.Factory, read afresh on each invoke rather than
 * captured at construction.
 */
package net.jalvinex.wansviewplus.main.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

class ViewModelFactoryProducer (
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
