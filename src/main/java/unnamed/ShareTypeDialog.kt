/*
 * Inflates its layout in onCreate, fills the three labels from string resources, and shows full
 * width at the bottom of the screen. Each choice dismisses before calling the listener. Cancel
 * only dismisses, and with no callback set every row just closes the sheet.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.DialogShareTypeBinding

/**
 * Asks how to share the camera: to an account, or face to face with a code that carries the
 * chosen permissions. A choice calls the listener and closes.
 */
class ShareTypeDialog(context: Context) : Dialog(context, R.style.NoTitleDialog) {

    interface ShareTypeListener {
        fun onShareDeviceSelected()
        fun onSharePermissionsSelected()
    }

    private var listener: ShareTypeListener? = null

    fun setCallback(listener: ShareTypeListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding exists only once the dialog is created, so none of its views can be reached
        // before show.
        val binding = DialogShareTypeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        binding.tvShareDevice.setText(R.string.set_share_device)
        binding.tvFaceShare.setText(R.string.set_face_share)
        binding.tvCancel.setText(R.string.common_cancel)
        binding.tvShareDevice.setOnClickListener {
            dismiss()
            listener?.onShareDeviceSelected()
        }
        binding.tvFaceShare.setOnClickListener {
            dismiss()
            listener?.onSharePermissionsSelected()
        }
        binding.tvCancel.setOnClickListener { dismiss() }
    }
}
