package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.DialogBluetoothPermissionBinding
import net.jalvinex.wansviewplus.main.mine.permission.AJCPermission

/**
 * Asks for the Bluetooth permission before a nearby scan (dialog_bluetooth_permission): OK closes,
 * asks Android for the permissions and calls back once they are granted; the close icon only closes.
 */
class BluetoothPermissionDialog(context: Context) : Dialog(context, R.style.NoTitleDialog) {

    interface OnConfirmListener {
        fun onConfirm()
    }

    private val binding = DialogBluetoothPermissionBinding.inflate(layoutInflater)
    private var listener: OnConfirmListener? = null

    init {
        binding.btnOk.setOnClickListener {
            dismiss()
            PermissionUtils.forActivity(context as FragmentActivity).permissions(AJCPermission.BLUETOOTH.permissions)
                .request { allGranted, _, _ -> if (allGranted) listener?.onConfirm() }
        }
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
