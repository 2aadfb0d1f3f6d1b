package unnamed

import android.content.Context

/**
 * The one loading dialog on screen: show replaces any earlier one, dismiss closes it.
 */
object LoadingDialog {
    private var dialog: WaitDialog? = null

    @JvmStatic
    fun show(context: Context) {
        dismiss()
        dialog = WaitDialog(context).also { it.showDelayed(0) }
    }

    @JvmStatic
    fun dismiss() {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        dialog = null
    }
}
