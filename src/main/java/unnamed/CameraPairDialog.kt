package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.DialogNeedPairBinding

/** Tells that the camera must be paired first (dialog_need_pair); OK and the close icon close it. */
class CameraPairDialog(context: Context) : Dialog(context, R.style.NoTitleDialog) {

    private val binding = DialogNeedPairBinding.inflate(layoutInflater)!!

    init {
        binding.btnOk.setOnClickListener { dismiss() }
        binding.ivClose.setOnClickListener { dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
