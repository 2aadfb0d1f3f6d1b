/*
 * The title and tips passed to the constructor are written into the inflated layout at once, and
 * onCreate attaches that layout at full width. The callback is read only when OK is tapped, so
 * setCallback can be called any time before that.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.DialogBluetoothErrorBinding

/**
 * Tells that Bluetooth pairing went wrong (dialog_bluetooth_error): OK calls back and closes, the
 * close icon only closes.
 */
class BluetoothErrorDialog(context: Context, title: String, tips: String) : Dialog(context, R.style.NoTitleDialog) {

    interface Callback {
        fun onConfirm()
    }

    private val binding = DialogBluetoothErrorBinding.inflate(layoutInflater)
    private var callback: Callback? = null

    init {
        binding.tvTitle.text = title
        binding.tvContext.text = tips
        binding.btnOk.setOnClickListener {
            // Closes before calling back, so the callback runs with the dialog already dismissed;
            // without a callback, OK just closes it.
            dismiss()
            callback?.onConfirm()
        }
        binding.ivClose.setOnClickListener { dismiss() }
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
