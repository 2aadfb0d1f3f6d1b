/*
 * Builds a sign-out confirmation whose view is inflated at construction, so both button listeners
 * are set before the dialog is shown. onCreate then attaches that view and stretches the window to
 * full width.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.DialogLogoutBinding

/** Asks before signing out (dialog_logout); the log-out button closes it and calls the listener. */
class LogoutDialog(context: Context) : Dialog(context, R.style.NoTitleDialog) {

    private val binding = DialogLogoutBinding.inflate(layoutInflater)
    private var onConfirm: (() -> Unit)? = null

    init {
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnLogout.setOnClickListener {
            // The dialog closes before the sign-out work runs; with no listener set, the button
            // only closes it.
            dismiss()
            onConfirm?.invoke()
        }
    }

    fun setOnConfirmListener(listener: () -> Unit) {
        onConfirm = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
