/*
 * Returns the activity's ViewModelStore each time it is invoked, for code that expects a
 * store-producing function.
 */
package net.jalvinex.wansviewplus.main.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class ViewModelStoreProducer(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
