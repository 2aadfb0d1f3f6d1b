package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.DialogInviteExplanationBinding

/** Explains the sharing rules; OK or the close icon dismisses it. */
class ExplanationDialog(context: Context) : Dialog(context, R.style.NoTitleDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogInviteExplanationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvTip1.setText(R.string.set_share_rule_join_tips)
        binding.btnOk.setOnClickListener { dismiss() }
        binding.ivClose.setOnClickListener { dismiss() }
    }
}
