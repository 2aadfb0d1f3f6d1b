package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.DialogBindEmailBinding

/**
 * Asks the user to complete the account with an e-mail (dialog_bind_email); email is the other
 * account's e-mail when the prompt is to merge with it, else empty. Each button closes the dialog
 * and calls back.
 */
class AccountEmailDialog(context: Context, val email: String) : Dialog(context, R.style.NoTitleDialog) {

    interface OnActionListener {
        fun onConfirm()
        fun onCancel()
    }

    private val binding = DialogBindEmailBinding.inflate(layoutInflater)
    private var listener: OnActionListener? = null

    init {
        binding.btnOk.setOnClickListener {
            dismiss()
            listener?.onConfirm()
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
            listener?.onCancel()
        }
        binding.ivClose.setOnClickListener {
            dismiss()
            listener?.onCancel()
        }
    }

    fun setOnActionListener(listener: OnActionListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
