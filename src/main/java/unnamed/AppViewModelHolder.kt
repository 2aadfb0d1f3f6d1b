package unnamed

import androidx.lifecycle.ViewModelProvider
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.viewmodel.AppViewmodel
import net.jalvinex.wansviewplus.support.viewmodel.AppViewmodelFactory

/**
 * The one AppViewmodel of the process, kept in the application's ViewModelStore, so every screen
 * sees the same state.
 */
object AppViewModelHolder {
    val viewModel: AppViewmodel
        get() {
            val app = MainApplication.getApplication()
            return ViewModelProvider(app, AppViewmodelFactory(app))[AppViewmodel::class.java]
        }
}
