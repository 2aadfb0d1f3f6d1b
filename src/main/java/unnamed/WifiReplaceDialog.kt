/*
 * Shows an inflated layout as a full-width dialog that back and outside taps can't cancel; its OK
 * button closes it, then runs the listener given to setConfirmListener, if any.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.DialogWifiReplaceBinding

/** Tells that the device's Wi-Fi was changed (dialog_wifi_replace); OK calls back and closes. */
class WifiReplaceDialog(context: Context) : Dialog(context, R.style.NoTitleDialog) {

    /**
     * Inflated at construction, so init can attach the click handler before onCreate sets the
     * layout as content.
     */
    private val binding = DialogWifiReplaceBinding.inflate(layoutInflater)
    private var confirmListener: (() -> Unit)? = null

    init {
        setCancelable(false)
        binding.btnOk.setOnClickListener {
            dismiss()
            confirmListener?.invoke()
        }
    }

    fun setConfirmListener(listener: () -> Unit) {
        confirmListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The window spans the screen's width and fits its content's height.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
