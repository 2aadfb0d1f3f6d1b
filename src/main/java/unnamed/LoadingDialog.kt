package unnamed

import android.content.Context

/**
 * The one loading dialog on screen, kept in DialogRegistry: show replaces any earlier one,
 * dismiss closes it.
 */
object LoadingDialog {
    private const val KEY = "LoadingDialog"

    @JvmStatic
    fun show(context: Context) {
        DialogRegistry.getInstance().showDialog(KEY, context)
    }

    @JvmStatic
    fun dismiss() {
        DialogRegistry.getInstance().dismissDialog(KEY, 0)
    }
}
