package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.DialogSystemAlertPermissionBinding

/**
 * Explains why the app asks to draw over other apps (dialog_system_alert_permission); "go set"
 * calls back to open the system setting, cancel and close only close it.
 */
class OverlayPermissionDialog(context: Context) : Dialog(context, R.style.NoTitleDialog) {

    interface OnConfirmListener {
        fun onConfirm()
    }

    private val binding = DialogSystemAlertPermissionBinding.inflate(layoutInflater)
    private var listener: OnConfirmListener? = null

    init {
        binding.btnGoSet.setOnClickListener {
            dismiss()
            listener?.onConfirm()
        }
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.ivClose.setOnClickListener { dismiss() }
    }

    fun setOnConfirmListener(listener: OnConfirmListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
