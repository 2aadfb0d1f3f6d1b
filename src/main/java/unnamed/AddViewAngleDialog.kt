/*
 * The layout is inflated when the dialog is built but attached only in onCreate, so show(name) can
 * fill the name field before the dialog first appears. The listener given to setConfirmListener is
 * read only when confirm is tapped, so it can be set at any time before that.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.DialogAddViewangleBinding

/**
 * Names a saved PTZ position (dialog_add_viewangle): show(name) opens it with the current name;
 * confirm hands on the name typed, when there is one.
 */
class AddViewAngleDialog(context: Context) : Dialog(context, R.style.NoTitleDialog) {

    private val binding = DialogAddViewangleBinding.inflate(layoutInflater)!!
    fun interface OnConfirmListener {
        fun onConfirm(name: String)
    }

    private var onConfirm: OnConfirmListener? = null

    init {
        binding.ivClose.setOnClickListener { dismiss() }
        binding.btnConfirm.setOnClickListener {
            // Input of only spaces trims to an empty string, so the tap does nothing and the
            // dialog stays open.
            val name = binding.etName.text?.toString()?.trim().orEmpty()
            if (name.isNotEmpty()) {
                // The dialog closes before the listener runs; with no listener set, confirm only
                // closes it.
                dismiss()
                onConfirm?.onConfirm(name)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun setConfirmListener(listener: OnConfirmListener) {
        onConfirm = listener
    }

    fun show(name: String?) {
        binding.etName.setText(name.orEmpty())
        show()
    }
}
