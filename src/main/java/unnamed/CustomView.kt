package unnamed

import android.view.View
import net.jalvinex.base.viewmodel.BaseCustomViewModel

/**
 * An item view that shows a BaseCustomViewModel and reports the user's actions on it.
 */
interface CustomView {
    fun setData(data: BaseCustomViewModel)

    fun setActionListener(listener: (action: String, view: View, viewModel: BaseCustomViewModel) -> Unit)
}
