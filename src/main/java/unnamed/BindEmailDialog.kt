package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.DialogBindEmailBinding

/**
 * Asks the user to bind an e-mail to the account (dialog_bind_email). OK closes it and calls
 * onConfirm; cancel and the close icon close it and call cancel.
 */
class BindEmailDialog(context: Context) : Dialog(context, R.style.NoTitleDialog) {

    interface Listener {
        fun onConfirm()
        fun cancel()
    }

    private val binding = DialogBindEmailBinding.inflate(layoutInflater)
    private var listener: Listener? = null

    init {
        binding.btnOk.setOnClickListener {
            dismiss()
            listener?.onConfirm()
        }
        binding.btnCancel.setOnClickListener { close() }
        binding.ivClose.setOnClickListener { close() }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    private fun close() {
        dismiss()
        listener?.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
