package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.DialogSolveBinding

/** Explains what to do when no nearby device is found (dialog_solve); the close icon closes it. */
class HowSolveDialog(context: Context) : Dialog(context, R.style.NoTitleDialog) {

    private val binding = DialogSolveBinding.inflate(layoutInflater)

    init {
        binding.ivClose.setOnClickListener { dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
