package unnamed

import android.app.AlertDialog
import android.content.Context
import net.jalvinex.wansviewplus.R

/**
 * Prompt for a new app version from the start-up response. Confirm hands the tag back to the
 * listener (which opens the store); cancel lets the caller go on.
 */
class UpdateDialog(context: Context, val url: String?, val urlType: String?, private val tag: Boolean) {

    interface Listener {
        fun onConfirm(tag: Boolean)
        fun onCancel()
    }

    private var listener: Listener? = null

    private val dialog: AlertDialog = AlertDialog.Builder(context)
        .setTitle(R.string.update_dialog_title)
        .setMessage(R.string.update_dialog_message)
        .setCancelable(false)
        .setPositiveButton(R.string.goto_upgrade) { _, _ -> listener?.onConfirm(tag) }
        .setNegativeButton(android.R.string.cancel) { _, _ -> listener?.onCancel() }
        .create()

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun show() {
        dialog.show()
    }
}
