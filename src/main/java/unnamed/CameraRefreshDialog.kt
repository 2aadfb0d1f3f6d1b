/*
 * Builds a full-width dialog from dialog_camera_refresh whose two buttons each close it and then
 * report the choice to the single listener given through setListener; with no listener set, a tap
 * only closes the dialog.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.DialogCameraRefreshBinding

/**
 * Offered when a camera's video fails (dialog_camera_refresh): refresh tries it again, close
 * leaves it. Each button calls back and closes the dialog.
 */
class CameraRefreshDialog(context: Context) : Dialog(context, R.style.NoTitleDialog) {

    interface Listener {
        fun onClose()
        fun onRefresh()
    }

    private val binding = DialogCameraRefreshBinding.inflate(layoutInflater)
    private var listener: Listener? = null

    /**
     * Each handler dismisses first and calls the listener second, so the callback runs after the
     * dialog has been told to close.
     */
    init {
        binding.btnClose.setOnClickListener {
            dismiss()
            listener?.onClose()
        }
        binding.btnRefresh.setOnClickListener {
            dismiss()
            listener?.onRefresh()
        }
    }

    /**
     * A later call replaces the earlier listener; only one is kept.
     */
    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
